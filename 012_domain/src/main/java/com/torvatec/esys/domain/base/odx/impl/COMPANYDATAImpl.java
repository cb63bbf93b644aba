/*
 * Holds the contents of a COMPANY-DATA XML element and converts it to and from XML through the
 * JAXB runtime interfaces it implements. Plain fields keep two attribute values, the short name,
 * and the optional long name, description, roles, team members and company-specific info.
 * serializeAttributes and serializeBody write those values back out in a fixed element order, and
 * each optional child element is emitted only when its field is non-null. The inner Unmarshaller
 * is a state machine driven by enter/leave/text callbacks. It reads the attributes and the
 * SHORT-NAME text itself, hands each optional child element to a spawned child object whose
 * reference it stores in the outer fields, and finally gives control back to the parent handler.
 * createRawValidator builds a validation grammar once and caches it in a static field.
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
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One instance is both the data holder and, through the inner Unmarshaller it creates, the target
 * that parsing fills in. The fields are protected and are written directly by the Unmarshaller,
 * not through the setters. The serializer reads the same fields, so whatever the Unmarshaller
 * stored is exactly what serializeBody and serializeAttributes write out again.
 */
public class COMPANYDATAImpl implements COMPANYDATA, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * Text of the SHORT-NAME element. serializeBody writes a SHORT-NAME element whether or not
     * this is null. The Unmarshaller stores the element text unchanged, with no whitespace
     * processing.
     */
    protected String _SHORTNAME;
    protected ROLES _ROLES;
    protected TEAMMEMBERS _TEAMMEMBERS;
    /**
     * Identifier written as the first attribute and returned by ____jaxb____getId. When parsed, it
     * has its whitespace collapsed and is registered in the context's ID table before being
     * stored.
     */
    protected String _ID;
    /**
     * Second attribute value; it is optional, because serializeAttributes writes it only when it
     * is non-null. When parsed it is stored exactly as received, unlike _ID.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child. The Unmarshaller creates it as a TEXTImpl, and serializeBody
     * requires a TEXT instance.
     */
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    protected COMPANYSPECIFICINFO _COMPANYSPECIFICINFO;
    /**
     * Public constant holding the class literal of JAXBVersion from the same package. Nothing else
     * in this class reads it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Returns the same interface class as getPrimaryInterface. Nothing in this class calls it.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return COMPANYDATA.class;
    }

    /**
     * The getters and setters below return and assign field references directly. They do no
     * copying, validation or null checks, so setting null on an optional field causes
     * serializeBody to leave that element out.
     */
    @Override
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    @Override
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    @Override
    public ROLES getROLES() {
        return _ROLES;
    }

    @Override
    public void setROLES(ROLES value) {
        _ROLES = value;
    }

    @Override
    public TEAMMEMBERS getTEAMMEMBERS() {
        return _TEAMMEMBERS;
    }

    @Override
    public void setTEAMMEMBERS(TEAMMEMBERS value) {
        _TEAMMEMBERS = value;
    }

    @Override
    public String getID() {
        return _ID;
    }

    @Override
    public void setID(String value) {
        _ID = value;
    }

    @Override
    public String getOID() {
        return _OID;
    }

    @Override
    public void setOID(String value) {
        _OID = value;
    }

    @Override
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    @Override
    public COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO() {
        return _COMPANYSPECIFICINFO;
    }

    @Override
    public void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO value) {
        _COMPANYSPECIFICINFO = value;
    }

    /**
     * Each call returns a new Unmarshaller bound to this instance, so the parsed values land in
     * this object's fields. Its state starts at 0, the point before the attributes.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPANYDATAImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the fixed order SHORT-NAME, LONG-NAME, DESC, ROLES,
     * TEAM-MEMBERS, COMPANY-SPECIFIC-INFO. The Unmarshaller expects the same order, so reordering
     * these blocks would produce XML that this class cannot read back. Each element follows the
     * serializer's required sequence: start the element, declare namespaces, end the declarations,
     * write attributes, end the attributes, write the body, end the element.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null guard and is always emitted. It has no attributes, so the
        // namespace and attribute phases are closed at once, before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // If converting the text fails, the exception goes to Util.handlePrintConversionException
        // instead of propagating. Writing then continues with endElement, so the element is still
        // closed.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is skipped entirely when the field is null. When it is present, the child
        // object supplies its own namespace declarations, attributes and body in three separate
        // calls.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // First pass: the child contributes any namespace URIs it needs before the
            // declarations for this element are closed. A value that is not a TEXT reaches
            // Util.handleTypeMismatchError instead.
            if ((_LONGNAME instanceof TEXT)) {
                context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME instanceof TEXT)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Namespace declarations must be finished before any attribute is started, which is
            // why the child's URIs pass has to run before this line and its attribute pass after
            // it.
            context.endNamespaceDecls();
            // Second pass: the child writes its own attributes onto the LONG-NAME start tag. A
            // value that is not a TEXT reaches the same type-mismatch handler.
            if ((_LONGNAME instanceof TEXT)) {
                context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
            } else {
                if ((_LONGNAME instanceof TEXT)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closing the attribute phase ends the start tag, so after this only child content can
            // be written for LONG-NAME.
            context.endAttributes();
            // Third pass: the child writes its content between the LONG-NAME tags, and endElement
            // then closes the element.
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME instanceof TEXT)) {
                    context.childAsBody(((JAXBObject)(_LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same three-pass pattern as LONG-NAME. It is written only when non-null
        // and must be a DESCRIPTION, or the type-mismatch handler is called with the name "DESC".
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC instanceof DESCRIPTION)) {
                context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC instanceof DESCRIPTION)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC instanceof DESCRIPTION)) {
                context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC instanceof DESCRIPTION)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC instanceof DESCRIPTION)) {
                    context.childAsBody(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ROLES follows the same pattern. The child object writes its own inner content, which the
        // Unmarshaller reads as ROLE elements.
        if (_ROLES!= null) {
            context.startElement("", "ROLES");
            if ((_ROLES instanceof ROLES)) {
                context.childAsURIs(((JAXBObject)(_ROLES)), "ROLES");
            } else {
                if ((_ROLES instanceof ROLES)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_ROLES)), "ROLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endNamespaceDecls();
            if ((_ROLES instanceof ROLES)) {
                context.childAsAttributes(((JAXBObject)(_ROLES)), "ROLES");
            } else {
                if ((_ROLES instanceof ROLES)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "ROLES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_ROLES)), "ROLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endAttributes();
            if (_ROLES instanceof ROLES) {
                context.childAsBody(((JAXBObject) _ROLES), "ROLES");
            } else {
                if ((_ROLES instanceof ROLES)) {
                    context.childAsBody(((JAXBObject)(_ROLES)), "ROLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "ROLES", _ROLES);
                }
            }
            context.endElement();
        }
        // TEAM-MEMBERS follows the same pattern. On input, the Unmarshaller accepts only
        // TEAM-MEMBER elements as content that starts the TEAMMEMBERSImpl child.
        if (_TEAMMEMBERS!= null) {
            context.startElement("", "TEAM-MEMBERS");
            if ((_TEAMMEMBERS instanceof TEAMMEMBERS)) {
                context.childAsURIs(((JAXBObject)(_TEAMMEMBERS)), "TEAMMEMBERS");
            } else {
                if ((_TEAMMEMBERS instanceof TEAMMEMBERS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_TEAMMEMBERS)), "TEAMMEMBERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endNamespaceDecls();
            if ((_TEAMMEMBERS instanceof TEAMMEMBERS)) {
                context.childAsAttributes(((JAXBObject)(_TEAMMEMBERS)), "TEAMMEMBERS");
            } else {
                if ((_TEAMMEMBERS instanceof TEAMMEMBERS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "TEAM-MEMBERS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_TEAMMEMBERS)), "TEAMMEMBERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endAttributes();
            if (_TEAMMEMBERS instanceof TEAMMEMBERS) {
                context.childAsBody(((JAXBObject) _TEAMMEMBERS), "TEAMMEMBERS");
            } else {
                if ((_TEAMMEMBERS instanceof TEAMMEMBERS)) {
                    context.childAsBody(((JAXBObject)(_TEAMMEMBERS)), "TEAMMEMBERS");
                } else {
                    Util.handleTypeMismatchError(context, this, "TEAMMEMBERS", _TEAMMEMBERS);
                }
            }
            context.endElement();
        }
        // COMPANY-SPECIFIC-INFO is the last optional element. After it, the Unmarshaller's content
        // model is complete and control returns to the parent handler.
        if (_COMPANYSPECIFICINFO!= null) {
            context.startElement("", "COMPANY-SPECIFIC-INFO");
            if ((_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO)) {
                context.childAsURIs(((JAXBObject)(_COMPANYSPECIFICINFO)), "COMPANYSPECIFICINFO");
            } else {
                if ((_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_COMPANYSPECIFICINFO)), "COMPANYSPECIFICINFO");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO)) {
                context.childAsAttributes(((JAXBObject)(_COMPANYSPECIFICINFO)), "COMPANYSPECIFICINFO");
            } else {
                if ((_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new QName("", "COMPANY-SPECIFIC-INFO"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_COMPANYSPECIFICINFO)), "COMPANYSPECIFICINFO");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endAttributes();
            if (_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO) {
                context.childAsBody(((JAXBObject) _COMPANYSPECIFICINFO), "COMPANYSPECIFICINFO");
            } else {
                if ((_COMPANYSPECIFICINFO instanceof COMPANYSPECIFICINFO)) {
                    context.childAsBody(((JAXBObject)(_COMPANYSPECIFICINFO)), "COMPANYSPECIFICINFO");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPANYSPECIFICINFO", _COMPANYSPECIFICINFO);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the attributes of the enclosing element: first the _ID value, then _OID when it is
     * non-null. The Unmarshaller reads them in this order in states 0 through 5.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // The ID is written as whatever context.onID returns for this object and _ID, not as
            // the raw field. A conversion failure is reported through
            // handlePrintConversionException.
            context.text(((String) context.onID(this, _ID)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null _OID leaves out the second attribute completely, which matches the Unmarshaller's
        // state 3 going straight to state 6 when that attribute is absent.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs at this level; the child elements supply their own in
     * serializeBody.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Gives the runtime the identifier of this object, which is the same _ID value that
     * serializeAttributes passes through context.onID.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Tells the runtime which public interface this implementation stands for, namely COMPANYDATA.
     */
    @Override
    public Class getPrimaryInterface() {
        return COMPANYDATA.class;
    }

    /**
     * Grammar shared by all instances. It stays null until the first createRawValidator call fills
     * it.
     */
    private static Grammar schemaFragment;

    /**
     * Deserializes the grammar on the first call and reuses the cached value afterwards. Each call
     * still wraps it in a new REDocumentDeclaration, so validators do not share verifier state.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine; each state marks a position in the COMPANY-DATA content model.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes a fixed string to the base class without interpreting it here. The state starts
         * at 0, where the handler looks for the first attribute.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------");
        }

        /**
         * Lets a caller begin partway through the content model by setting the state after normal
         * construction. For example, a start state of 6 skips the attribute steps and begins by
         * expecting SHORT-NAME.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer COMPANYDATAImpl, the object whose fields this handler fills in.
         */
        @Override
        public Object owner() {
            return COMPANYDATAImpl.this;
        }

        /**
         * Handles the start of an element according to the current state. A state that only tests
         * whether an optional element is present either consumes the event or moves to the next
         * state and loops to test the same event again. For example, at state 9 a DESC element is
         * not LONG-NAME, so the state becomes 15; there DESC matches, the attributes are pushed,
         * and the state becomes 16. Names are compared with ==, and string literals are interned,
         * so a match needs the incoming names to be those same interned instances.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop allows several skip transitions for one event. Every path ends in a return,
            // or in the base-class call after the switch.
            while (true) {
                switch (state) {
                    // State 9 is the optional LONG-NAME slot. A matching element pushes its
                    // attributes and waits in state 10; any other element moves on to the DESC
                    // slot, state 15.
                    case  9:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue;
                    // State 10 is inside LONG-NAME. If the context still holds a matching pending
                    // attribute, that attribute is consumed and the element event is re-sent to
                    // the handler the context reports as current. Otherwise the event goes to the
                    // base class.
                    case  10:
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
                    // State 16 is inside DESC before its content. Pending attributes are consumed
                    // first. After that, any element, whatever its name, starts a DESCRIPTIONImpl
                    // child, and the handler resumes at state 20, where leaveElement waits for the
                    // end of DESC.
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The new child object becomes _DESC right away, so the field refers
                            // to the DESCRIPTIONImpl while that child is still being filled.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 22 is inside ROLES. A ROLE element, or any element when no xsi:type
                    // attribute is pending, starts a ROLESImpl child that continues at state 26,
                    // where the end of ROLES is expected.
                    case  22:
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            _ROLES = ((ROLESImpl) spawnChildFromEnterElement(ROLESImpl.class, 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _ROLES = ((ROLESImpl) spawnChildFromEnterElement(ROLESImpl.class, 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  25:
                        if (("ROLE" == ___local)&&("" == ___uri)) {
                            _ROLES = ((ROLESImpl) spawnChildFromEnterElement(ROLESImpl.class, 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ROLES = ((ROLESImpl) spawnChildFromEnterElement(ROLESImpl.class, 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 28 is inside TEAM-MEMBERS. Only a TEAM-MEMBER element starts the
                    // TEAMMEMBERSImpl child, which resumes at state 29. Any other element without
                    // a pending xsi:type attribute is passed to the base-class handler.
                    case  28:
                        if (("TEAM-MEMBER" == ___local)&&("" == ___uri)) {
                            _TEAMMEMBERS = ((TEAMMEMBERSImpl) spawnChildFromEnterElement(TEAMMEMBERSImpl.class, 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 31 is inside COMPANY-SPECIFIC-INFO. A RELATED-DOCS element, or any
                    // other element once no xsi:type attribute is pending, starts a
                    // COMPANYSPECIFICINFOImpl child that resumes at state 35.
                    case  31:
                        if (("RELATED-DOCS" == ___local)&&("" == ___uri)) {
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  34:
                        if (("RELATED-DOCS" == ___local)&&("" == ___uri)) {
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 36 means this element's content is finished. The event belongs to the
                    // parent, so control is handed back together with the event.
                    case  36:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 6 requires SHORT-NAME. This is the only mandatory child: any other
                    // element here goes to the base-class handler, because there is no skip
                    // transition.
                    case  6:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  39:
                        if (("TEAM-MEMBER" == ___local)&&("" == ___uri)) {
                            _TEAMMEMBERS = ((TEAMMEMBERSImpl) spawnChildFromEnterElement(TEAMMEMBERSImpl.class, 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // State 3 covers the optional second attribute. If the context holds it, it is
                    // read into _OID; either way the state becomes 6 and the same element event is
                    // tested against SHORT-NAME.
                    case  3:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOID(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // State 0 reads the first attribute from the context into _ID through eatID,
                    // then moves to state 3 and re-dispatches. If that attribute is absent, the
                    // event goes to the base class.
                    case  0:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatID(v);
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    // State 15 is the optional DESC slot; if no DESC element starts here, the
                    // handler goes on to test the ROLES slot.
                    case  15:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue;
                    // State 21 is the optional ROLES slot. A miss moves on to the TEAM-MEMBERS
                    // test in state 27.
                    case  21:
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue;
                    // State 27 is the optional TEAM-MEMBERS slot. A miss moves on to
                    // COMPANY-SPECIFIC-INFO in state 30.
                    case  27:
                        if (("TEAM-MEMBERS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue;
                    // State 30 is the last optional slot. A miss goes to state 36, which hands the
                    // event back to the parent.
                    case  30:
                        if (("COMPANY-SPECIFIC-INFO" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 36;
                        continue;
                }
                // Reached only through a break, meaning no state accepted the element. The base
                // class decides how an unexpected element is reported.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Collapses whitespace before registering the value in the context's ID table, so "  C  1
         * " is stored as "C 1". Whatever addToIdTable returns is what gets kept in _ID. Any
         * exception is handed to handleParseConversionException.
         */
        private void eatID(String value)
            throws SAXException
        {
            try {
                // The String cast and the ID table call sit inside the try, so a failure from
                // either one goes to the conversion handler; _ID is left unchanged in that case.
                _ID = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the second attribute's value exactly as received, with no whitespace collapsing
         * and no ID-table registration.
         */
        private void eatOID(String value)
            throws SAXException
        {
            try {
                _OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles the end of an element. States with a pending open element check that the name
         * matches, pop the attributes pushed when the element started, and advance. Optional slots
         * that are still open skip forward the same way they do in enterElement. Every
         * popAttributes here matches a pushAttributes in enterElement, so the two must stay in
         * step or the context's attribute stack would be misaligned.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // An end tag that arrives at state 15 means DESC and the later optional
                    // elements are absent, so the loop skips through 21, 27 and 30 to state 36,
                    // and the end tag reaches the parent.
                    case  15:
                        state = 21;
                        continue;
                    case  34:
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromLeaveElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    // An end tag directly inside ROLES, with no pending xsi:type attribute, still
                    // creates a ROLESImpl child through spawnChildFromLeaveElement, so an empty
                    // ROLES element produces a non-null _ROLES.
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ROLES = ((ROLESImpl) spawnChildFromLeaveElement(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    case  9:
                        state = 15;
                        continue;
                    // Handles the case where the element closes while the optional second
                    // attribute is still unread: it is taken from the context if present, and the
                    // state continues at 6.
                    case  3:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOID(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    case  21:
                        state = 27;
                        continue;
                    // State 26 is reached after the ROLESImpl child is done. Only the ROLES end
                    // tag is accepted; it pops the attributes and moves to the TEAM-MEMBERS slot.
                    case  26:
                        if (("ROLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27:
                        state = 30;
                        continue;
                    case  30:
                        state = 36;
                        continue;
                    case  29:
                        if (("TEAM-MEMBERS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    // State 8 is reached after the SHORT-NAME text. Closing SHORT-NAME pops its
                    // attributes and opens the optional LONG-NAME slot at state 9.
                    case  8:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    // At state 36, the end tag belongs to the enclosing element, so this handler
                    // gives up control along with the event.
                    case  36:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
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
                    // State 14 follows the TEXTImpl child of LONG-NAME. The LONG-NAME end tag pops
                    // the attributes and moves on to the DESC slot.
                    case  14:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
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
                    // State 20 follows the DESCRIPTIONImpl child. The DESC end tag restores the
                    // attribute stack and moves on to the ROLES slot.
                    case  20:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  28:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  25:
                        _ROLES = ((ROLESImpl) spawnChildFromLeaveElement(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    // State 35 follows the COMPANY-SPECIFIC-INFO child. Its end tag completes the
                    // content, so the state becomes 36 and later events are handed to the parent.
                    case  35:
                        if (("COMPANY-SPECIFIC-INFO" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  31:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromLeaveElement(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    // Same ID lookup as in enterElement, so the first attribute can be picked up
                    // by whichever event arrives first at state 0.
                    case  0:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatID(v);
                                state = 3;
                                continue;
                            }
                            break;
                        }
                }
                // Any end tag that no state accepted is passed to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes delivered as separate enter/text/leave events rather than read from
         * the context. The empty-name attribute moves through states 0, 1 and 2 for _ID and 3, 4
         * and 5 for _OID, and an xsi:type attribute inside a child element moves through its own
         * three states. Optional slots skip forward here too, so an attribute event reaching state
         * 15 ends in state 36 and is handed to the parent.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  15:
                        state = 21;
                        continue;
                    case  30:
                        state = 36;
                        continue;
                    // Inside DESC, an xsi:type attribute starts the type sequence at state 17 and
                    // is not handed to a child. Any other attribute starts the DESCRIPTIONImpl
                    // child, which resumes at state 20.
                    case  16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  19:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    // Inside TEAM-MEMBERS, only xsi:type is accepted here, and it leads through
                    // states 37, 38 and 39. Other attributes go to the base class.
                    case  28:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  27:
                        state = 30;
                        continue;
                    // Inside LONG-NAME, a matching attribute starts the TEXTImpl child, which
                    // resumes at 14, while xsi:type begins the sequence 11, 12 and 13.
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    // If the optional second attribute is not the one starting, the state moves to
                    // 6 and the event is tested again there.
                    case  3:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  9:
                        state = 15;
                        continue;
                    case  21:
                        state = 27;
                        continue;
                    case  13:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // State 0 accepts only the first attribute, which moves the handler to state 1
                    // so that the following text event is read as the ID.
                    case  0:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // Inside COMPANY-SPECIFIC-INFO, xsi:type leads to states 32, 33 and 34; any
                    // other attribute is passed straight to a new COMPANYSPECIFICINFOImpl child.
                    case  31:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterAttribute(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    case  34:
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromEnterAttribute(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    case  22:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        _ROLES = ((ROLESImpl) spawnChildFromEnterAttribute(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    case  25:
                        _ROLES = ((ROLESImpl) spawnChildFromEnterAttribute(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    case  36:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the end of an attribute. The states that were waiting for an attribute's end (2,
         * 5, 12, 18, 24, 33 and 38) move on to the next step of their sequence, and skip states
         * still move forward.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  34:
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromLeaveAttribute(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    case  22:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ROLES = ((ROLESImpl) spawnChildFromLeaveAttribute(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    case  9:
                        state = 15;
                        continue;
                    case  25:
                        _ROLES = ((ROLESImpl) spawnChildFromLeaveAttribute(ROLESImpl.class, 26, ___uri, ___local, ___qname));
                        return ;
                    // Ending the second attribute finishes the attributes of this element, so
                    // SHORT-NAME is expected next at state 6.
                    case  5:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  21:
                        state = 27;
                        continue;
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  15:
                        state = 21;
                        continue;
                    // The end of xsi:type inside DESC moves to state 19. The attribute's text
                    // passed through state 17 without being stored; only the state moved on.
                    // States 12, 24, 33 and 38 below do the same for LONG-NAME, ROLES,
                    // COMPANY-SPECIFIC-INFO and TEAM-MEMBERS.
                    case  18:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  33:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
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
                    case  24:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  38:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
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
                    case  36:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  27:
                        state = 30;
                        continue;
                    case  30:
                        state = 36;
                        continue;
                    case  19:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  3:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatOID(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // The end of the first attribute leads to state 3, where the optional second
                    // attribute is checked.
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  31:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromLeaveAttribute(COMPANYSPECIFICINFOImpl.class, 35, ___uri, ___local, ___qname));
                        return ;
                    case  0:
                        {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatID(v);
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    case  28:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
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
         * Handles character data. Text in an attribute state is stored (states 1, 4 and 7 fill
         * _ID, _OID and _SHORTNAME) or only advances the xsi:type sequence. Text inside a child
         * element can start the matching child object. A RuntimeException raised anywhere in the
         * switch is passed to handleUnexpectedTextException together with the text.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // The xsi:type value inside TEAM-MEMBERS is not stored; the text only
                        // advances the state to 38, and states 11, 23, 17 and 32 below do the
                        // same.
                        case  37:
                            state = 38;
                            return ;
                        // Text directly inside LONG-NAME with no pending attribute creates the
                        // TEXTImpl child from that text, and the handler resumes at 14 to wait for
                        // the end of LONG-NAME.
                        case  10:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        case  11:
                            state = 12;
                            return ;
                        case  23:
                            state = 24;
                            return ;
                        case  17:
                            state = 18;
                            return ;
                        case  32:
                            state = 33;
                            return ;
                        // If the ID attribute is pending in the context, it is read and the loop
                        // continues. If it is not, the text is dropped without a state change.
                        case  0:
                            {
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatID(v);
                                    state = 3;
                                    continue;
                                }
                                return ;
                            }
                        case  21:
                            state = 27;
                            continue;
                        case  27:
                            state = 30;
                            continue;
                        case  13:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        case  36:
                            revertToParentFromText(value);
                            return ;
                        case  30:
                            state = 36;
                            continue;
                        case  22:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ROLES = ((ROLESImpl) spawnChildFromText(ROLESImpl.class, 26, value));
                            return ;
                        // The SHORT-NAME content is stored as it arrives, and the state moves to 8
                        // to wait for the end tag. A second text event at state 8 falls to the
                        // default case and is ignored.
                        case  7:
                            eatSHORTNAME(value);
                            state = 8;
                            return ;
                        case  15:
                            state = 21;
                            continue;
                        case  25:
                            _ROLES = ((ROLESImpl) spawnChildFromText(ROLESImpl.class, 26, value));
                            return ;
                        case  19:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 20, value));
                            return ;
                        case  34:
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromText(COMPANYSPECIFICINFOImpl.class, 35, value));
                            return ;
                        case  9:
                            state = 15;
                            continue;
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 20, value));
                            return ;
                        // Text inside TEAM-MEMBERS does not create a child. Unless an xsi:type
                        // attribute is pending, it is dropped.
                        case  28:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The second attribute's value is stored unchanged, and state 5 then waits
                        // for the end of that attribute.
                        case  4:
                            eatOID(value);
                            state = 5;
                            return ;
                        case  31:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _COMPANYSPECIFICINFO = ((COMPANYSPECIFICINFOImpl) spawnChildFromText(COMPANYSPECIFICINFOImpl.class, 35, value));
                            return ;
                        case  3:
                            {
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatOID(v);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        // The first attribute's value is collapsed and registered through eatID,
                        // after which state 2 waits for the end of the attribute.
                        case  1:
                            eatID(value);
                            state = 2;
                            return ;
                        // Text in any state not listed, such as 8, 14, 20 or 26, is ignored
                        // without an error, which lets whitespace between elements pass.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Only RuntimeException is caught here. SAXException from eatID or eatOID, or from
                // a child handler, propagates to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as received, so leading and trailing whitespace is
         * kept. Failures are sent to handleParseConversionException, the same as for the other
         * attribute and element values.
         */
        private void eatSHORTNAME(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
