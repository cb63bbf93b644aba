/*
 * Holds five optional child objects (PROTOCOLS, FUNCTIONALGROUPS, ECUSHAREDDATAS, BASEVARIANTS,
 * ECUVARIANTS) on top of the fields inherited from ODXCATEGORYImpl, and moves them to and from
 * XML. serializeBody writes the inherited content first, then one wrapper element for each
 * non-null field in the fixed order PROTOCOLS, FUNCTIONAL-GROUPS, ECU-SHARED-DATAS, BASE-VARIANTS,
 * ECU-VARIANTS, and lets the child object fill the inside of each wrapper. The inner Unmarshaller
 * reads that same order back as a numbered state machine. It consumes each wrapper tag itself,
 * creates the matching Impl child at the first inner element, and resumes once the wrapper closes.
 * createRawValidator supplies a grammar that is built on first use and shared by all instances.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.BASEVARIANTS;
import com.torvatec.esys.domain.base.odx.DIAGLAYERCONTAINER;
import com.torvatec.esys.domain.base.odx.ECUSHAREDDATAS;
import com.torvatec.esys.domain.base.odx.ECUVARIANTS;
import com.torvatec.esys.domain.base.odx.FUNCTIONALGROUPS;
import com.torvatec.esys.domain.base.odx.PROTOCOLS;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Combines the five child slots with the serializer, unmarshaller and validator hooks, so one
 * instance is both the data holder and the target that its own Unmarshaller fills in.
 */
