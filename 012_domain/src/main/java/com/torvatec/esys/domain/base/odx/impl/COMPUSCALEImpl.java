/*
 * Holds one scale entry of a computation, made of up to seven child values, and converts it to and
 * from a stream of XML events. serializeBody writes each non-null child as its own element in a
 * fixed order: SHORT-LABEL, DESC, LOWER-LIMIT, UPPER-LIMIT, COMPU-INVERSE-VALUE, then COMPU-CONST
 * or COMPU-RATIONAL-COEFFS. The nested Unmarshaller reads that same order back as a numbered state
 * machine. Its five event methods share the inherited state field, and each child object it spawns
 * is stored straight into the outer instance's fields. createRawValidator builds a validator from
 * a grammar that is kept in a static field after the first call.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUCONST;
import com.torvatec.esys.domain.base.odx.COMPUINVERSEVALUE;
import com.torvatec.esys.domain.base.odx.COMPURATIONALCOEFFS;
import com.torvatec.esys.domain.base.odx.COMPUSCALE;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.LIMIT;
import com.torvatec.esys.domain.base.odx.TEXT;
import com.torvatec.esys.domain.base.odx.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler;
import com.torvatec.esys.domain.base.odx.impl.runtime.Util;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable;
import com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer;
import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Data holder plus the serializer, unmarshaller factory and validator hooks. The accessors only
 * assign and return references, with no checks, so every ordering and choice rule lives in
 * serializeBody and the Unmarshaller.
 */
public class COMPUSCALEImpl implements COMPUSCALE, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject {

    /**
     * Rational coefficients child. serializeBody writes it only while _COMPUCONST is null, and the
     * Unmarshaller fills it when it meets COMPU-RATIONAL-COEFFS followed by COMPU-NUMERATOR.
     */
    protected COMPURATIONALCOEFFS _COMPURATIONALCOEFFS;
    /**
     * Written as LOWER-LIMIT. On reading, it is filled by a LIMITImpl spawned from either the
     * INTERVAL-TYPE attribute or the element's text, whichever comes first.
     */
    protected LIMIT _LOWERLIMIT;
    /**
     * Written as UPPER-LIMIT, always after LOWER-LIMIT. It is read the same way as the lower limit
     * but closes in state 14 instead of 11.
     */
    protected LIMIT _UPPERLIMIT;
    /**
     * Written as SHORT-LABEL, the first child in the output. The Unmarshaller fills it with a
     * TEXTImpl.
     */
    protected TEXT _SHORTLABEL;
    /**
     * Constant child. When serialized it excludes _COMPURATIONALCOEFFS: COMPU-CONST is written
     * only while the coefficients field is null.
     */
    protected COMPUCONST _COMPUCONST;
    /**
     * Written as COMPU-INVERSE-VALUE, after both limits and before the constant or the
     * coefficients.
     */
    protected COMPUINVERSEVALUE _COMPUINVERSEVALUE;
    /**
     * Written as DESC, right after the short label. It is read back into a DESCRIPTIONImpl.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by all instances. It stays null until createRawValidator first runs, and
     * later calls reuse it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the primary interface class of this implementation.
     * 
     * @return
     *     The {@link COMPUSCALE} interface class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return COMPUSCALE.class;
    }

    public COMPURATIONALCOEFFS getCOMPURATIONALCOEFFS() {
        return _COMPURATIONALCOEFFS;
    }

    /**
     * Stores the reference as given. serializeBody writes COMPU-RATIONAL-COEFFS only when this
     * value is non-null and _COMPUCONST is null. If both are set, neither element appears in the
     * output.
     */
    public void setCOMPURATIONALCOEFFS(COMPURATIONALCOEFFS value) {
        _COMPURATIONALCOEFFS = value;
    }

    public LIMIT getLOWERLIMIT() {
        return _LOWERLIMIT;
    }

    public void setLOWERLIMIT(LIMIT value) {
        _LOWERLIMIT = value;
    }

    public LIMIT getUPPERLIMIT() {
        return _UPPERLIMIT;
    }

    public void setUPPERLIMIT(LIMIT value) {
        _UPPERLIMIT = value;
    }

    public TEXT getSHORTLABEL() {
        return _SHORTLABEL;
    }

    public void setSHORTLABEL(TEXT value) {
        _SHORTLABEL = value;
    }

