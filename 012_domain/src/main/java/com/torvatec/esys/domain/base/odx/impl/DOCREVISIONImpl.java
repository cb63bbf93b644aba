/*
 * Holds one document revision record (team-member link, revision label, state, date, tool, company
 * revision infos and modifications) and converts it to and from XML. serializeBody writes the
 * children in one fixed order and leaves out any null field except DATE. The inner Unmarshaller
 * reads that same order as a numbered state machine running from state 0 to state 24. An absent
 * optional element is skipped by stepping to a later state, while DATE must be present. Nested
 * objects are read by spawned ODXLINKImpl, COMPANYREVISIONINFOSImpl and MODIFICATIONSImpl
 * handlers, and state 24 gives every later event back to the parent handler.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPANYREVISIONINFOS;
import com.torvatec.esys.domain.base.odx.DOCREVISION;
import com.torvatec.esys.domain.base.odx.MODIFICATIONS;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.sun.msv.datatype.xsd.DateTimeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

/**
 * Implements the DOCREVISION interface together with the runtime's unmarshalling, serialization
 * and validation contracts. Every accessor reads or assigns its field directly, with no copying,
 * checks or conversion.
 */
public class DOCREVISIONImpl implements DOCREVISION, com.sun.xml.bind.JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Raw text of REVISION-LABEL, stored exactly as read with no whitespace processing. When null,
     * serializeBody writes no REVISION-LABEL element.
     */
    protected String _REVISIONLABEL;
    /**
     * Parsed from DATE after whitespace collapse. Unlike the other fields, it is written out by
     * serializeBody with no null guard.
     */
    protected Calendar _DATE;
    /**
     * Set to the MODIFICATIONSImpl child that the Unmarshaller spawns when it meets the first
     * MODIFICATION element inside MODIFICATIONS.
     */
    protected com.torvatec.esys.domain.base.odx.MODIFICATIONS _MODIFICATIONS;
    /**
     * Set to the COMPANYREVISIONINFOSImpl child that is spawned on the first COMPANY-REVISION-INFO
     * element inside COMPANY-REVISION-INFOS.
     */
    protected com.torvatec.esys.domain.base.odx.COMPANYREVISIONINFOS _COMPANYREVISIONINFOS;
    /**
     * Raw STATE text, kept as read; null means the STATE element is left out when serializing.
     */
    protected String _STATE;
    /**
     * Set to an ODXLINKImpl child created from a DOCREF, DOCTYPE or ID-REF attribute on
     * TEAM-MEMBER-REF. On output it supplies that element's attributes and body.
     */
    protected com.torvatec.esys.domain.base.odx.ODXLINK _TEAMMEMBERREF;
    /**
     * Raw TOOL text, kept as read; null means the TOOL element is not written.
     */
    protected String _TOOL;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Static counterpart of getPrimaryInterface that returns the same interface class.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return DOCREVISION.class;
    }

    public String getREVISIONLABEL() {
        return _REVISIONLABEL;
    }

    public void setREVISIONLABEL(String value) {
        _REVISIONLABEL = value;
    }

    public Calendar getDATE() {
        return _DATE;
    }

    /**
     * Stores the caller's Calendar instance itself, so later changes to that object show up in the
     * serialized DATE.
     */
    public void setDATE(Calendar value) {
        _DATE = value;
    }

    public com.torvatec.esys.domain.base.odx.MODIFICATIONS getMODIFICATIONS() {
        return _MODIFICATIONS;
    }

    public void setMODIFICATIONS(com.torvatec.esys.domain.base.odx.MODIFICATIONS value) {
        _MODIFICATIONS = value;
    }

    public com.torvatec.esys.domain.base.odx.COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS() {
        return _COMPANYREVISIONINFOS;
    }

    public void setCOMPANYREVISIONINFOS(com.torvatec.esys.domain.base.odx.COMPANYREVISIONINFOS value) {
        _COMPANYREVISIONINFOS = value;
    }

    public String getSTATE() {
        return _STATE;
    }

    public void setSTATE(String value) {
        _STATE = value;
    }

    public com.torvatec.esys.domain.base.odx.ODXLINK getTEAMMEMBERREF() {
        return _TEAMMEMBERREF;
    }

    public void setTEAMMEMBERREF(com.torvatec.esys.domain.base.odx.ODXLINK value) {
        _TEAMMEMBERREF = value;
    }

    public String getTOOL() {
        return _TOOL;
    }

    public void setTOOL(String value) {
        _TOOL = value;
    }

    /**
     * Returns a fresh handler bound to this instance, so the parsed values are written into this
     * object's fields through the inner class.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new DOCREVISIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the content only: child elements in the order TEAM-MEMBER-REF, REVISION-LABEL, STATE,
     * DATE, TOOL, COMPANY-REVISION-INFOS, MODIFICATIONS. This matches the order the Unmarshaller's
     * states accept, so a change to one side must be made in the other too.
     */
    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Each optional child sits behind a null check, so a null field produces no element at all
        // rather than an empty one.
        if ((_TEAMMEMBERREF!= null)) {
            // The empty namespace URI writes the element unqualified. The Unmarshaller accepts
            // these names only when the URI is empty.
            context.startElement("", "TEAM-MEMBER-REF");
            // The field is declared as ODXLINK and is non-null here, so this instanceof test holds
            // and the first branch handles the child.
            if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                context.childAsURIs(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
            } else {
                if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERREF", _TEAMMEMBERREF);
                }
            }
            // This closes the namespace-declaration phase of TEAM-MEMBER-REF. It has to come after
            // the child's URIs are declared and before any attribute is started.
            context.endNamespaceDecls();
            if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                // This is the second pass over the same child object and writes only its
                // attributes onto the open TEAM-MEMBER-REF tag.
                context.childAsAttributes(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
            } else {
                if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERREF", _TEAMMEMBERREF);
                }
            }
            // Ends the attribute phase; no attribute may be written after this and before the
            // body.
            context.endAttributes();
            if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                // The third pass writes the child's content. The URI, attribute and body passes
                // must stay in this order because each one depends on the serializer phase closed
                // before it.
                context.childAsBody(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
            } else {
                if ((_TEAMMEMBERREF instanceof ODXLINK)) {
                    context.childAsBody(((JAXBObject) _TEAMMEMBERREF), "TEAMMEMBERREF");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "TEAMMEMBERREF", _TEAMMEMBERREF);
                }
            }
            context.endElement();
        }
        // A text-only element still goes through endNamespaceDecls and endAttributes, with nothing
        // to write in either, before its text is emitted.
        if ((_REVISIONLABEL!= null)) {
            context.startElement("", "REVISION-LABEL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_REVISIONLABEL, "REVISIONLABEL");
            } catch (java.lang.Exception e) {
                // A conversion failure goes to the runtime helper instead of reaching the caller
                // here. If the helper returns, endElement below still closes the element.
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // STATE is written after REVISION-LABEL, which is the order the Unmarshaller needs: state
        // 6 looks for STATE only once REVISION-LABEL is done or skipped.
        if ((_STATE!= null)) {
            context.startElement("", "STATE");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_STATE, "STATE");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        // DATE is written whether or not _DATE is set, because the Unmarshaller treats it as the
        // one required child (state 9 has no skip path).
        context.startElement("", "DATE");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // MSV's xsd:dateTime type turns the Calendar into its lexical form. Any exception it
            // throws is handed to the conversion handler below.
            context.text(DateTimeType.theInstance.serializeJavaObject(_DATE, null), "DATE");
        } catch (java.lang.Exception e) {
            com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // TOOL follows DATE; when it is null, the next element written is COMPANY-REVISION-INFOS,
        // if present.
        if ((_TOOL!= null)) {
            context.startElement("", "TOOL");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_TOOL, "TOOL");
            } catch (java.lang.Exception e) {
                com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // COMPANY-REVISION-INFOS uses the same three-pass child pattern as TEAM-MEMBER-REF:
        // namespaces, then attributes, then body.
        if ((_COMPANYREVISIONINFOS!= null)) {
            context.startElement("", "COMPANY-REVISION-INFOS");
            if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                // The declared type already matches, so for any non-null value this first branch
                // writes the child's namespace declarations.
                context.childAsURIs(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
            } else {
                if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYREVISIONINFOS", _COMPANYREVISIONINFOS);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                context.childAsAttributes(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
            } else {
                if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    // The xsi:type value would name COMPANY-REVISION-INFOS as a QName with an
                    // empty namespace, printed through the serializer's namespace context.
                    context.text(DatatypeConverter.printQName(new QName("", "COMPANY-REVISION-INFOS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYREVISIONINFOS", _COMPANYREVISIONINFOS);
                }
            }
            context.endAttributes();
            if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                context.childAsBody(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
            } else {
                if ((_COMPANYREVISIONINFOS instanceof COMPANYREVISIONINFOS)) {
                    context.childAsBody(((JAXBObject) _COMPANYREVISIONINFOS), "COMPANYREVISIONINFOS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "COMPANYREVISIONINFOS", _COMPANYREVISIONINFOS);
                }
            }
            context.endElement();
        }
        // MODIFICATIONS is the last child; it corresponds to state 18, the final optional step
        // before the Unmarshaller returns control to its parent.
        if ((_MODIFICATIONS!= null)) {
            context.startElement("", "MODIFICATIONS");
            if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                context.childAsURIs(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
            } else {
                if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "MODIFICATIONS", _MODIFICATIONS);
                }
            }
            context.endNamespaceDecls();
            if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                context.childAsAttributes(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
            } else {
                if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "MODIFICATIONS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "MODIFICATIONS", _MODIFICATIONS);
                }
            }
            context.endAttributes();
            if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                context.childAsBody(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
            } else {
                if ((_MODIFICATIONS instanceof MODIFICATIONS)) {
                    context.childAsBody(((JAXBObject) _MODIFICATIONS), "MODIFICATIONS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "MODIFICATIONS", _MODIFICATIONS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Contributes no attributes of its own; all data is carried in the child elements written by
     * serializeBody.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Declares no namespaces of its own, since every element name here is unqualified.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Reports the DOCREVISION interface as the type this object stands for, rather than the
     * implementation class.
     */
    public java.lang.Class getPrimaryInterface() {
        return DOCREVISION.class;
    }

    /**
     * Grammar shared by every instance. It is built on the first createRawValidator call and
     * reused afterward.
     */
    private static Grammar schemaFragment;

    /**
     * Deserializes the grammar only when the static cache is still null. Each call then wraps the
     * shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine that fills the fields of the enclosing DOCREVISIONImpl
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Public entry point used by createUnmarshaller; the constant string is passed to the base
         * class as is.
         */
        public Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------------------------");
        }

        /**
         * Starts the handler part-way through the sequence: the assignment after this(context)
         * replaces whatever state the base constructor left.
         */
        protected Unmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing DOCREVISIONImpl, the object whose fields every eatText method and
         * spawn call in this handler write.
         */
        public java.lang.Object owner() {
            return DOCREVISIONImpl.this;
        }

        /**
         * Each pass of the loop either handles the tag and returns, or uses continue outer after
         * stepping past an absent optional element so the same tag is tested in the next state. A
         * break out of the loop hands the tag to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    // State 30 is reached after an xsi:type attribute on TEAM-MEMBER-REF has been
                    // stepped over (states 28 and 29). It looks for the same link attributes as
                    // state 1, but not for xsi:type again.
                    case  30 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            // The attribute is consumed and the same start tag is re-sent to the
                            // context's current handler. enterAttribute in this state is where
                            // DOCREF, DOCTYPE or ID-REF spawns the ODXLINKImpl child.
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    // States that only break accept no start tag at all; such a tag leaves the
                    // loop and goes to super.enterElement.
                    case  28 :
                        break ;
                    case  27 :
                        // State 27 is reached once xsi:type on COMPANY-REVISION-INFOS has passed
                        // through 25, 26 and 27. The == tests compare String references, so a
                        // match depends on the incoming names being the same instances as these
                        // literals, as interned strings are.
                        if ((("COMPANY-REVISION-INFO" == ___local)&&("" == ___uri))) {
                            // The new child receives this start tag. 17 is the state this handler
                            // resumes in once the child gives control back, and there only the
                            // closing COMPANY-REVISION-INFOS tag is accepted.
                            _COMPANYREVISIONINFOS = ((com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break ;
                    case  26 :
                        break ;
                    case  25 :
                        break ;
                    // Terminal state: all of DOC-REVISION's content has been read, so this event
                    // and every later one are given back to the parent handler.
                    case  24 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  23 :
                        break ;
                    case  22 :
                        // State 22 follows an xsi:type attribute on MODIFICATIONS. The first
                        // MODIFICATION is handed to a new MODIFICATIONSImpl, and this handler
                        // resumes in 23.
                        if ((("MODIFICATION" == ___local)&&("" == ___uri))) {
                            _MODIFICATIONS = ((com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break ;
                    case  21 :
                        break ;
                    case  20 :
                        break ;
                    case  19 :
                        // This is the normal path into the modifications child: a MODIFICATION
                        // element directly inside MODIFICATIONS.
                        if ((("MODIFICATION" == ___local)&&("" == ___uri))) {
                            _MODIFICATIONS = ((com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // If the first child is not MODIFICATION, a pending xsi:type on
                        // MODIFICATIONS is consumed first. enterAttribute then moves to 20, and
                        // the text and leaveAttribute steps continue to 22.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    case  18 :
                        // MODIFICATIONS is optional and last. Any other start tag moves the state
                        // to 24 and runs the loop again, which returns that tag to the parent.
                        if ((("MODIFICATIONS" == ___local)&&("" == ___uri))) {
                            // false is used for the three complex wrappers, whose content goes to
                            // a child object; the text-only elements push with true.
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue outer;
                    case  17 :
                        break ;
                    case  16 :
                        // The first COMPANY-REVISION-INFO element inside COMPANY-REVISION-INFOS
                        // starts the child object, and this handler resumes in state 17.
                        if ((("COMPANY-REVISION-INFO" == ___local)&&("" == ___uri))) {
                            _COMPANYREVISIONINFOS = ((com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // If the first child is not COMPANY-REVISION-INFO, a pending xsi:type
                        // attribute is consumed so that enterAttribute can take the 25-26-27 path.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    case  15 :
                        // COMPANY-REVISION-INFOS is optional. Without it the same tag is tested
                        // against MODIFICATIONS in state 18.
                        if ((("COMPANY-REVISION-INFOS" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    case  14 :
                        break ;
                    case  13 :
                        break ;
                    case  12 :
                        // TOOL is optional. If absent, the tag is tested against
                        // COMPANY-REVISION-INFOS in state 15.
                        if ((("TOOL" == ___local)&&("" == ___uri))) {
                            // true for a text-only element, whose content is taken by handleText
                            // in state 13.
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                    case  11 :
                        break ;
                    case  10 :
                        break ;
                    case  9 :
                        // DATE is the one mandatory element and has no skip to a later state. Any
                        // other start tag here breaks out to the base class's enterElement.
                        if ((("DATE" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break ;
                    case  8 :
                        break ;
                    case  7 :
                        break ;
                    case  6 :
                        // STATE is optional; if it is missing, control falls through to the
                        // mandatory DATE check in state 9.
                        if ((("STATE" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  5 :
                        break ;
                    case  4 :
                        break ;
                    case  3 :
                        // REVISION-LABEL is optional. Its text is stored by eatText4 in state 4,
                        // and the end tag is matched in state 5.
                        if ((("REVISION-LABEL" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue outer;
                    case  2 :
                        break ;
                    case  1 :
                        // Inside the TEAM-MEMBER-REF start tag, the attributes are checked in a
                        // fixed order: DOCREF, DOCTYPE, ID-REF, then xsi:type. The first one
                        // present is consumed, and the tag is re-sent to the current handler.
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // An xsi:type on TEAM-MEMBER-REF is consumed like a link attribute.
                        // enterAttribute sends it to state 28, where its text is stepped over
                        // without being stored.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break ;
                    case  0 :
                        // Worked trace: if the first child is DATE, the state goes 0, 3, 6, 9
                        // through continue outer and is accepted in state 9, which pushes
                        // attributes and moves to 10.
                        if ((("TEAM-MEMBER-REF" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // TEAM-MEMBER-REF is optional, so the same tag is re-examined as a
                        // possible REVISION-LABEL.
                        state = 3;
                        continue outer;
                }
                break ;
            }
            // Reached only through a break, meaning this state has no rule for the tag; the base
            // class decides what happens next.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * A closing tag either ends the element just read (pop attributes, then advance), or, in
         * states 0, 3, 6, 12 and 15, shows that the remaining optional children are absent. Those
         * steps are skipped until state 18 moves to 24 and the tag goes back to the parent.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  30 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  28 :
                        break ;
                    case  27 :
                        break ;
                    case  26 :
                        break ;
                    case  25 :
                        break ;
                    case  24 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  23 :
                        // MODIFICATIONS closes after its child has given control back. Restoring
                        // the attribute frame pushed on entry completes the sequence at 24.
                        if ((("MODIFICATIONS" == ___local)&&("" == ___uri))) {
                            // Each popAttributes matches the pushAttributes done when the same
                            // element was entered, which keeps the context's attribute stack
                            // balanced.
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break ;
                    case  22 :
                        break ;
                    case  21 :
                        break ;
                    case  20 :
                        break ;
                    case  19 :
                        // An end tag in state 19 means MODIFICATIONS had no MODIFICATION child.
                        // Unless a pending xsi:type is consumed here, the tag goes to the base
                        // class instead of advancing.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // Worked trace: if the parent closes right after TOOL, the state goes 15 to 18
                    // to 24, and state 24 reverts to the parent with this end tag.
                    case  18 :
                        state = 24;
                        continue outer;
                    case  17 :
                        // Closing COMPANY-REVISION-INFOS after its child returned pops the frame
                        // and moves to the MODIFICATIONS check.
                        if ((("COMPANY-REVISION-INFOS" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break ;
                    case  16 :
                        // As in state 19, an empty COMPANY-REVISION-INFOS is not advanced here.
                        // Only a pending xsi:type is consumed; any other end tag goes to the base
                        // class.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  14 :
                        // The TOOL end tag, matched after its text was stored in state 13.
                        if ((("TOOL" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break ;
                    case  13 :
                        break ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  11 :
                        // The DATE end tag. After this the state is 12, where every following
                        // child is optional.
                        if ((("DATE" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break ;
                    case  10 :
                        break ;
                    // If the parent closes before DATE, state 9 has no match and the base class
                    // receives the end tag.
                    case  9 :
                        break ;
                    case  8 :
                        // The STATE end tag; the sequence moves on to the required DATE.
                        if ((("STATE" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break ;
                    case  7 :
                        break ;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  5 :
                        // The REVISION-LABEL end tag.
                        if ((("REVISION-LABEL" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break ;
                    case  4 :
                        break ;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  2 :
                        // Reached once the ODXLINKImpl child has given control back. Closing
                        // TEAM-MEMBER-REF restores the attribute frame and moves on to
                        // REVISION-LABEL.
                        if ((("TEAM-MEMBER-REF" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break ;
                    case  1 :
                        // TEAM-MEMBER-REF is closing while a link attribute is still unconsumed.
                        // Consuming it lets enterAttribute create the child before the end tag is
                        // re-sent to the current handler.
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // An end tag before any child skips TEAM-MEMBER-REF and then the later
                    // optional steps, as in enterElement.
                    case  0 :
                        state = 3;
                        continue outer;
                }
                break ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * The only attribute names recognised are the TEAM-MEMBER-REF link attributes and xsi:type
         * on the three complex children. In the skip states the loop advances just as it does for
         * elements.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  30 :
                        if ((("DOCREF" == ___local)&&("" == ___uri))) {
                            // Spawns the ODXLINKImpl that reads the link; this handler resumes in
                            // state 2 once the child gives control back.
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        // Any one of the three link attributes starts the same kind of child.
                        // Whichever is seen first in this state creates _TEAMMEMBERREF.
                        if ((("DOCTYPE" == ___local)&&("" == ___uri))) {
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        if ((("ID-REF" == ___local)&&("" == ___uri))) {
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        break ;
                    case  28 :
                        break ;
                    case  27 :
                        break ;
                    case  26 :
                        break ;
                    case  25 :
                        break ;
                    case  24 :
                        // Once the sequence is complete, attributes also belong to the parent.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  23 :
                        break ;
                    case  22 :
                        break ;
                    case  21 :
                        break ;
                    case  20 :
                        break ;
                    case  19 :
                        // xsi:type on MODIFICATIONS moves to 20; handleText then goes to 21
                        // without storing the value.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 20;
                            return ;
                        }
                        break ;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  17 :
                        break ;
                    case  16 :
                        // xsi:type on COMPANY-REVISION-INFOS moves to 25, the start of the
                        // 25-26-27 path that skips the type value.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 25;
                            return ;
                        }
                        break ;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  14 :
                        break ;
                    case  13 :
                        break ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  11 :
                        break ;
                    case  10 :
                        break ;
                    case  9 :
                        break ;
                    case  8 :
                        break ;
                    case  7 :
                        break ;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  5 :
                        break ;
                    case  4 :
                        break ;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  2 :
                        break ;
                    case  1 :
                        // Same spawn as state 30, reached without any xsi:type having been seen
                        // first.
                        if ((("DOCREF" == ___local)&&("" == ___uri))) {
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        if ((("DOCTYPE" == ___local)&&("" == ___uri))) {
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        if ((("ID-REF" == ___local)&&("" == ___uri))) {
                            _TEAMMEMBERREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on TEAM-MEMBER-REF starts the path 28, 29, 30. Its value moves
                        // the state along but is not stored.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 28;
                            return ;
                        }
                        break ;
                    case  0 :
                        state = 3;
                        continue outer;
                }
                break ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Ends the xsi:type detours (29 to 30, 26 to 27, 21 to 22). In states 1, 16, 19 and 30 it
         * consumes a pending attribute before forwarding the event.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  30 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    // The end of xsi:type on TEAM-MEMBER-REF; state 30 then waits for a link
                    // attribute.
                    case  29 :
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 30;
                            return ;
                        }
                        break ;
                    case  28 :
                        break ;
                    case  27 :
                        break ;
                    case  26 :
                        // The end of xsi:type on COMPANY-REVISION-INFOS; state 27 then expects
                        // COMPANY-REVISION-INFO.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 27;
                            return ;
                        }
                        break ;
                    case  25 :
                        break ;
                    case  24 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  23 :
                        break ;
                    case  22 :
                        break ;
                    case  21 :
                        // The end of xsi:type on MODIFICATIONS; state 22 then expects
                        // MODIFICATION.
                        if ((("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri))) {
                            state = 22;
                            return ;
                        }
                        break ;
                    case  20 :
                        break ;
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  18 :
                        state = 24;
                        continue outer;
                    case  17 :
                        break ;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  14 :
                        break ;
                    case  13 :
                        break ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  11 :
                        break ;
                    case  10 :
                        break ;
                    case  9 :
                        break ;
                    case  8 :
                        break ;
                    case  7 :
                        break ;
                    case  6 :
                        state = 9;
                        continue outer;
                    case  5 :
                        break ;
                    case  4 :
                        break ;
                    case  3 :
                        state = 6;
                        continue outer;
                    case  2 :
                        break ;
                    case  1 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if ((attIdx >= 0)) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break ;
                    case  0 :
                        state = 3;
                        continue outer;
                }
                break ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data to the eatText method for the current element. Text arriving in a
         * state with no case, or one that breaks, leaves the loop with no base-class call, so it
         * is dropped.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                outer: while (true) {
                    switch (state) {
                        // Text in 27, 26, 22, 21 and 9 matches nothing and is ignored. The same
                        // goes for 2, 5, 8, 11, 14, 17 and 23, which have no case.
                        case  27 :
                            break ;
                        case  30 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break ;
                        // The REVISION-LABEL text. Moving to 5 means only the first text event is
                        // stored, since state 5 has no text case.
                        case  4 :
                            eatText4(value);
                            state = 5;
                            return ;
                        // The DATE text, parsed by eatText3, after which the state waits for the
                        // DATE end tag in 11.
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return ;
                        // The value of xsi:type on TEAM-MEMBER-REF. It only advances the state to
                        // 29 and is never stored.
                        case  28 :
                            state = 29;
                            return ;
                        // Once the sequence is complete, text is also handed back to the parent.
                        case  24 :
                            revertToParentFromText(value);
                            return ;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return ;
                        case  13 :
                            eatText2(value);
                            state = 14;
                            return ;
                        // The xsi:type value on MODIFICATIONS, skipped the same way as in state
                        // 28.
                        case  20 :
                            state = 21;
                            return ;
                        // Text after TOOL or after COMPANY-REVISION-INFOS means no further
                        // optional children, so the loop moves on to 24 and reverts.
                        case  18 :
                            state = 24;
                            continue outer;
                        case  16 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break ;
                        case  26 :
                            break ;
                        case  22 :
                            break ;
                        case  15 :
                            state = 18;
                            continue outer;
                        case  12 :
                            state = 15;
                            continue outer;
                        case  9 :
                            break ;
                        // The xsi:type value on COMPANY-REVISION-INFOS, skipped by stepping to 26.
                        case  25 :
                            state = 26;
                            return ;
                        case  21 :
                            break ;
                        case  19 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break ;
                        case  6 :
                            state = 9;
                            continue outer;
                        case  3 :
                            state = 6;
                            continue outer;
                        // Text inside TEAM-MEMBER-REF before its child exists first triggers
                        // consumption of a pending attribute, so the spawned child can receive the
                        // text.
                        case  1 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if ((attIdx >= 0)) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break ;
                        case  0 :
                            state = 3;
                            continue outer;
                    }
                    break ;
                }
            } catch (java.lang.RuntimeException e) {
                // Only RuntimeExceptions from the loop are caught here; a SAXException, including
                // one raised by the conversion handlers, passes to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores STATE text as is, with no whitespace processing, unlike eatText3 for DATE.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _STATE = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores TOOL text exactly as received; a failure would go to the same conversion handler
         * as DATE.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _TOOL = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Parses DATE as xsd:dateTime. The parsing result is cast to Calendar, and any failure,
         * including that cast, goes to handleParseConversionException.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // collapse turns tabs and newlines into spaces, merges runs of spaces and trims
                // the ends, so "a\t\n  b " becomes "a b" before MSV parses the value.
                _DATE = ((Calendar) DateTimeType.theInstance.createJavaObject(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value), null));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores REVISION-LABEL text unchanged; state 4 in handleText is its only caller.
         */
        private void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _REVISIONLABEL = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
