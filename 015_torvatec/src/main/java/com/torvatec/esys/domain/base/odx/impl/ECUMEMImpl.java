/*
 * Binds one ECUMEM element to a Java object and back: the fields hold its ID and OID attributes,
 * its SHORT-NAME text and the LONG-NAME, DESC, ADMIN-DATA, PROJECT-INFOS, MEM and PHYSMEM
 * children. serializeAttributes and serializeBody drive an XMLSerializer through its
 * start-element, namespace, attribute, body and end-element phases, and hand each child object to
 * its own three-pass serialization. The inner Unmarshaller is a numbered-state machine fed by
 * callbacks from an UnmarshallingContext. It stores simple values directly, spawns child handlers
 * for complex ones and gives control back to the parent when the content ends. createRawValidator
 * supplies an MSV grammar for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUMEM;
import com.torvatec.esys.domain.base.odx.MEM;
import com.torvatec.esys.domain.base.odx.PHYSMEM;
import com.torvatec.esys.domain.base.odx.PROJECTINFOS;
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

public class ECUMEMImpl implements ECUMEM, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Treated as mandatory on output: serializeBody writes the wrapping element for it with no
     * null check. A null here fails the instanceof tests there and reaches
     * Util.handleTypeMismatchError. On input it is set from the MEMImpl child spawned on a
     * SESSIONS element.
     */
    protected MEM _MEM;
    /**
     * Text of the SHORT-NAME element, stored as read by eatShortName with no whitespace
     * processing; serializeBody emits SHORT-NAME whatever this holds.
     */
    protected java.lang.String _SHORTNAME;
    /**
     * Optional children: ADMINDATA and PROJECTINFOS are emitted only when non-null, and they stay
     * null after unmarshalling when their elements are absent.
     */
    protected ADMINDATA _ADMINDATA;
    protected PROJECTINFOS _PROJECTINFOS;
    /**
     * Holds the value after whitespace collapsing and registration in the context's ID table (see
     * eatId). It is written back through context.onID and returned by ____jaxb____getId, so it
     * also serves as this object's identity for ID lookups.
     */
    protected java.lang.String _ID;
    /**
     * Optional attribute value, kept exactly as read; serializeAttributes skips it when null.
     */
    protected java.lang.String _OID;
    /**
     * LONG-NAME and DESC children; both are optional, and serializeBody skips each one when it is
     * null.
     */
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    /**
     * Last child in document order. It is optional and written only when non-null. On input it
     * comes from a handler that is spawned on an attribute, in states 31 and 36.
     */
    protected PHYSMEM _PHYSMEM;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by every instance; it is built on the first createRawValidator call and reused by
     * every later call.
     */
    private static Grammar schemaFragment;

    /**
     * Private static counterpart of getPrimaryInterface, naming the bound interface ECUMEM rather
     * than this implementation class.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ECUMEM.class;
    }

    /**
     * Plain accessors follow. Each setter stores the reference as given, with no copy, null check
     * or validation, so whatever is set here is exactly what serializeBody later writes or
     * rejects.
     */
    public MEM getMEM() {
        return _MEM;
    }

    public void setMEM(MEM value) {
        _MEM = value;
    }

    public java.lang.String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(java.lang.String value) {
        _SHORTNAME = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    public PROJECTINFOS getPROJECTINFOS() {
        return _PROJECTINFOS;
    }

    public void setPROJECTINFOS(PROJECTINFOS value) {
        _PROJECTINFOS = value;
    }

    public java.lang.String getID() {
        return _ID;
    }

    public void setID(java.lang.String value) {
        _ID = value;
    }

    public java.lang.String getOID() {
        return _OID;
    }

    public void setOID(java.lang.String value) {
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

    public PHYSMEM getPHYSMEM() {
        return _PHYSMEM;
    }

    public void setPHYSMEM(PHYSMEM value) {
        _PHYSMEM = value;
    }

    /**
     * Each call builds a fresh handler. Through the inner class's outer reference it is tied to
     * this instance, so the values it unmarshals land in this object's fields rather than in a new
     * one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ECUMEMImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order SHORT-NAME, LONG-NAME, DESC, ADMIN-DATA, PROJECT-INFOS,
     * then the MEM wrapper and the optional PHYSMEM wrapper. This is the order the Unmarshaller's
     * states expect on input, so reordering these blocks breaks a round trip. This element's own
     * ID and OID attributes are written in serializeAttributes.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespaces or attributes, so both sections are closed at once,
        // before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure to print the value is not thrown from here. It is passed to
        // Util.handlePrintConversionException together with this object and the serializer, and
        // the element is still closed afterwards.
        try {
            context.text(((java.lang.String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each complex child is written in three passes that follow the serializer's phases.
        // childAsURIs runs before endNamespaceDecls so the child can declare namespaces,
        // childAsAttributes runs before endAttributes to add its attributes, and childAsBody runs
        // before endElement to write its content. Moving a call past its closing step would put
        // that output in the wrong phase.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // The instanceof test guards the JAXBObject cast, so a value that fails it reaches
            // Util.handleTypeMismatchError instead of raising a ClassCastException.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows the same three-pass pattern, with DESCRIPTION as the checked type and the
        // element left out when the field is null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ADMIN-DATA comes after DESC and before PROJECT-INFOS. Leaving it out when null matches
        // the unmarshaller, which moves from state 18 to 21 when no ADMIN-DATA element arrives.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
        // PROJECT-INFOS is the last optional child before the MEM wrapper, and it is left out when
        // null.
        if (_PROJECTINFOS!= null) {
            context.startElement("", "PROJECT-INFOS");
            if (_PROJECTINFOS instanceof PROJECTINFOS) {
                context.childAsURIs(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
            } else {
                if (_PROJECTINFOS instanceof PROJECTINFOS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROJECTINFOS", _PROJECTINFOS);
                }
            }
            context.endNamespaceDecls();
            if (_PROJECTINFOS instanceof PROJECTINFOS) {
                context.childAsAttributes(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
            } else {
                if (_PROJECTINFOS instanceof PROJECTINFOS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "PROJECT-INFOS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROJECTINFOS", _PROJECTINFOS);
                }
            }
            context.endAttributes();
            if (_PROJECTINFOS instanceof PROJECTINFOS) {
                context.childAsBody(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
            } else {
                if (_PROJECTINFOS instanceof PROJECTINFOS) {
                    context.childAsBody(((JAXBObject) _PROJECTINFOS), "PROJECTINFOS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PROJECTINFOS", _PROJECTINFOS);
                }
            }
            context.endElement();
        }
        // Unlike the children before it, this wrapper is written with no null check on _MEM. A
        // null value fails each of the three instanceof tests and reaches
        // Util.handleTypeMismatchError once per pass, unless that call throws first.
        context.startElement("", "");
        if (_MEM instanceof MEM) {
            context.childAsURIs(((JAXBObject) _MEM), "");
        } else {
            if (_MEM instanceof MEM) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _MEM), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _MEM);
            }
        }
        context.endNamespaceDecls();
        if (_MEM instanceof MEM) {
            context.childAsAttributes(((JAXBObject) _MEM), "");
        } else {
            if (_MEM instanceof MEM) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _MEM), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _MEM);
            }
        }
        context.endAttributes();
        if (_MEM instanceof MEM) {
            context.childAsBody(((JAXBObject) _MEM), "");
        } else {
            if (_MEM instanceof MEM) {
                context.childAsBody(((JAXBObject) _MEM), "");
            } else {
                Util.handleTypeMismatchError(context, this, "", _MEM);
            }
        }
        context.endElement();
        // PHYSMEM is optional and written last, so when it is null the output ends with the MEM
        // wrapper.
        if (_PHYSMEM!= null) {
            context.startElement("", "");
            if (_PHYSMEM instanceof PHYSMEM) {
                context.childAsURIs(((JAXBObject) _PHYSMEM), "PHYSMEM");
            } else {
                if (_PHYSMEM instanceof PHYSMEM) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PHYSMEM), "PHYSMEM");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSMEM", _PHYSMEM);
                }
            }
            context.endNamespaceDecls();
            if (_PHYSMEM instanceof PHYSMEM) {
                context.childAsAttributes(((JAXBObject) _PHYSMEM), "PHYSMEM");
            } else {
                if (_PHYSMEM instanceof PHYSMEM) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PHYSMEM), "PHYSMEM");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSMEM", _PHYSMEM);
                }
            }
            context.endAttributes();
            if (_PHYSMEM instanceof PHYSMEM) {
                context.childAsBody(((JAXBObject) _PHYSMEM), "PHYSMEM");
            } else {
                if (_PHYSMEM instanceof PHYSMEM) {
                    context.childAsBody(((JAXBObject) _PHYSMEM), "PHYSMEM");
                } else {
                    Util.handleTypeMismatchError(context, this, "PHYSMEM", _PHYSMEM);
                }
            }
            context.endElement();
        }
    }

    /**
     * The ID attribute is written in every case, and its value passes through context.onID, which
     * also receives this object, before it is printed. OID follows only when non-null. A print
     * failure in either one goes to Util.handlePrintConversionException rather than propagating.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            context.text(context.onID(this, ((java.lang.String) _ID)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(((java.lang.String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares nothing. Namespaces for the children are declared inside serializeBody through
     * childAsURIs, not here.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Supplies the ID for IdentifiableObject. It is the same value that eatId registered and that
     * serializeAttributes writes.
     */
    public java.lang.String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports ECUMEM, not ECUMEMImpl, as the type the runtime should treat this object as.
     */
    public java.lang.Class getPrimaryInterface() {
        return ((java.lang.Class) ECUMEM.class);
    }

    /**
     * The static grammar is deserialized only when the field is still null. Every call, the first
     * one included, returns a new REDocumentDeclaration over that one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that reads the ECU-MEM content from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller. It does not assign state itself, so parsing begins at
         * whatever state the base class leaves. The protected constructor below chooses a state
         * explicitly.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------");
        }

        /**
         * Chains to the public constructor first so the base is set up, and only then overwrites
         * state. startState should be one of the case labels below; any other value sends each
         * event to the default branch of every callback.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Tells the runtime which object this handler fills: the enclosing ECUMEMImpl whose
         * createUnmarshaller built it.
         */
        public java.lang.Object owner() {
            return ECUMEMImpl.this;
        }

        /**
         * Each case tests the incoming element against the current state. A continue re-runs the
         * switch with the updated state, so one event can pass several absent optional children in
         * a single call, and a return ends handling once the event is used. For example,
         * PROJECT-INFOS arriving in state 9 runs 9, 12, 18 and 21, where the name matches, the
         * attributes are pushed and state becomes 22.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            java.lang.String v;
            do {
                switch (state) {
                    // State 0 takes the ID from the attributes saved for this element, and eatId
                    // registers it. No branch moves past state 0 without an ID, so an element
                    // arriving here without one goes to the superclass.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // OID is optional: whether or not it is present, state moves to 6, where
                    // SHORT-NAME is expected.
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        // Names are compared with ==, which matches only when the context passes
                        // the same String instance as the literal, so incoming names must be
                        // interned. SHORT-NAME is required here. pushAttributes saves its
                        // attributes, and state 7 waits for its text.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        // LONG-NAME is optional. Any other element drops to 12 and is tested
                        // against DESC within the same call.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    // Inside LONG-NAME the TEXT child starts from an attribute. consumeAttribute
                    // replays the pending attribute through this handler's attribute callbacks,
                    // where state 10 spawns TEXTImpl, and the element event is then forwarded to
                    // whichever handler is current. An xsi:type attribute instead runs through
                    // states 43, 44 and 45 before TEXT is spawned.
                    case  10 :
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
                    case  12 :
                        // DESC is optional. When it is absent, the state skips to 18 to test the
                        // same element against ADMIN-DATA.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 18;
                        continue;
                    // Inside DESC, any element spawns a DESCRIPTIONImpl child, through the name
                    // test or through the fallback, once any pending attribute has been replayed
                    // first.
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The spawned child is stored at once, so _DESC refers to it before
                            // its content has been read. 17 is the state in which this handler
                            // expects the DESC end tag afterwards.
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 16 is reached once an xsi:type attribute on DESC has passed through
                    // states 14 and 15. From here any element spawns the DESCRIPTION child, and no
                    // second xsi:type check is made.
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // ADMIN-DATA is optional; otherwise the state moves to 21 to test for
                    // PROJECT-INFOS.
                    case  18 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    // A LANGUAGE, COMPANY-DOC-INFOS or DOC-REVISIONS element spawns the
                    // ADMINDATAImpl child at once. Any other element first has a pending xsi:type
                    // attribute replayed, which leads through 40 and 41 to 42, and otherwise
                    // spawns the same child. Control returns at state 20.
                    case  19 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // PROJECT-INFOS is optional; otherwise state 24 expects the required wrapper
                    // that holds MEM.
                    case  21 :
                        if (("PROJECT-INFOS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue;
                    // Unlike ADMIN-DATA, this case has no fallback spawn. Only PROJECT-INFO, or an
                    // element with a pending xsi:type, is accepted here, and anything else goes to
                    // the superclass. The PROJECTINFOSImpl child hands control back at 23.
                    case  22 :
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            _PROJECTINFOS = ((PROJECTINFOSImpl) spawnChildFromEnterElement((PROJECTINFOSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // This wrapper is required: there is no skip branch, so any other element here
                    // reaches the superclass.
                    case  24 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        break;
                    // Only SESSIONS starts the MEMImpl child, which hands back at 29. With
                    // xsi:type the path runs through 26 and 27 to 28, which again requires
                    // SESSIONS.
                    case  25 :
                        if (("SESSIONS" == ___local)&&("" == ___uri)) {
                            _MEM = ((MEMImpl) spawnChildFromEnterElement((MEMImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  28 :
                        if (("SESSIONS" == ___local)&&("" == ___uri)) {
                            _MEM = ((MEMImpl) spawnChildFromEnterElement((MEMImpl.class), 29, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // The PHYSMEM wrapper is optional. Without it, state 33 ends this object's
                    // content and passes the event upward in the same call.
                    case  30 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue;
                    // PHYSMEM is built from an attribute, so an element here is handled only by
                    // replaying a pending attribute first. enterAttribute in state 31 spawns
                    // PHYSMEMImpl with return state 32.
                    case  31 :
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
                    // All of this object's content has been read, so the element belongs to the
                    // parent and is handed back unchanged.
                    case  33 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // States 36, 39, 42 and 45 follow an xsi:type on PHYSMEM, PROJECT-INFOS,
                    // ADMIN-DATA and LONG-NAME respectively. Each behaves like its plain
                    // counterpart but makes no second xsi:type check.
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  39 :
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            _PROJECTINFOS = ((PROJECTINFOSImpl) spawnChildFromEnterElement((PROJECTINFOSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  42 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  45 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            // Reached only through a break, meaning the element did not fit the current state; the
            // superclass receives it unchanged.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Collapses whitespace as the XML Schema collapse rule does, so "  K1   K2 " becomes "K1
         * K2". It then registers the result in the context's ID table and keeps the value that
         * call returns. Any exception becomes a parse conversion error through
         * handleParseConversionException instead of escaping.
         */
        private void eatId(java.lang.String v)
            throws SAXException
        {
            try {
                _ID = ((java.lang.String) context.addToIdTable(WhiteSpaceProcessor.collapse(v)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the value as given, with none of the whitespace collapsing or ID-table
         * registration that eatId applies.
         */
        private void eatOid(java.lang.String v)
            throws SAXException
        {
            try {
                _OID = ((java.lang.String) v);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Mirrors enterElement for end tags. States that expect an end tag pop the attributes
         * pushed at the matching start and then advance. Skip states 9, 12, 18, 21 and 30 continue
         * forward. For example, if the enclosing element ends right after SHORT-NAME, state 9 runs
         * through 12, 18 and 21 to 24, which has no case here, so the required MEM wrapper being
         * absent sends the event to the superclass.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            java.lang.String v;
            do {
                switch (state) {
                    // States 0 and 3 read ID and OID here too, so those values are taken from the
                    // saved attributes whichever callback arrives first.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // SHORT-NAME's end tag closes state 8. The popAttributes call matches the push
                    // made in state 6 and keeps the attribute stack balanced.
                    case  8 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    // An empty LONG-NAME still needs its TEXT child, which starts from an
                    // attribute. The end tag is forwarded only after such an attribute is
                    // replayed; otherwise it goes to the superclass.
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
                        continue;
                    // An empty DESC element still gets a DESCRIPTIONImpl child:
                    // spawnChildFromLeaveElement creates it from the end tag, and this handler
                    // resumes at 17, where the DESC end tag is expected.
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    // DESC closes here, and state 18 then looks for ADMIN-DATA.
                    case  17 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 21;
                        continue;
                    // In the same way, an empty ADMIN-DATA spawns ADMINDATAImpl from its end tag
                    // and returns at 20.
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue;
                    // This state has no spawn on an end tag, so an empty PROJECT-INFOS reaches the
                    // superclass unless an xsi:type attribute is pending.
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  23 :
                        if (("PROJECT-INFOS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The MEM wrapper closes after the MEMImpl child hands back control; state 30
                    // then checks for PHYSMEM.
                    case  29 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue;
                    case  31 :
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
                    // Closing the PHYSMEM wrapper leads to 33, after which each event goes back to
                    // the parent.
                    case  32 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  33 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // After an xsi:type on ADMIN-DATA, an immediate end tag still spawns the
                    // child, as it does in state 19.
                    case  42 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  45 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * States 0 and 3 begin the ID and OID attribute paths at states 1 and 4; handleText reads
         * each value and leaveAttribute closes it. In the child states an attribute either spawns
         * the child that owns it or, for xsi:type, moves to a state that only waits for the type
         * value and its end.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            do {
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
                        continue;
                    // From 9 the skip chain runs through 12, 18 and 21 and stops at 24, which has
                    // no case here, so an attribute cannot bypass the required MEM wrapper.
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        // A matching attribute spawns TEXTImpl, which resumes this handler at 11,
                        // where the LONG-NAME end tag is expected. xsi:type moves to 43 instead,
                        // and handleText skips its value.
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 18;
                        continue;
                    case  13 :
                        // Each attribute other than xsi:type spawns DESCRIPTIONImpl, since the
                        // first test and the fallback do the same; xsi:type moves to 14.
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue;
                    // xsi:type leads to 40; any other attribute starts the ADMINDATAImpl child
                    // with return state 20.
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 40;
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue;
                    // Here only xsi:type is accepted; other attributes reach the superclass,
                    // because these children are started only from elements.
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue;
                    case  31 :
                        // PHYSMEM is the only child started from an attribute after the MEM
                        // wrapper; its handler resumes this one at 32.
                        if (("" == ___local)&&("" == ___uri)) {
                            _PHYSMEM = ((PHYSMEMImpl) spawnChildFromEnterAttribute((PHYSMEMImpl.class), 32, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    // As in the other callbacks, an attribute seen after the content belongs to
                    // the parent.
                    case  33 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  36 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _PHYSMEM = ((PHYSMEMImpl) spawnChildFromEnterAttribute((PHYSMEMImpl.class), 32, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  42 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  45 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closes the attribute paths opened in enterAttribute. 2 ends ID and moves to 3, 5 ends
         * OID and moves to 6, and 15, 27, 35, 38, 41 and 44 each end an xsi:type attribute and
         * move to the matching post-type state. ID trace: enterAttribute in 0 goes to 1,
         * handleText in 1 calls eatId and goes to 2, and this method in 2 goes to 3.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            java.lang.String v;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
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
                            v = context.eatAttribute(attIdx);
                            eatOid(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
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
                        continue;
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
                        // An attribute end seen inside DESC with nothing pending still creates the
                        // DESCRIPTIONImpl child, so _DESC is set even for a DESC without content.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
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
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        state = 21;
                        continue;
                    case  19 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  25 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue;
                    case  31 :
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
                    case  33 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  35 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 36;
                            return ;
                        }
                        break;
                    case  36 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  38 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
                            return ;
                        }
                        break;
                    case  41 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 42;
                            return ;
                        }
                        break;
                    case  42 :
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  44 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break;
                    case  45 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is read in states 1, 4 and 7 for ID, OID and SHORT-NAME, and each advances one
         * state. The xsi:type value states 14, 26, 34, 37, 40 and 43 advance without reading the
         * value, so the named type does not choose a different class here. Unlisted states return
         * silently, while the other callbacks send unmatched events to the superclass.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            java.lang.String v;
            int attIdx;
            // A RuntimeException from any state, including one raised while spawning a child, goes
            // to handleUnexpectedTextException together with the text that caused it.
            try {
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatId(v);
                                state = 3;
                                continue;
                            }
                            // With no pending ID attribute, the text is dropped rather than passed
                            // on.
                            return ;
                        // The ID arrives here as an attribute value from the path started in
                        // enterAttribute state 0; eatId collapses and registers it.
                        case  1 :
                            eatId(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                v = context.eatAttribute(attIdx);
                                eatOid(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        case  4 :
                            eatOid(value);
                            state = 5;
                            return ;
                        // SHORT-NAME content goes straight into _SHORTNAME. Since state 8 has no
                        // case here, further text in that state hits the default branch.
                        case  7 :
                            eatShortName(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        // Text inside LONG-NAME spawns the TEXTImpl child directly when no
                        // attribute is pending; unlike state 13, no xsi:type check is made first.
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 18;
                            continue;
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 17, value));
                            return ;
                        case  18 :
                            state = 21;
                            continue;
                        // Text inside ADMIN-DATA spawns ADMINDATAImpl unless an xsi:type attribute
                        // is pending, which is replayed instead.
                        case  19 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 20, value));
                            return ;
                        case  21 :
                            state = 24;
                            continue;
                        // States 22, 25 and 31 drop text when no attribute is pending, because
                        // their children start only from elements or attributes.
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  25 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  26 :
                            state = 27;
                            return ;
                        case  30 :
                            state = 33;
                            continue;
                        case  31 :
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
                            return ;
                        // After the content ends, text belongs to the parent and is handed back
                        // unchanged.
                        case  33 :
                            revertToParentFromText(value);
                            return ;
                        case  34 :
                            state = 35;
                            return ;
                        case  36 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  37 :
                            state = 38;
                            return ;
                        case  40 :
                            state = 41;
                            return ;
                        case  42 :
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 20, value));
                            return ;
                        case  43 :
                            state = 44;
                            return ;
                        case  45 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 11, value));
                            return ;
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // The failure is reported together with the value that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Same pattern as eatOid: the text is kept as read, so any surrounding whitespace in
         * SHORT-NAME is kept, and any exception is turned into a parse conversion error.
         */
        private void eatShortName(java.lang.String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((java.lang.String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