public class DIAGLAYERCONTAINERImpl extends com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl implements DIAGLAYERCONTAINER, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each slot stays null until a setter or the Unmarshaller assigns it. serializeBody writes no
     * element for a null slot, so null and absent mean the same thing in the XML.
     */
    protected FUNCTIONALGROUPS _FUNCTIONALGROUPS;
    protected PROTOCOLS _PROTOCOLS;
    protected BASEVARIANTS _BASEVARIANTS;
    protected ECUVARIANTS _ECUVARIANTS;
    protected ECUSHAREDDATAS _ECUSHAREDDATAS;
    public final static Class version = (JAXBVersion.class);

    /**
     * Cache for createRawValidator. It is static, so the first call from any instance fills it and
     * later calls from every instance reuse the same grammar.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DIAGLAYERCONTAINER.class;
    }

    public FUNCTIONALGROUPS getFUNCTIONALGROUPS() {
        return _FUNCTIONALGROUPS;
    }

    /**
     * Setters accept null, and a null value drops the corresponding wrapper element from the next
     * serializeBody output. The same applies to the four setters below.
     */
    public void setFUNCTIONALGROUPS(FUNCTIONALGROUPS value) {
        _FUNCTIONALGROUPS = ((FUNCTIONALGROUPS) value);
    }

    public PROTOCOLS getPROTOCOLS() {
        return _PROTOCOLS;
    }

    public void setPROTOCOLS(PROTOCOLS value) {
        _PROTOCOLS = ((PROTOCOLS) value);
    }

    public BASEVARIANTS getBASEVARIANTS() {
        return _BASEVARIANTS;
    }

    public void setBASEVARIANTS(BASEVARIANTS value) {
        _BASEVARIANTS = ((BASEVARIANTS) value);
    }

    public ECUVARIANTS getECUVARIANTS() {
        return _ECUVARIANTS;
    }

    public void setECUVARIANTS(ECUVARIANTS value) {
        _ECUVARIANTS = ((ECUVARIANTS) value);
    }

    public ECUSHAREDDATAS getECUSHAREDDATAS() {
        return _ECUSHAREDDATAS;
    }

    public void setECUSHAREDDATAS(ECUSHAREDDATAS value) {
        _ECUSHAREDDATAS = ((ECUSHAREDDATAS) value);
    }

    /**
     * Each call returns a new handler created through this instance's inner-class reference, so
     * every child it builds is stored into this object's fields and not into some other instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DIAGLAYERCONTAINERImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The inherited ODXCATEGORYImpl content is emitted before any of the five wrappers. The
        // wrappers must come after it to match the order the Unmarshaller expects.
        super.serializeBody(context);
        if (_PROTOCOLS!= null) {
            // Opens the wrapper in the empty namespace. The child object then writes only what
            // goes inside this wrapper, through the three childAs calls that follow.
            context.startElement("", "PROTOCOLS");
            if (_PROTOCOLS instanceof PROTOCOLS) {
                // Gives the child a chance to declare the namespace URIs it needs. This must
                // happen before endNamespaceDecls closes the declaration phase for this element.
                context.childAsURIs(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
            } else {
                if (_PROTOCOLS instanceof PROTOCOLS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "PROTOCOLS", _PROTOCOLS);
                }
            }
            // The serializer goes through three phases for each element: namespace declarations,
            // then attributes, then body. endNamespaceDecls and endAttributes close the first two,
            // so the childAsURIs, childAsAttributes and childAsBody calls must stay in exactly
            // this order.
            context.endNamespaceDecls();
            if (_PROTOCOLS instanceof PROTOCOLS) {
                // Writes the child's own attributes onto the PROTOCOLS wrapper, since the wrapper
                // is the element currently open.
                context.childAsAttributes(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
            } else {
                if (_PROTOCOLS instanceof PROTOCOLS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "PROTOCOLS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "PROTOCOLS", _PROTOCOLS);
                }
            }
            // After this call no further attribute can be added to the wrapper; everything the
            // child writes from here on becomes element content.
            context.endAttributes();
            if (_PROTOCOLS instanceof PROTOCOLS) {
                // The child writes its inner elements here. These are read back by PROTOCOLSImpl,
                // which the Unmarshaller spawns at the first PROTOCOL element.
                context.childAsBody(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
            } else {
                if (_PROTOCOLS instanceof PROTOCOLS) {
                    context.childAsBody(((JAXBObject) _PROTOCOLS), "PROTOCOLS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "PROTOCOLS", _PROTOCOLS);
                }
            }
            // Closes the wrapper. The Unmarshaller matches this end tag in state 6 and then moves
            // on to look for FUNCTIONAL-GROUPS.
            context.endElement();
        }
        // Second slot, written with the same three-phase pattern. Its position right after
        // PROTOCOLS matches the Unmarshaller's check in state 7.
        if (_FUNCTIONALGROUPS!= null) {
            // The element name is FUNCTIONAL-GROUPS with a hyphen, while the label passed to the
            // childAs calls is the field name without one. Only the element name ends up in the
            // XML.
            context.startElement("", "FUNCTIONAL-GROUPS");
            if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                context.childAsURIs(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
            } else {
                if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "FUNCTIONALGROUPS", _FUNCTIONALGROUPS);
                }
            }
            context.endNamespaceDecls();
            if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                context.childAsAttributes(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
            } else {
                if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "FUNCTIONAL-GROUPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "FUNCTIONALGROUPS", _FUNCTIONALGROUPS);
                }
            }
            context.endAttributes();
            if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                context.childAsBody(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
            } else {
                if (_FUNCTIONALGROUPS instanceof FUNCTIONALGROUPS) {
                    context.childAsBody(((JAXBObject) _FUNCTIONALGROUPS), "FUNCTIONALGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "FUNCTIONALGROUPS", _FUNCTIONALGROUPS);
                }
            }
            context.endElement();
        }
        // ECU-SHARED-DATAS is written third, ahead of BASE-VARIANTS, because the Unmarshaller
        // tests the wrappers in the order 13, then 16, then 22. Swapping any two blocks here would
        // make written documents fail to read back.
        if (_ECUSHAREDDATAS!= null) {
            // The wrapper name ends in DATAS, while the inner elements the Unmarshaller expects
            // inside it are named ECU-SHARED-DATA.
            context.startElement("", "ECU-SHARED-DATAS");
            if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                context.childAsURIs(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
            } else {
                if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUSHAREDDATAS", _ECUSHAREDDATAS);
                }
            }
            context.endNamespaceDecls();
            if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                context.childAsAttributes(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
            } else {
                if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-SHARED-DATAS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUSHAREDDATAS", _ECUSHAREDDATAS);
                }
            }
            context.endAttributes();
            if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                context.childAsBody(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
            } else {
                if (_ECUSHAREDDATAS instanceof ECUSHAREDDATAS) {
                    context.childAsBody(((JAXBObject) _ECUSHAREDDATAS), "ECUSHAREDDATAS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUSHAREDDATAS", _ECUSHAREDDATAS);
                }
            }
            context.endElement();
        }
        // Fourth slot. After it is written, the Unmarshaller reaches state 22, which is the only
        // state that can still accept ECU-VARIANTS.
        if (_BASEVARIANTS!= null) {
            context.startElement("", "BASE-VARIANTS");
            if (_BASEVARIANTS instanceof BASEVARIANTS) {
                context.childAsURIs(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
            } else {
                if (_BASEVARIANTS instanceof BASEVARIANTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "BASEVARIANTS", _BASEVARIANTS);
                }
            }
            context.endNamespaceDecls();
            if (_BASEVARIANTS instanceof BASEVARIANTS) {
                context.childAsAttributes(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
            } else {
                if (_BASEVARIANTS instanceof BASEVARIANTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "BASE-VARIANTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "BASEVARIANTS", _BASEVARIANTS);
                }
            }
            context.endAttributes();
            if (_BASEVARIANTS instanceof BASEVARIANTS) {
                context.childAsBody(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
            } else {
                if (_BASEVARIANTS instanceof BASEVARIANTS) {
                    context.childAsBody(((JAXBObject) _BASEVARIANTS), "BASEVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "BASEVARIANTS", _BASEVARIANTS);
                }
            }
            context.endElement();
        }
        // Last slot. Once it is written, the reading side has passed every check and sits in state
        // 28, where any further event belongs to the parent element.
        if (_ECUVARIANTS!= null) {
            context.startElement("", "ECU-VARIANTS");
            if (_ECUVARIANTS instanceof ECUVARIANTS) {
                context.childAsURIs(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
            } else {
                if (_ECUVARIANTS instanceof ECUVARIANTS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUVARIANTS", _ECUVARIANTS);
                }
            }
            context.endNamespaceDecls();
            if (_ECUVARIANTS instanceof ECUVARIANTS) {
                context.childAsAttributes(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
            } else {
                if (_ECUVARIANTS instanceof ECUVARIANTS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "ECU-VARIANTS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUVARIANTS", _ECUVARIANTS);
                }
            }
            context.endAttributes();
            if (_ECUVARIANTS instanceof ECUVARIANTS) {
                context.childAsBody(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
            } else {
                if (_ECUVARIANTS instanceof ECUVARIANTS) {
                    context.childAsBody(((JAXBObject) _ECUVARIANTS), "ECUVARIANTS");
                } else {
                    Util.handleTypeMismatchError(context, (this), "ECUVARIANTS", _ECUVARIANTS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Adds no attributes of its own. Each child's attributes are written onto its wrapper inside
     * serializeBody and never onto this element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Likewise contributes no namespace URIs beyond the inherited ones. Child URIs are declared
     * per wrapper in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Reports DIAGLAYERCONTAINER as the interface this implementation stands for, the same class
     * the private PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return DIAGLAYERCONTAINER.class;
    }

    /**
     * Builds the grammar only when the static cache is still null, then wraps it in a new
     * REDocumentDeclaration on every call. Each caller therefore gets its own validator over one
     * shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine walking the optional child elements in schema order
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the shared unmarshalling context. The string handed to the base
         * class is passed through unchanged, and the starting state is whatever the base class
         * sets.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------");
        }

        /**
         * Lets a handler begin partway through the sequence. For example, startState 7 skips the
         * PROTOCOLS check and starts by looking for FUNCTIONAL-GROUPS.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Names the object being filled, the enclosing DIAGLAYERCONTAINERImpl, so fields spawned
         * below land on that instance.
         */
        public Object owner() {
            return DIAGLAYERCONTAINERImpl.this;
        }

        /**
         * Dispatches a start tag on the current state. A state that does not match either advances
         * and retries the same event through continue outer, or breaks out to the base class.
         * Names are compared with ==, so matches depend on receiving the same String instances as
         * the literals, for example interned names.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                // State map: 1, 7, 13, 16 and 22 test for the next optional wrapper. 2, 8, 14, 17
                // and 23 are just inside a wrapper. 3–5, 9–11, 29–31, 18–20 and 24–26 step through
                // an xsi:type attribute on that wrapper. 6, 12, 15, 21 and 27 wait for the
                // wrapper's end tag, and 28 hands control back to the parent.
                switch (state) {
                    case  0 :
                        // After consumeAttribute the current handler may no longer be this one,
                        // because enterAttribute in state 0 spawns a fresh Unmarshaller at state
                        // 1. The start tag is therefore re-sent through getCurrentHandler rather
                        // than handled here.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  1 :
                        if (("PROTOCOLS" == ___local)&&("" == ___uri)) {
                            // Saves the wrapper's attributes so states 2, 8, 14, 17 and 23 can
                            // still look up an xsi:type on it. The popAttributes at the matching
                            // end tag releases them.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // PROTOCOLS is optional. Moving to state 7 and re-running the switch lets
                        // the same start tag be tested against FUNCTIONAL-GROUPS, and so on down
                        // the chain. Example: a document whose first wrapper is BASE-VARIANTS goes
                        // 1 → 7 → 13 → 16 and matches there.
                        state = 7;
                        continue outer;
                    case  7 :
                        if (("FUNCTIONAL-GROUPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return ;
                        }
                        state = 13;
                        continue outer;
                    case  22 :
                        // Last optional wrapper. If the tag is not ECU-VARIANTS, state 28 passes
                        // it up to the parent.
                        if (("ECU-VARIANTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 23;
                            return ;
                        }
                        state = 28;
                        continue outer;
                    case  31 :
                        // Reached only after an xsi:type attribute on ECU-SHARED-DATAS has been
                        // fully read (29 → 30 → 31). From here only the inner ECU-SHARED-DATA
                        // element is accepted.
                        if (("ECU-SHARED-DATA" == ___local)&&("" == ___uri)) {
                            // The child ECUSHAREDDATASImpl receives this first inner element. The
                            // 15 is the state this handler resumes in when control comes back,
                            // where it waits for the ECU-SHARED-DATAS end tag.
                            _ECUSHAREDDATAS = ((ECUSHAREDDATASImpl) spawnChildFromEnterElement((ECUSHAREDDATASImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  14 :
                        // Just inside the wrapper: either the first inner element starts the child
                        // directly, or an xsi:type still pending on the wrapper is consumed first
                        // and the tag is re-sent. Any other tag with no pending xsi:type goes to
                        // the base class.
                        if (("ECU-SHARED-DATA" == ___local)&&("" == ___uri)) {
                            _ECUSHAREDDATAS = ((ECUSHAREDDATASImpl) spawnChildFromEnterElement((ECUSHAREDDATASImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    case  16 :
                        if (("BASE-VARIANTS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return ;
                        }
                        state = 22;
                        continue outer;
                    case  28 :
                        // All five slots have been passed, so this start tag belongs to the
                        // parent's content and control returns to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  17 :
                        if (("BASE-VARIANT" == ___local)&&("" == ___uri)) {
                            // Hands the BASE-VARIANT element to a new BASEVARIANTSImpl. When the
                            // child finishes, this handler resumes in state 21 and waits for the
                            // BASE-VARIANTS end tag.
                            _BASEVARIANTS = ((BASEVARIANTSImpl) spawnChildFromEnterElement((BASEVARIANTSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    case  11 :
                        if (("FUNCTIONAL-GROUP" == ___local)&&("" == ___uri)) {
                            // Same as state 8, but reached after the xsi:type attribute on
                            // FUNCTIONAL-GROUPS has been read (9 → 10 → 11). There is no second
                            // attribute check on this path.
                            _FUNCTIONALGROUPS = ((FUNCTIONALGROUPSImpl) spawnChildFromEnterElement((FUNCTIONALGROUPSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  8 :
                        if (("FUNCTIONAL-GROUP" == ___local)&&("" == ___uri)) {
                            _FUNCTIONALGROUPS = ((FUNCTIONALGROUPSImpl) spawnChildFromEnterElement((FUNCTIONALGROUPSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    case  2 :
                        if (("PROTOCOL" == ___local)&&("" == ___uri)) {
                            // PROTOCOLSImpl takes over from the first PROTOCOL element, and this
                            // handler resumes in state 6. A PROTOCOLS wrapper with no PROTOCOL
                            // inside never reaches this line.
                            _PROTOCOLS = ((PROTOCOLSImpl) spawnChildFromEnterElement((PROTOCOLSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    case  13 :
                        // Third optional wrapper. If it is missing, the event moves on to the
                        // BASE-VARIANTS test in state 16.
                        if (("ECU-SHARED-DATAS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 14;
                            return ;
                        }
                        state = 16;
                        continue outer;
                    case  5 :
                        // Entered after the xsi:type attribute on PROTOCOLS has been read (3 → 4 →
                        // 5). Only the PROTOCOL element is accepted.
                        if (("PROTOCOL" == ___local)&&("" == ___uri)) {
                            _PROTOCOLS = ((PROTOCOLSImpl) spawnChildFromEnterElement((PROTOCOLSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  20 :
                        if (("BASE-VARIANT" == ___local)&&("" == ___uri)) {
                            _BASEVARIANTS = ((BASEVARIANTSImpl) spawnChildFromEnterElement((BASEVARIANTSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  26 :
                        if (("ECU-VARIANT" == ___local)&&("" == ___uri)) {
                            _ECUVARIANTS = ((ECUVARIANTSImpl) spawnChildFromEnterElement((ECUVARIANTSImpl.class), 27, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  23 :
                        if (("ECU-VARIANT" == ___local)&&("" == ___uri)) {
                            _ECUVARIANTS = ((ECUVARIANTSImpl) spawnChildFromEnterElement((ECUVARIANTSImpl.class), 27, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                }
                // Any state without a match, or a matched case that breaks, lets the base class
                // deal with the start tag. The break then ends the retry loop.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Handles end tags. The skip states 1, 7, 13, 16 and 22 cover a parent end tag that
         * arrives while trailing wrappers are absent. Example: after FUNCTIONAL-GROUPS closes
         * (state 13), the parent's end tag walks 13 → 16 → 22 → 28 and reverts to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  7 :
                        state = 13;
                        continue outer;
                    case  14 :
                        // An empty ECU-SHARED-DATAS wrapper arrives here with no inner element.
                        // Unless an xsi:type is pending, it falls to the base class, so each
                        // wrapper present must contain at least one inner element.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  23 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        // Control has come back from PROTOCOLSImpl. The matching end tag pops the
                        // attributes pushed at the wrapper's start, and FUNCTIONAL-GROUPS becomes
                        // the next candidate.
                        if (("PROTOCOLS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  1 :
                        state = 7;
                        continue outer;
                    case  15 :
                        // Closes the ECU-SHARED-DATAS wrapper after its child returned. Any other
                        // end tag in this state goes to the base class.
                        if (("ECU-SHARED-DATAS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return ;
                        }
                        break;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  28 :
                        // Every slot has been handled, so the end tag belongs to the parent and
                        // control reverts to it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  22 :
                        state = 28;
                        continue outer;
                    case  27 :
                        if (("ECU-VARIANTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 28;
                            return ;
                        }
                        break;
                    case  12 :
                        if (("FUNCTIONAL-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  21 :
                        if (("BASE-VARIANTS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 22;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Only xsi:type on an open wrapper is recognised here. Seeing it moves 2 → 3, 8 → 9, 14 →
         * 29, 17 → 18 or 23 → 24, and every other attribute goes to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  17 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  7 :
                        state = 13;
                        continue outer;
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // In the initial state, the attribute named by this test starts a new
                            // handler for the same object at state 1. From then on that handler
                            // receives the events, which is why state 0 elsewhere re-sends through
                            // getCurrentHandler.
                            spawnHandlerFromEnterAttribute((((Unmarshaller) DIAGLAYERCONTAINERImpl.this.new Unmarshaller(context))), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  22 :
                        // No wrapper can start at an attribute, so from state 22 the attribute is
                        // treated as the parent's and passed up via state 28.
                        state = 28;
                        continue outer;
                    case  14 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    case  28 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  23 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 24;
                            return ;
                        }
                        break;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  1 :
                        state = 7;
                        continue outer;
                    case  8 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  2 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * End of an attribute. The states 4, 10, 19, 25 and 30 mark the end of the xsi:type value
         * and step to 5, 11, 20, 26 and 31, which accept only the inner element. Skip states chain
         * to 28 as in the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  7 :
                        state = 13;
                        continue outer;
                    case  1 :
                        state = 7;
                        continue outer;
                    case  28 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  10 :
                        // Closing the xsi:type attribute on FUNCTIONAL-GROUPS leads to state 11,
                        // where only FUNCTIONAL-GROUP can follow.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  22 :
                        state = 28;
                        continue outer;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  23 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  4 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Text inside the xsi:type attribute advances one step (3 → 4, 9 → 10, 18 → 19, 24 → 25,
         * 29 → 30). The value itself is not stored. Text arriving in any state without a case,
         * such as 6 or 12, leaves the loop through the break and is dropped.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  2 :
                            // Inside an open wrapper, text is forwarded only if an xsi:type is
                            // still pending. Otherwise the return drops it without involving the
                            // base class.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  18 :
                            state = 19;
                            return ;
                        case  28 :
                            // Trailing text after all five slots belongs to the parent.
                            revertToParentFromText(value);
                            return ;
                        case  9 :
                            state = 10;
                            return ;
                        case  7 :
                            state = 13;
                            continue outer;
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  24 :
                            state = 25;
                            return ;
                        case  17 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  16 :
                            state = 22;
                            continue outer;
                        case  3 :
                            state = 4;
                            return ;
                        case  23 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  1 :
                            state = 7;
                            continue outer;
                        case  29 :
                            state = 30;
                            return ;
                        case  14 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  22 :
                            state = 28;
                            continue outer;
                        case  13 :
                            state = 16;
                            continue outer;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Any RuntimeException raised while dispatching text is handed to
                // handleUnexpectedTextException together with the offending value, rather than
                // propagating from this method.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