    public COMPUCONST getCOMPUCONST() {
        return _COMPUCONST;
    }

    /**
     * Counterpart of setCOMPURATIONALCOEFFS. COMPU-CONST is written only when this value is
     * non-null and the coefficients field is null.
     */
    public void setCOMPUCONST(COMPUCONST value) {
        _COMPUCONST = value;
    }

    public COMPUINVERSEVALUE getCOMPUINVERSEVALUE() {
        return _COMPUINVERSEVALUE;
    }

    public void setCOMPUINVERSEVALUE(COMPUINVERSEVALUE value) {
        _COMPUINVERSEVALUE = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Returns a new handler bound to this instance. The handler writes each parsed child into this
     * object's fields instead of building a separate result object.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new COMPUSCALEImpl.Unmarshaller(context);
    }

    /**
     * Writes only the child elements. This element's own attributes and namespace URIs come from
     * serializeAttributes and serializeURIs, which write nothing. Each non-null field becomes one
     * element and each null field is skipped, so an instance with all fields null has an empty
     * body. The order of the blocks below fixes the element order in the output, and it matches
     * the only order the Unmarshaller accepts.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each child element goes through the same seven calls: startElement, childAsURIs,
        // endNamespaceDecls, childAsAttributes, endAttributes, childAsBody, endElement. The
        // serializer therefore receives the child's URIs, then its attributes, then its body, and
        // each phase is closed by its own end call before the next one starts.
        if (_SHORTLABEL!= null) {
            // The namespace argument is the same literal the Unmarshaller compares ___uri against.
            // Written and read names therefore line up only while both sides keep that literal.
            context.startElement("", "SHORT-LABEL");
            if ((_SHORTLABEL) instanceof TEXT) {
                // The instanceof test guards the cast to JAXBObject. The label object is handed
                // over as a child, so it contributes its own namespace URIs in this phase.
                context.childAsURIs(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            // Closes the namespace phase. This must come after every childAsURIs call for this
            // element and before any attribute is written.
            context.endNamespaceDecls();
            if ((_SHORTLABEL) instanceof TEXT) {
                // Second phase: the child writes its attributes onto the SHORT-LABEL start tag.
                context.childAsAttributes(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            context.endAttributes();
            if ((_SHORTLABEL) instanceof TEXT) {
                // Third phase, after endAttributes: the child writes its content, and endElement
                // then closes SHORT-LABEL.
                context.childAsBody(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _SHORTLABEL), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            context.endElement();
        }
        // DESC is written second, using the same seven-call sequence, with the DESCRIPTION value
        // acting as the child.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // LOWER-LIMIT and UPPER-LIMIT both hold LIMIT values and differ only in element name.
        // Lower is written first when both are set, which is the order the Unmarshaller expects.
        if (_LOWERLIMIT!= null) {
            context.startElement("", "LOWER-LIMIT");
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsURIs(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endNamespaceDecls();
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsAttributes(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "LIMIT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endAttributes();
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsBody(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.childAsBody(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endElement();
        }
        // Upper limit block. It is identical to the lower one except for the element name and
        // field.
        if (_UPPERLIMIT!= null) {
            context.startElement("", "UPPER-LIMIT");
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsURIs(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endNamespaceDecls();
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsAttributes(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "LIMIT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endAttributes();
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsBody(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.childAsBody(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endElement();
        }
        // COMPU-INVERSE-VALUE comes after the limits. On reading, a LOWER-LIMIT that appears after
        // it would reach state 21, which accepts only the constant or the coefficients.
        if (_COMPUINVERSEVALUE!= null) {
            context.startElement("", "COMPU-INVERSE-VALUE");
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsURIs(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsAttributes(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPU-INVERSE-VALUE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endAttributes();
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsBody(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.childAsBody(((JAXBObject) _COMPUINVERSEVALUE), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endElement();
        }
        // Choice between the constant and the coefficients. Constant set with coefficients null
        // writes COMPU-CONST. Coefficients set with constant null writes COMPU-RATIONAL-COEFFS.
        // Both null, or both set, meets neither condition, and the body ends after the inverse
        // value.
        if (((_COMPURATIONALCOEFFS) == null)&&(_COMPUCONST!= null)) {
            context.startElement("", "COMPU-CONST");
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsURIs(((JAXBObject) _COMPUCONST), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _COMPUCONST), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsAttributes(((JAXBObject) _COMPUCONST), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPU-CONST"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _COMPUCONST), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endAttributes();
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsBody(((JAXBObject) _COMPUCONST), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.childAsBody(((JAXBObject) _COMPUCONST), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endElement();
        } else {
            // Reached when the first condition failed. It writes the coefficients only when the
            // constant is null, so both fields being set still writes nothing here.
            if ((_COMPURATIONALCOEFFS!= null)&&(_COMPUCONST == null)) {
                context.startElement("", "COMPU-RATIONAL-COEFFS");
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsURIs(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endNamespaceDecls();
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsAttributes(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(javax.xml.bind.DatatypeConverter.printQName(new javax.xml.namespace.QName("", "COMPU-RATIONAL-COEFFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endAttributes();
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsBody(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.childAsBody(((JAXBObject) _COMPURATIONALCOEFFS), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Intentionally empty: this element has no attributes of its own. Each child's attributes are
     * written inside serializeBody through childAsAttributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason: namespace URIs are declared per child inside serializeBody
     * through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the interface this implementation represents. The private PRIMARY_INTERFACE_CLASS
     * returns the same class.
     */
    public Class getPrimaryInterface() {
        return COMPUSCALE.class;
    }

