/*
 * Converts one ECUMEM element between XML and objects. The outer class holds the parsed values in
 * protected fields; serializeAttributes and serializeBody write them out through an XMLSerializer,
 * and the inner Unmarshaller fills them from parser events. Reading is a numbered state machine
 * that follows a fixed order: an ID attribute, an optional OID attribute, SHORT-NAME, then
 * optional LONG-NAME, DESC, ADMIN-DATA and PROJECT-INFOS, a required element holding MEM and an
 * optional element holding PHYSMEM. Complex children are read by spawning their own handlers, and
 * control comes back here in a state that waits for the matching end tag. Writing visits the
 * children in the same order.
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

/**
 * One instance is one parsed or to-be-written element. The interfaces tie it into the runtime:
 * UnmarshallableObject supplies the event handler, XMLSerializable the three serialize phases,
 * IdentifiableObject the ID, and ValidatableObject the validator.
 */
public class ECUMEMImpl implements ECUMEM, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    /**
     * Set during reading by the child handler spawned in state 34. It is written by serializeBody
     * without a null check, so it must be set before serializing.
     */
    protected MEM _MEM;
    /**
     * Stored raw from the text of SHORT-NAME in eatText3, with no whitespace processing.
     * serializeBody always emits a SHORT-NAME element from it.
     */
    protected String _SHORTNAME;
    protected ADMINDATA _ADMINDATA;
    protected PROJECTINFOS _PROJECTINFOS;
    /**
     * The identifier of this element. It is whitespace-collapsed and registered in the context's
     * ID table on reading, and passed through context.onID on writing. The same value is returned
     * by ____jaxb____getId.
     */
    protected String _ID;
    /**
     * Optional second attribute. It is stored as given on reading, and written only when non-null.
     */
    protected String _OID;
    protected TEXT _LONGNAME;
    protected DESCRIPTION _DESC;
    protected PHYSMEM _PHYSMEM;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Static, so one grammar is shared by every instance and every validator that
     * createRawValidator builds. It stays null until the first validator is requested.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class as getPrimaryInterface; nothing else in this class calls it.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (ECUMEM.class);
    }

    public MEM getMEM() {
        return _MEM;
    }

    /**
     * Like every setter here, this stores the passed reference as is, with no type or null check.
     * Type problems only show up later, in serializeBody's instanceof tests.
     */
    public void setMEM(MEM value) {
        _MEM = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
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

    public String getID() {
        return _ID;
    }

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

    public PHYSMEM getPHYSMEM() {
        return _PHYSMEM;
    }

    public void setPHYSMEM(PHYSMEM value) {
        _PHYSMEM = value;
    }

    /**
     * Each call builds a fresh handler bound to this object, starting in state 0. Its events write
     * straight into this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ECUMEMImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in schema order. Each complex child goes through the serializer's
     * phases in a fixed sequence: start the element, let the child declare namespace URIs, end the
     * declarations, let the child write attributes, end the attributes, write the child body, end
     * the element. Swapping phases would ask the serializer for declarations or attributes after
     * it has already moved past them.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no null guard, so it is emitted on every call. It is the only child
        // written as plain text rather than delegated to a child object.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            // A conversion failure while printing the text is handed to Util together with this
            // object and the context. The method then goes on and closes the element.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is optional and skipped entirely when null. Any value that fails the TEXT test
        // ends in Util.handleTypeMismatchError, once in each of the three phases.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                // childAsURIs lets the TEXT object declare the namespaces it needs while the start
                // tag is still open for declarations.
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Declarations are closed before any attribute is written, because the serializer
            // takes attributes only after this call.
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
            // The attribute list is closed here, so that childAsBody can write content and nested
            // elements.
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
        // DESC follows the same optional, three-phase pattern as LONG-NAME. A value that is not a
        // DESCRIPTION is reported through Util.handleTypeMismatchError.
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
        // ADMIN-DATA is emitted only when set. Its content comes entirely from the ADMINDATA
        // object's own URIs, attributes and body.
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
        // PROJECT-INFOS is optional in the same way. The reader accepts it only when its first
        // child is PROJECT-INFO, so a PROJECTINFOS object written here must produce such a child
        // to be read back.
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
        // Unlike the optional children, this block has no null guard, so the element holding MEM
        // is always written. With a null _MEM, every instanceof test fails and each of the three
        // phases calls Util.handleTypeMismatchError.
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
        // PHYSMEM is the last child and is written only when non-null, using the same phase order
        // as the other complex children.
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
     * Writes this element's own attributes, which the serializer expects between endNamespaceDecls
     * and endAttributes of the element's start tag. The ID attribute is always written; the OID
     * attribute only when set.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // context.onID receives this object along with the ID, so the serializer can track it
            // before the value is printed. Exceptions from that call or from printing go to
            // Util.handlePrintConversionException instead of propagating.
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The null check is what makes OID optional on output. It matches states 3 to 5 of the
        // reader, which skip straight to state 6 when no OID attribute is present.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This element declares no namespace URIs of its own. The children declare theirs through
     * childAsURIs inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Exposes the same _ID that eatText1 registered in the context's ID table, so identity lookups
     * and the ID attribute agree.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports the interface type rather than this implementation class.
     */
    public Class getPrimaryInterface() {
        return (ECUMEM.class);
    }

    /**
     * Builds the grammar on the first call only and caches it in the static field. Every later
     * call reuses it and just wraps it in a new REDocumentDeclaration, so each validator has its
     * own verifier state over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reads one element by advancing the inherited state field on each event. Key states: 0 to 5
     * handle the ID and OID attributes, 6 to 8 SHORT-NAME, 9 to 14 LONG-NAME, 15 to 20 DESC, 21 to
     * 26 ADMIN-DATA, 27 to 32 PROJECT-INFOS, 33 to 38 the MEM element, 39 to 44 the PHYSMEM
     * element, and 45 means the element is done and events go back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Passes the context and a fixed string to the base handler and leaves the state at its
         * initial value, which is state 0 of the machine.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------");
        }

        /**
         * Lets a caller resume the machine at any numbered state instead of state 0. It runs the
         * normal constructor first and then overwrites the state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer object this handler fills, so the runtime can link it to its parent
         * once reading ends.
         */
        public Object owner() {
            return ECUMEMImpl.this;
        }

        /**
         * Handles a start tag according to the current state. A match either records the step and
         * returns, or hands the event to a spawned child. A state with nothing to match falls
         * through to the superclass handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // continue re-runs the switch with the updated state for the same event. This is how
            // optional parts are skipped: for example, a DESC tag arriving in state 9 moves to 15,
            // where DESC is recognised in the same call.
            do {
                switch (state) {
                    case  0 :
                        // An ID attribute still pending in the context's attribute set is consumed
                        // here directly, stored via eatText1, and the machine moves to state 3.
                        // This records the value even when the element event arrives before any
                        // attribute event.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  3 :
                        // The OID attribute is optional. With or without it the machine ends in
                        // state 6, and a present value is stored through eatText2 first.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v2 = context.eatAttribute(attIdx);
                            eatText2(v2);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  6 :
                        // Names are compared with ==, so a match depends on the context passing
                        // interned strings that are identical to these literals. An equal but
                        // distinct String object would not match and would fall to the superclass.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // SHORT-NAME and LONG-NAME push their attributes with true, the other
                            // children with false. Each push is balanced by popAttributes when the
                            // matching end tag is seen in leaveElement.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        // LONG-NAME is optional. Any other tag in state 9 moves on to state 15 and
                        // is tried there as DESC, and so on down the optional chain.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue ;
                    case  10 :
                        // When an attribute meant for the child is pending, consumeAttribute hands
                        // it on. The same start event is then replayed to the handler that is
                        // current afterwards, so the event is not dropped.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // An xsi:type attribute on LONG-NAME is consumed the same way. The reader
                        // still always creates a TEXTImpl: states 11 and 12 step past the
                        // attribute's value without using it.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  15 :
                        // DESC is optional. Unlike LONG-NAME, any start tag found directly inside
                        // DESC spawns a DESCRIPTIONImpl, including tags with names not listed
                        // here.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue ;
                    case  16 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            // The number passed to spawnChildFromEnterElement is the state this
                            // handler is in once the child finishes. For DESC that is 20, which
                            // waits for the DESC end tag. The returned child object is stored in
                            // _DESC right away, before its content is read.
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  21 :
                        // ADMIN-DATA is optional, and a miss moves on to state 27, where
                        // PROJECT-INFOS is tried.
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        state = 27;
                        continue ;
                    case  22 :
                        // Whichever child element comes first, LANGUAGE, COMPANY-DOC-INFOS,
                        // DOC-REVISIONS or another, an ADMINDATAImpl is spawned to read it. The
                        // handler then resumes in state 26 to await the ADMIN-DATA end tag.
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  25 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  27 :
                        // PROJECT-INFOS is optional as well; when it is absent, the machine moves
                        // on to state 33, the required element holding MEM.
                        if (("PROJECT-INFOS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue ;
                    case  28 :
                        // Only a PROJECT-INFO tag spawns the PROJECTINFOSImpl. It resumes this
                        // handler in state 32, which waits for the PROJECT-INFOS end tag.
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._PROJECTINFOS = ((com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other first child of PROJECT-INFOS breaks out to the superclass,
                        // because this state has no fallback spawn, unlike states 22 and 25.
                        break;
                    case  31 :
                        if (("PROJECT-INFO" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._PROJECTINFOS = ((com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  33 :
                        // This element is required: there is no move to a later state on a miss,
                        // so any other tag here goes to the superclass handler.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    case  34 :
                        // Inside it, a SESSIONS tag starts the MEMImpl child, which returns to
                        // state 38 to wait for the end of the enclosing element.
                        if (("SESSIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._MEM = ((com.torvatec.esys.domain.base.odx.impl.MEMImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.MEMImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  37 :
                        if (("SESSIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._MEM = ((com.torvatec.esys.domain.base.odx.impl.MEMImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.MEMImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  39 :
                        // The PHYSMEM element is optional. When it is absent, state 45 is reached,
                        // which returns the event to the parent.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 45;
                        continue ;
                    case  40 :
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
                    case  43 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  45 :
                        // The element is complete, so the start tag belongs to a sibling or to the
                        // parent. The event is handed back unconsumed.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            } while (true);
            // Reached only when the current state does not accept the start tag. The superclass
            // decides how such an event is reported.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Mirrors enterElement for end tags. Each end-waiting state (8, 14, 20, 26, 32, 38, 44)
         * pops the attributes pushed for its element and advances to the next part. The
         * pass-through states 9, 15, 21, 27 and 39 skip over absent optional parts.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v2 = context.eatAttribute(attIdx);
                            eatText2(v2);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  8 :
                        // Closing SHORT-NAME restores the attribute set pushed in state 6 and
                        // opens the optional LONG-NAME step.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        // An end tag in state 9 means LONG-NAME was absent. The event is re-run as
                        // if the machine were already at the DESC step.
                        state = 15;
                        continue ;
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
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  14 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue ;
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
                        // An end tag reaching state 16 means DESC had no content. A
                        // DESCRIPTIONImpl is still spawned from the end event, so _DESC ends up
                        // non-null even for an empty DESC.
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  20 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 27;
                        continue ;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // Likewise, an empty ADMIN-DATA still produces an ADMINDATAImpl through
                        // the end event, with the handler resuming in state 26.
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  25 :
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  26 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 33;
                        continue ;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // There is no spawn here, so an end tag for a PROJECT-INFOS with no
                        // PROJECT-INFO child falls through to the superclass.
                        break;
                    case  32 :
                        if (("PROJECT-INFOS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  38 :
                        // Ends the required element that holds MEM and opens the optional PHYSMEM
                        // step at state 39.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue ;
                    case  40 :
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
                    case  43 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  44 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  45 :
                        // This element's own end tag arrives in state 45 and is returned to the
                        // parent, which owns the closing of this element.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute start events. States 0 and 3 recognise this element's ID and OID.
         * Other states either spawn the child that owns the attribute or note an xsi:type
         * attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // Starting the ID attribute moves to state 1, where handleText stores its
                        // value. State 2 then waits for the matching leaveAttribute.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        // An attribute other than OID in state 3 means OID is absent, so the event
                        // is re-run in state 6.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue ;
                    case  9 :
                        state = 15;
                        continue ;
                    case  10 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // An attribute on LONG-NAME starts a TEXTImpl child, which resumes
                            // this handler in state 14 once it has read the element.
                            ECUMEMImpl.this._LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type moves to state 11. The next text event skips its value in state
                        // 11, and leaveAttribute in state 12 moves on to state 13.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  13 :
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue ;
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 27;
                        continue ;
                    case  22 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        // Any attribute on ADMIN-DATA other than xsi:type starts the ADMINDATAImpl
                        // child directly from the attribute event.
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  25 :
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 33;
                        continue ;
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue ;
                    case  40 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The PHYSMEMImpl child is started only from this attribute event. A
                            // start tag in state 40 just forwards pending attributes or falls
                            // through.
                            ECUMEMImpl.this._PHYSMEM = ((com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl.class), 44, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    case  43 :
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMImpl.this._PHYSMEM = ((com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl.class), 44, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  45 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Closes attribute steps. States 2 and 5 finish the ID and OID attributes, and the even
         * states 12 to 42 finish an xsi:type attribute by moving to the state that creates the
         * child.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue ;
                        }
                        break;
                    case  2 :
                        // The ID value was stored in state 1. Closing the attribute advances to
                        // the optional OID check in state 3.
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v2 = context.eatAttribute(attIdx);
                            eatText2(v2);
                            state = 6;
                            continue ;
                        }
                        state = 6;
                        continue ;
                    case  5 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue ;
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
                        // After the xsi:type attribute of LONG-NAME closes, state 13 accepts only
                        // the attribute that spawns the TEXTImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  13 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue ;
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
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  19 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 27;
                        continue ;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  24 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  25 :
                        ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 33;
                        continue ;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue ;
                    case  40 :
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
                    case  42 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  43 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  45 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data by state. Attribute values go to eatText1 or eatText2, SHORT-NAME
         * text to eatText3, child content to spawned child handlers, and xsi:type values are
         * stepped over. A RuntimeException from any branch is passed to
         * handleUnexpectedTextException rather than propagated.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                // The label lets a case leave the loop outright. break textLoop goes to the plain
                // return below, so the text is dropped instead of reaching a superclass handler.
                textLoop: do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue ;
                            }
                            break textLoop;
                        case  1 :
                            // Text while the ID attribute is open becomes the ID. The move to
                            // state 2 leaves only the attribute's end event acceptable next.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v2 = context.eatAttribute(attIdx);
                                eatText2(v2);
                                state = 6;
                                continue ;
                            }
                            state = 6;
                            continue ;
                        case  4 :
                            // Text while the OID attribute is open is stored raw as the OID.
                            eatText2(value);
                            state = 5;
                            return ;
                        case  7 :
                            // The content of SHORT-NAME becomes _SHORTNAME. State 8 then waits for
                            // the SHORT-NAME end tag.
                            eatText3(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 15;
                            continue ;
                        case  10 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside LONG-NAME, with no pending attribute, spawns a
                            // TEXTImpl from that text, and the handler resumes in state 14.
                            ECUMEMImpl.this._LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        case  11 :
                            // This text is the value of the xsi:type attribute. It is not stored;
                            // only the state advances.
                            state = 12;
                            return ;
                        case  13 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMImpl.this._LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 21;
                            continue ;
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
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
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
                            ECUMEMImpl.this._DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                            return ;
                        case  21 :
                            state = 27;
                            continue ;
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, value));
                            return ;
                        case  23 :
                            state = 24;
                            return ;
                        case  25 :
                            ECUMEMImpl.this._ADMINDATA = ((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, value));
                            return ;
                        case  27 :
                            state = 33;
                            continue ;
                        case  28 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside PROJECT-INFOS before any PROJECT-INFO child, with no
                            // xsi:type pending, is dropped without error.
                            break textLoop;
                        case  29 :
                            state = 30;
                            return ;
                        case  34 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break textLoop;
                        case  35 :
                            state = 36;
                            return ;
                        case  39 :
                            state = 45;
                            continue ;
                        case  40 :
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
                            break textLoop;
                        case  41 :
                            state = 42;
                            return ;
                        case  43 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break textLoop;
                        case  45 :
                            revertToParentFromText(value);
                            return ;
                        // States with no text handling, such as 8 after SHORT-NAME text has been
                        // taken, ignore the text and return.
                        default:
                            return ;
                    }
                } while (true);
                return ;
            } catch (RuntimeException e) {
                // A runtime failure in a spawn or a store ends up in handleUnexpectedTextException
                // together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the ID attribute. The value is whitespace-collapsed before it is registered, and
         * _ID receives whatever addToIdTable returns.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Example: the value "  A  B " collapses to "A B", so the ID table key and _ID are
                // "A B". Any exception here is reported through handleParseConversionException
                // instead of escaping.
                ECUMEMImpl.this._ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as delivered, with no trimming or collapsing. " X "
         * stays " X ", unlike the ID.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                ECUMEMImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID value as delivered. Whitespace is kept, so OID and ID are normalised
         * differently.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                ECUMEMImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