    /**
     * Builds a validator over the cached grammar. Only the first call deserializes the grammar
     * into the static field, and later calls skip that step.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        // A new REDocumentDeclaration is created on every call, so each caller gets its own
        // declaration object wrapped around the one shared grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one COMPU-SCALE element. The inherited int state records how far
     * through the fixed child order parsing has got. Each event method switches on it and does one
     * of three things: consumes the event, hands it to a spawned or current child handler, or
     * moves to a later state. A case that merely skips an optional child sets state and uses
     * continue to rerun the switch with the same event. A case that breaks passes the event to the
     * super method. State 24 marks a complete element.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller. The handler shares the context with its parent and child
         * handlers, and that context holds the pushed attributes read by getAttribute and
         * consumeAttribute.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------------------------");
        }

        /**
         * Lets a caller start part way through. For example, startState 21 goes straight to
         * expecting COMPU-CONST or COMPU-RATIONAL-COEFFS. The assignment must follow this(context)
         * so that it replaces whatever state the base constructor set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object every parsed child is assigned to.
         */
        public Object owner() {
            return COMPUSCALEImpl.this;
        }

        /**
         * State map shared by all event methods. 0 is before SHORT-LABEL, with 1-2 and 39-41
         * inside it. 3 is before DESC, with 4-8 inside. 9 is before LOWER-LIMIT, with 10-11 and
         * 36-38 inside. 12 is before UPPER-LIMIT, with 13-14 and 33-35 inside. 15 is before
         * COMPU-INVERSE-VALUE, with 16-20 inside. 21 chooses between COMPU-CONST (28-32) and
         * COMPU-RATIONAL-COEFFS (22-27). 24 is finished. The runs 5-7, 17-19, 25-27, 29-31, 33-35,
         * 36-38 and 39-41 follow an xsi:type attribute and rejoin the main path.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // Declared once outside the loop. Each case assigns attIdx before reading it, so no
            // value carries over between passes.
            int attIdx;
            UnmarshallingEventHandler child;
            // The loop exists only for the continue statements. Skipping cases advance state and
            // re-dispatch the same start tag until some case consumes it or breaks.
            do {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, which matches only when the caller passes
                        // the very String instances of these literals, such as interned names. An
                        // equal but distinct string is treated as a different name.
                        if (("SHORT-LABEL" == ___local)&&("" == ___uri)) {
                            // SHORT-LABEL's attributes are pushed so that states 1 and 41 can look
                            // them up and consume them. The matching popAttributes runs in state 2
                            // when the end tag arrives.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // SHORT-LABEL is optional, so any other start tag moves to state 3 and is
                        // tried again in the same call. Example: <LOWER-LIMIT> at state 0 passes 0
                        // → 3 → 9, is taken there, and leaves state 10.
                        state = 3;
                        continue;
                    // Inside SHORT-LABEL before its content. If a pushed attribute this state
                    // expects is still pending, it is consumed first, and the start tag is then
                    // re-sent to whatever handler the context reports as current.
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // No expected attribute is pending, so the start tag is not accepted
                        // inside SHORT-LABEL and goes to super.enterElement.
                        break;
                    case  3 :
                        // DESC is optional as well. Its attributes are pushed with the flag false,
                        // unlike SHORT-LABEL and the two limits, which pass true.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // No DESC, so move to state 9 and retry the same tag against LOWER-LIMIT.
                        state = 9;
                        continue;
                    // Inside DESC. Unlike state 1, every path here ends with a forwarded event or
                    // a DESCRIPTIONImpl child, so no start tag reaches super. The child is given
                    // state 8, where the closing DESC tag is handled.
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type attribute on DESC has been read through states 5
                    // and 6. It behaves like state 4 without the type check and likewise always
                    // ends in a DESCRIPTIONImpl child returning to 8.
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    // LOWER-LIMIT is optional. A tag that does not match drops to state 12 to be
                    // tried as UPPER-LIMIT.
                    case  9 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    // Inside LOWER-LIMIT. A pending INTERVAL-TYPE or xsi:type attribute is
                    // consumed and the tag forwarded. With neither pending, the tag reaches super.
                    case  10 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Same pattern as state 9, for UPPER-LIMIT. A missing upper limit moves on to
                    // state 15.
                    case  12 :
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // Same pattern as state 10, for UPPER-LIMIT, with state 14 as its closing
                    // state.
                    case  13 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // COMPU-INVERSE-VALUE is optional. Without it, state 21 is next, where one of
                    // the two required alternatives must appear.
                    case  15 :
                        if (("COMPU-INVERSE-VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 21;
                        continue;
                    // Inside COMPU-INVERSE-VALUE. The content tag spawns a COMPUINVERSEVALUEImpl
                    // that returns to state 20. A pending xsi:type attribute is consumed and
                    // forwarded instead.
                    case  16 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUINVERSEVALUE = ((COMPUINVERSEVALUEImpl) spawnChildFromEnterElement((COMPUINVERSEVALUEImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after COMPU-INVERSE-VALUE's xsi:type attribute (states 17 and 18).
                    // Only the content tag is accepted, still returning to 20.
                    case  19 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUINVERSEVALUE = ((COMPUINVERSEVALUEImpl) spawnChildFromEnterElement((COMPUINVERSEVALUEImpl.class), 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // There is no skip case here. After the optional children, a start tag must be
                    // COMPU-CONST (to 28) or COMPU-RATIONAL-COEFFS (to 22), and anything else goes
                    // to super. Example: <SHORT-LABEL> arriving after DESC goes 9 → 12 → 15 → 21
                    // and is refused, so children must arrive in the serialized order.
                    case  21 :
                        if (("COMPU-CONST" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        if (("COMPU-RATIONAL-COEFFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return ;
                        }
                        break;
                    // Inside COMPU-RATIONAL-COEFFS. A COMPU-NUMERATOR tag starts the coefficients
                    // child, which returns at state 23 for the closing COMPU-RATIONAL-COEFFS tag.
                    case  22 :
                        if (("COMPU-NUMERATOR" == ___local)&&("" == ___uri)) {
                            _COMPURATIONALCOEFFS = ((COMPURATIONALCOEFFSImpl) spawnChildFromEnterElement((COMPURATIONALCOEFFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Finished. A further start tag belongs to the parent, so it is handed back
                    // through revertToParentFromEnterElement.
                    case  24 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Reached after COMPU-RATIONAL-COEFFS's xsi:type attribute (states 25 and 26).
                    // Only COMPU-NUMERATOR is accepted, still returning to 23.
                    case  27 :
                        if (("COMPU-NUMERATOR" == ___local)&&("" == ___uri)) {
                            _COMPURATIONALCOEFFS = ((COMPURATIONALCOEFFSImpl) spawnChildFromEnterElement((COMPURATIONALCOEFFSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Inside COMPU-CONST. The content tag spawns a COMPUCONSTImpl returning to
                    // state 32. A pending xsi:type attribute is consumed and the tag forwarded
                    // otherwise.
                    case  28 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after COMPU-CONST's xsi:type attribute (states 29 and 30). Only the
                    // content tag is accepted, returning to 32.
                    case  31 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // States 35 and 38 follow an xsi:type on UPPER-LIMIT and LOWER-LIMIT
                    // respectively. Only a pending INTERVAL-TYPE attribute can still be consumed
                    // before the tag is forwarded.
                    case  35 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Follows an xsi:type on SHORT-LABEL (states 39 and 40). It behaves like state
                    // 1 without the type check.
                    case  41 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // Every break lands here, so the base handler deals with any start tag the current
                // state does not expect. The trailing break then leaves the loop.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            } while (true);
        }

        /**
         * Handles end tags using the same state map. States 2, 8, 11, 14, 20, 23 and 32 are where
         * a child's closing tag is expected. Each one pops the attributes pushed at that child's
         * start tag and moves to the next child slot. Example: </LOWER-LIMIT> at state 11 pops and
         * sets state 12.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler child;
            do {
                switch (state) {
                    // Optional children may be absent, so an end tag walks 0 → 3 → 9 → 12 → 15 →
                    // 21. State 21 has no case, so an element ending without a constant or
                    // coefficients reaches super.leaveElement.
                    case  0 :
                        state = 3;
                        continue;
                    // End tag inside SHORT-LABEL while an expected attribute is still pending. The
                    // attribute is consumed and the end tag forwarded to the current handler.
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // SHORT-LABEL closes here after its TEXTImpl child has returned to state 2.
                    case  2 :
                        if (("SHORT-LABEL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 9;
                        continue;
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // With nothing pending, an end tag inside DESC still assigns _DESC from a
                        // DESCRIPTIONImpl spawned on that end tag. An empty DESC therefore still
                        // reaches the child handler.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    // DESC closes here. State 9 then waits for LOWER-LIMIT or a later child.
                    case  8 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // LOWER-LIMIT closes here and moves to the UPPER-LIMIT slot.
                    case  11 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // UPPER-LIMIT closes here and moves to the inverse value slot.
                    case  14 :
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // COMPU-INVERSE-VALUE closes here. State 21 then requires the constant or the
                    // coefficients.
                    case  20 :
                        if (("COMPU-INVERSE-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // COMPU-RATIONAL-COEFFS closes into state 24, the finished state.
                    case  23 :
                        if (("COMPU-RATIONAL-COEFFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    // Finished. The parent's own end tag arrives here and is handed back to the
                    // parent.
                    case  24 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // COMPU-CONST also closes into 24, so both alternatives end the element the
                    // same way.
                    case  32 :
                        if (("COMPU-CONST" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  35 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  41 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute starts. An xsi:type on a child enters a side path. For example, at
         * state 10 it goes to 36, the type's text moves 36 → 37, its end moves 37 → 38, and 38
         * then waits for INTERVAL-TYPE. Other recognised attributes spawn the child object at
         * once, so the child receives the attribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    // The skipping cases mirror enterElement, so an attribute event that arrives
                    // before the current child is reached still finds its state.
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        // The attribute this state expects spawns the TEXTImpl for _SHORTLABEL,
                        // which returns at state 2.
                        if (("" == ___local)&&("" == ___uri)) {
                            _SHORTLABEL = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on SHORT-LABEL. Its value text only moves 39 → 40 and is not
                        // stored by this handler.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
                            return ;
                        }
                        break;
                    case  3 :
                        state = 9;
                        continue;
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on DESC enters state 5. Any other attribute spawns a
                        // DESCRIPTIONImpl returning to 8, so DESC never sends an attribute to
                        // super.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  7 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        // INTERVAL-TYPE on LOWER-LIMIT spawns the LIMITImpl immediately so the
                        // child sees the attribute. State 11 then waits for the closing tag.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            _LOWERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 36;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        // Same as state 10 for UPPER-LIMIT, returning to 14. xsi:type leads to 33
                        // instead.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            _UPPERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 33;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue;
                    case  16 :
                        // COMPU-INVERSE-VALUE accepts only xsi:type as an attribute here. Any
                        // other attribute reaches super.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        break;
                    case  22 :
                        // COMPU-RATIONAL-COEFFS follows the same rule, entering 25. State 28 below
                        // does the same for COMPU-CONST, entering 29.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  24 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    // After xsi:type on UPPER-LIMIT, INTERVAL-TYPE still spawns the LIMITImpl into
                    // _UPPERLIMIT, returning to 14.
                    case  35 :
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            _UPPERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // Mirror of state 35 for LOWER-LIMIT, returning to 11.
                    case  38 :
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            _LOWERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    // Side path for SHORT-LABEL. The attribute spawns the TEXTImpl, returning to 2
                    // as state 1 does.
                    case  41 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _SHORTLABEL = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 2, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                // Attributes that the current state does not expect go to the base handler.
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles attribute ends. Cases 6, 18, 26, 30, 34, 37 and 40 finish an xsi:type side path
         * by moving to the state that resumes normal content (7, 19, 27, 31, 35, 38 and 41). The
         * remaining cases forward to a pending attribute's handler or skip, as the other event
         * methods do.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            UnmarshallingEventHandler child;
            do {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        state = 9;
                        continue;
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // With nothing pending, an attribute end inside DESC spawns the
                        // DESCRIPTIONImpl, as every other DESC path does.
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  7 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  15 :
                        state = 21;
                        continue;
                    case  16 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Ends the xsi:type attribute on COMPU-INVERSE-VALUE. State 19 then accepts
                    // only the content tag.
                    case  18 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 19;
                            return ;
                        }
                        break;
                    case  22 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  26 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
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
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  35 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  37 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 38;
                            return ;
                        }
                        break;
                    case  38 :
                        attIdx = context.getAttribute("", "INTERVAL-TYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Ends the xsi:type attribute on SHORT-LABEL. State 41 then behaves like state
                    // 1 without a second type check.
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    case  41 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            child = context.getCurrentHandler();
                            child.leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            } while (true);
        }

        /**
         * Handles character content. Text creates most children when no attribute is pending. For
         * example, "0" inside LOWER-LIMIT at state 10 spawns a LIMITImpl returning to 11, and the
         * following </LOWER-LIMIT> pops to 12. The side states 5, 17, 25, 29, 33, 36 and 39 treat
         * text as an xsi:type value and only advance by one.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch (state) {
                        // Same skip chain as elsewhere. Text seen before any child moves through
                        // the optional slots until it reaches a state that has a case.
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            // attIdx is declared in this case and reused by later cases, because a
                            // switch body is one block scope. Moving or removing case 1 would
                            // leave the later uses undeclared.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // No attribute is pending, so the text itself creates the TEXTImpl for
                            // _SHORTLABEL, which returns at state 2.
                            _SHORTLABEL = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 2, value));
                            return ;
                        case  3 :
                            state = 9;
                            continue;
                        case  4 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 8, value));
                            return ;
                        // Value of DESC's xsi:type attribute. It only advances to state 6 and the
                        // text is not kept.
                        case  5 :
                            state = 6;
                            return ;
                        case  7 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 8, value));
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // Text content of LOWER-LIMIT creates the LIMITImpl directly when no
                            // INTERVAL-TYPE attribute is pending.
                            _LOWERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 11, value));
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  13 :
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            _UPPERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 14, value));
                            return ;
                        case  15 :
                            state = 21;
                            continue;
                        case  16 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // Text inside COMPU-INVERSE-VALUE with no pending xsi:type is not
                            // taken here. Unlike the other event methods, this break calls no
                            // super method.
                            break;
                        case  17 :
                            state = 18;
                            return ;
                        case  22 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            break;
                        // Text after the element is complete is handed back to the parent.
                        case  24 :
                            revertToParentFromText(value);
                            return ;
                        case  25 :
                            state = 26;
                            return ;
                        case  28 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            break;
                        case  29 :
                            state = 30;
                            return ;
                        case  33 :
                            state = 34;
                            return ;
                        case  35 :
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // After an xsi:type on UPPER-LIMIT, text still creates the upper limit
                            // child, returning to 14.
                            _UPPERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 14, value));
                            return ;
                        case  36 :
                            state = 37;
                            return ;
                        case  38 :
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // Mirror of state 35 for the lower limit, returning to 11.
                            _LOWERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 11, value));
                            return ;
                        case  39 :
                            state = 40;
                            return ;
                        case  41 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                UnmarshallingEventHandler child = context.getCurrentHandler();
                                child.text(value);
                                return ;
                            }
                            // Side path for SHORT-LABEL. Text creates the TEXTImpl just as in
                            // state 1.
                            _SHORTLABEL = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 2, value));
                            return ;
                    }
                    // States with no case here, such as 2, 8 or 21, leave the loop without any
                    // call. Text arriving in those states is dropped without error.
                    break;
                } while (true);
            } catch (RuntimeException e) {
                // Runtime exceptions thrown while handling text are passed to
                // handleUnexpectedTextException together with the text value, instead of
                // propagating out of handleText.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
