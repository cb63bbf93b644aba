/*
 * Holds one COMPU-SCALE entry and moves it to and from XML. Its parts are an optional short label,
 * description, lower limit, upper limit and inverse value, followed by either a constant or a set
 * of rational coefficients. serializeBody writes each present part as a child element in that
 * fixed order. The inner Unmarshaller does the reverse: it walks the same order as a numbered
 * state machine driven by element, attribute and text events, and stores each parsed part in this
 * object's fields. createRawValidator supplies a schema validator built from a grammar cached in a
 * static field.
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
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Plain data holder whose seven fields are read only by the getters, by serializeBody and by the
 * inner Unmarshaller, which assigns them directly through COMPUSCALEImpl.this. None of the setters
 * checks its argument or touches another field, so callers keep the constant-versus-coefficients
 * choice consistent themselves.
 */
public class COMPUSCALEImpl implements COMPUSCALE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Rational coefficients, one side of a two-way choice with _COMPUCONST. serializeBody writes
     * this element only when this field is set and _COMPUCONST is null. The Unmarshaller fills it
     * only when the input holds COMPU-RATIONAL-COEFFS instead of COMPU-CONST.
     */
    protected COMPURATIONALCOEFFS _COMPURATIONALCOEFFS;
    /**
     * Lower and upper limits share the LIMIT type. The Unmarshaller builds each as a LIMITImpl
     * from the element's INTERVAL-TYPE attribute or its text. The two are kept apart only by
     * whether the enclosing element was LOWER-LIMIT or UPPER-LIMIT.
     */
    protected LIMIT _LOWERLIMIT;
    protected LIMIT _UPPERLIMIT;
    /**
     * Written and read as the SHORT-LABEL element, the first child in document order. The
     * Unmarshaller creates a TEXTImpl for it from either an attribute event or the element's text.
     */
    protected TEXT _SHORTLABEL;
    /**
     * Constant alternative to _COMPURATIONALCOEFFS. serializeBody writes COMPU-CONST only when
     * _COMPURATIONALCOEFFS is null and this field is not.
     */
    protected COMPUCONST _COMPUCONST;
    protected COMPUINVERSEVALUE _COMPUINVERSEVALUE;
    /**
     * Written and read as the DESC element, second in order. Unlike the other parts, the
     * Unmarshaller builds a DESCRIPTIONImpl for it on almost any event that arrives inside DESC,
     * including the element's end when DESC is empty.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance. It stays null until the first createRawValidator call,
     * which deserializes it once; later calls reuse the cached object.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface returns, so the two always agree
     * on COMPUSCALE as the public type.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (COMPUSCALE.class);
    }

    @Override
    public COMPURATIONALCOEFFS getCOMPURATIONALCOEFFS() {
        return _COMPURATIONALCOEFFS;
    }

    @Override
    public void setCOMPURATIONALCOEFFS(COMPURATIONALCOEFFS value) {
        _COMPURATIONALCOEFFS = value;
    }

    @Override
    public LIMIT getLOWERLIMIT() {
        return _LOWERLIMIT;
    }

    @Override
    public void setLOWERLIMIT(LIMIT value) {
        _LOWERLIMIT = value;
    }

    @Override
    public LIMIT getUPPERLIMIT() {
        return _UPPERLIMIT;
    }

    @Override
    public void setUPPERLIMIT(LIMIT value) {
        _UPPERLIMIT = value;
    }

    @Override
    public TEXT getSHORTLABEL() {
        return _SHORTLABEL;
    }

    @Override
    public void setSHORTLABEL(TEXT value) {
        _SHORTLABEL = value;
    }

    @Override
    public COMPUCONST getCOMPUCONST() {
        return _COMPUCONST;
    }

    @Override
    public void setCOMPUCONST(COMPUCONST value) {
        _COMPUCONST = value;
    }

    @Override
    public COMPUINVERSEVALUE getCOMPUINVERSEVALUE() {
        return _COMPUINVERSEVALUE;
    }

    @Override
    public void setCOMPUINVERSEVALUE(COMPUINVERSEVALUE value) {
        _COMPUINVERSEVALUE = value;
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
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPUSCALEImpl.Unmarshaller(context);
    }

    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each child block follows the same phase order on the serializer: open the element, let
        // the child declare namespaces, close namespace declarations, let the child write
        // attributes, close attributes, let the child write its body, close the element.
        // Reordering these calls would put attributes after content.
        if (_SHORTLABEL!= null) {
            // Child elements are written with an empty namespace URI, which matches the
            // Unmarshaller's check that ___uri equals "" for every element it accepts.
            context.startElement("", "SHORT-LABEL");
            if ((_SHORTLABEL) instanceof TEXT) {
                // First of the three passes over the child. The field name passed alongside lets
                // the serializer report which property the child belongs to.
                context.childAsURIs(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            // Must come after every child's namespace pass and before any attribute is written,
            // because the serializer separates these phases by these explicit calls.
            context.endNamespaceDecls();
            if ((_SHORTLABEL) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            // Closes the attribute phase of the SHORT-LABEL start tag; anything the child writes
            // after this point becomes element content.
            context.endAttributes();
            if ((_SHORTLABEL) instanceof TEXT) {
                // Writes the label's content. The matching endElement below closes SHORT-LABEL
                // only after all of that content has been emitted.
                context.childAsBody(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
            } else {
                if ((_SHORTLABEL) instanceof TEXT) {
                    context.childAsBody(((JAXBObject)(_SHORTLABEL)), "SHORTLABEL");
                } else {
                    Util.handleTypeMismatchError(context, this, "SHORTLABEL", _SHORTLABEL);
                }
            }
            context.endElement();
        }
        // DESC is written second, right after SHORT-LABEL, using the same namespace, attribute and
        // body passes; it is omitted when the field is null.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)(_DESC)), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)(_DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // LOWER-LIMIT comes third. Its child object supplies the INTERVAL-TYPE attribute and the
        // value through the attribute and body passes.
        if (_LOWERLIMIT!= null) {
            context.startElement("", "LOWER-LIMIT");
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsURIs(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endNamespaceDecls();
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsAttributes(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "LIMIT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endAttributes();
            if ((_LOWERLIMIT) instanceof LIMIT) {
                context.childAsBody(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
            } else {
                if ((_LOWERLIMIT) instanceof LIMIT) {
                    context.childAsBody(((JAXBObject)(_LOWERLIMIT)), "LOWERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
                }
            }
            context.endElement();
        }
        // UPPER-LIMIT comes fourth and uses the same LIMIT type as LOWER-LIMIT. Only the element
        // name distinguishes the two in the output.
        if (_UPPERLIMIT!= null) {
            context.startElement("", "UPPER-LIMIT");
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsURIs(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endNamespaceDecls();
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsAttributes(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "LIMIT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endAttributes();
            if ((_UPPERLIMIT) instanceof LIMIT) {
                context.childAsBody(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
            } else {
                if ((_UPPERLIMIT) instanceof LIMIT) {
                    context.childAsBody(((JAXBObject)(_UPPERLIMIT)), "UPPERLIMIT");
                } else {
                    Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
                }
            }
            context.endElement();
        }
        // COMPU-INVERSE-VALUE comes fifth and is the last optional part before the required
        // constant-or-coefficients choice.
        if (_COMPUINVERSEVALUE!= null) {
            context.startElement("", "COMPU-INVERSE-VALUE");
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsURIs(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsAttributes(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "COMPU-INVERSE-VALUE"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endAttributes();
            if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                context.childAsBody(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
            } else {
                if ((_COMPUINVERSEVALUE) instanceof COMPUINVERSEVALUE) {
                    context.childAsBody(((JAXBObject)(_COMPUINVERSEVALUE)), "COMPUINVERSEVALUE");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUINVERSEVALUE", _COMPUINVERSEVALUE);
                }
            }
            context.endElement();
        }
        // Picks at most one of the two alternatives. With coefficients set and the constant null,
        // COMPU-RATIONAL-COEFFS is written. With coefficients null and the constant set, the outer
        // test fails and COMPU-CONST is written. With both null, the outer test passes, the inner
        // test fails and nothing is written. With both set, the same happens and again nothing is
        // written.
        if ((_COMPURATIONALCOEFFS!= null)||(_COMPUCONST == null)) {
            // Reached when the coefficients are set or both fields are null. This narrower test
            // keeps only the case where the coefficients are set and the constant is null.
            if ((_COMPURATIONALCOEFFS!= null)&&(_COMPUCONST == null)) {
                context.startElement("", "COMPU-RATIONAL-COEFFS");
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsURIs(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endNamespaceDecls();
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsAttributes(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "COMPU-RATIONAL-COEFFS"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endAttributes();
                if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                    context.childAsBody(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                } else {
                    if ((_COMPURATIONALCOEFFS) instanceof COMPURATIONALCOEFFS) {
                        context.childAsBody(((JAXBObject)(_COMPURATIONALCOEFFS)), "COMPURATIONALCOEFFS");
                    } else {
                        Util.handleTypeMismatchError(context, this, "COMPURATIONALCOEFFS", _COMPURATIONALCOEFFS);
                    }
                }
                context.endElement();
            }
        } else {
            // Reached only when the coefficients are null and the constant is set, so the constant
            // is written as COMPU-CONST.
            context.startElement("", "COMPU-CONST");
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsURIs(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endNamespaceDecls();
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsAttributes(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "COMPU-CONST"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endAttributes();
            if ((_COMPUCONST) instanceof COMPUCONST) {
                context.childAsBody(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
            } else {
                if ((_COMPUCONST) instanceof COMPUCONST) {
                    context.childAsBody(((JAXBObject)(_COMPUCONST)), "COMPUCONST");
                } else {
                    Util.handleTypeMismatchError(context, this, "COMPUCONST", _COMPUCONST);
                }
            }
            context.endElement();
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    @Override
    public Class getPrimaryInterface() {
        return (COMPUSCALE.class);
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that builds a COMPUSCALEImpl from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // Passes the context and a fixed string to the base handler. The protected constructor
            // below reuses this one and then overrides the starting state.
            super(context, "------------------------------------------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the initial one. It calls
         * the public constructor first so the context is set before state is assigned.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        @Override
        public Object owner() {
            return (COMPUSCALEImpl.this);
        }

        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            // The loop lets skip states change state and continue, so one start tag can fall
            // through several optional parts. For example, COMPU-CONST arriving at state 0 passes
            // through states 6, 9, 15 and 18 before state 24 accepts it.
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, so a match needs the caller to pass the same
                        // String instances as these literals, not merely equal text.
                        if (("SHORT-LABEL" == ___local)&&("" == ___uri)) {
                            // Saves the element's attributes so later states can look them up and
                            // consume them. The flag passed is true for SHORT-LABEL, LOWER-LIMIT
                            // and UPPER-LIMIT, and false for the other four children.
                            context.pushAttributes(attrs, true);
                            state = 1;
                            return ;
                        }
                        // SHORT-LABEL is optional. Any other element moves the machine to the DESC
                        // check and is re-examined there in the same call.
                        state = 6;
                        continue;
                    case  1 :
                        {
                            // Inside SHORT-LABEL, an attribute still pending in the pushed set is
                            // consumed first. The same start event is then re-sent to the
                            // context's current handler, so it reaches the handler that consuming
                            // the attribute may have installed.
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            // The xsi:type attribute is consumed the same way. Its enterAttribute
                            // event moves this machine to state 2 before the start event is
                            // re-sent.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 4 is SHORT-LABEL after its xsi:type attribute has been read. Only the
                    // other pending attribute is checked here, since the type attribute has
                    // already been consumed.
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // DESC is optional too; without it the machine moves on to the LOWER-LIMIT
                    // check and re-examines the same element.
                    case  6 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            // Saves the DESC element's attributes, with the flag false as for the
                            // other children that are not label or limit elements.
                            context.pushAttributes(attrs, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    // Inside DESC, a pending attribute is consumed and the event re-sent. If none
                    // applies and xsi:type is absent, a DESCRIPTIONImpl child is spawned for the
                    // element, and control returns at state 8.
                    case  7 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                // spawnChildFromEnterElement creates the child, hands it the
                                // current event and arranges for this machine to resume at state
                                // 8, where only the closing DESC tag is accepted.
                                COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            // The xsi:type check comes after the empty-name element check, so a
                            // type attribute on DESC is consumed before the child is created at
                            // the fallback below.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            // Any other start tag inside DESC is treated as the start of the
                            // description's content and goes to a new DESCRIPTIONImpl.
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                    // LOWER-LIMIT is optional; without it the same element is re-examined against
                    // UPPER-LIMIT.
                    case  9 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue;
                    // Inside LOWER-LIMIT, a pending INTERVAL-TYPE attribute is consumed first,
                    // which spawns the LIMITImpl child through enterAttribute. A pending xsi:type
                    // is consumed next, moving to state 11. Either way the start event is re-sent.
                    case  10 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 13 is LOWER-LIMIT after xsi:type has been read, so only INTERVAL-TYPE
                    // is still checked before the event goes to the base handler.
                    case  13 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // UPPER-LIMIT is optional; without it the element is re-examined against
                    // COMPU-INVERSE-VALUE.
                    case  15 :
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    // Same handling as LOWER-LIMIT, except that the child goes into _UPPERLIMIT
                    // and the type attribute leads to state 36 instead of 11.
                    case  16 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // COMPU-INVERSE-VALUE is optional; without it the element moves on to the
                    // required choice at state 24.
                    case  18 :
                        if (("COMPU-INVERSE-VALUE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue;
                    // Inside COMPU-INVERSE-VALUE, a start tag with an empty name spawns the
                    // COMPUINVERSEVALUEImpl child, which resumes at state 23. Otherwise a pending
                    // xsi:type attribute is consumed, moving to state 20.
                    case  19 :
                        {
                            if (("" == ___local)&&("" == ___uri)) {
                                COMPUSCALEImpl.this._COMPUINVERSEVALUE = ((COMPUINVERSEVALUEImpl) spawnChildFromEnterElement((COMPUINVERSEVALUEImpl.class), 23, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 22 follows a consumed xsi:type attribute on COMPU-INVERSE-VALUE; only
                    // the child-spawning check remains.
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._COMPUINVERSEVALUE = ((COMPUINVERSEVALUEImpl) spawnChildFromEnterElement((COMPUINVERSEVALUEImpl.class), 23, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break;
                    // Unlike the earlier checks, this state has no skip: one of COMPU-CONST or
                    // COMPU-RATIONAL-COEFFS must start here. Any other element, or an end tag,
                    // goes to the base handler.
                    case  24 :
                        if (("COMPU-CONST" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 25;
                            return ;
                        }
                        if (("COMPU-RATIONAL-COEFFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 31;
                            return ;
                        }
                        break;
                    // Inside COMPU-CONST, a start tag with an empty name spawns a COMPUCONSTImpl
                    // child resuming at state 29. A pending xsi:type attribute otherwise leads to
                    // state 26.
                    case  25 :
                        {
                            if (("" == ___local)&&("" == ___uri)) {
                                COMPUSCALEImpl.this._COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 29, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                COMPUSCALEImpl.this._COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 29, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 28 follows a consumed xsi:type attribute on COMPU-CONST; only the
                    // spawn check remains.
                    case  28 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 29, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._COMPUCONST = ((COMPUCONSTImpl) spawnChildFromEnterElement((COMPUCONSTImpl.class), 29, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break;
                    // Final state, reached after either choice element closes. Any further event
                    // belongs to the parent, so it is handed back through the base class.
                    case  30 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    // Inside COMPU-RATIONAL-COEFFS, the COMPU-NUMERATOR start tag spawns a
                    // COMPURATIONALCOEFFSImpl child that receives that tag and resumes this
                    // machine at state 35. A pending xsi:type attribute otherwise leads to state
                    // 32.
                    case  31 :
                        {
                            if (("COMPU-NUMERATOR" == ___local)&&("" == ___uri)) {
                                COMPUSCALEImpl.this._COMPURATIONALCOEFFS = ((COMPURATIONALCOEFFSImpl) spawnChildFromEnterElement((COMPURATIONALCOEFFSImpl.class), 35, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 34 follows a consumed xsi:type attribute on COMPU-RATIONAL-COEFFS;
                    // only COMPU-NUMERATOR is accepted.
                    case  34 :
                        if (("COMPU-NUMERATOR" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._COMPURATIONALCOEFFS = ((COMPURATIONALCOEFFSImpl) spawnChildFromEnterElement((COMPURATIONALCOEFFSImpl.class), 35, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break;
                    // State 38 is UPPER-LIMIT after its xsi:type attribute has been read, so only
                    // INTERVAL-TYPE is still checked.
                    case  38 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            break;
                        }
                    // State 41 is DESC after its xsi:type attribute has been read. It spawns the
                    // DESCRIPTIONImpl exactly as state 7 does, just without the type check.
                    case  41 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, attrs));
                                return ;
                            }
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                    default:
                        break;
                }
                // Reached when no case accepted the event; the base handler decides how to treat
                // it.
                super.enterElement(___uri, ___local, ___qname, attrs);
                return ;
            }
        }

        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An end tag seen at state 0 means the optional parts were all absent. Each
                    // skip state continues forward until state 24, which has no end-tag case and
                    // passes the event to the base handler.
                    case  0 :
                        state = 6;
                        continue;
                    case  1 :
                        {
                            int attIdx = context.getAttribute("", "");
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
                        }
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // SHORT-LABEL closing after its child was built. popAttributes removes the set
                    // pushed on entry, keeping the push and pop calls paired.
                    case  5 :
                        if (("SHORT-LABEL" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        {
                            int attIdx = context.getAttribute("", "");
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
                            // An end tag inside DESC with nothing pending still creates a
                            // DESCRIPTIONImpl, so an empty DESC element yields a child object
                            // rather than a null field.
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                    // DESC closes here. The machine moves to state 9, so LOWER-LIMIT or a later
                    // part may follow.
                    case  8 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 15;
                        continue;
                    case  10 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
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
                        }
                    case  13 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // LOWER-LIMIT closes after its LIMITImpl child was built, moving on to the
                    // optional UPPER-LIMIT.
                    case  14 :
                        if (("LOWER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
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
                        }
                    // UPPER-LIMIT closes, moving on to the optional COMPU-INVERSE-VALUE.
                    case  17 :
                        if (("UPPER-LIMIT" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue;
                    case  19 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // COMPU-INVERSE-VALUE closes, moving to the required choice at state 24.
                    case  23 :
                        if (("COMPU-INVERSE-VALUE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  25 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // Closing COMPU-CONST ends the scale's content, so the machine goes straight
                    // to the final state 30.
                    case  29 :
                        if (("COMPU-CONST" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    // The parent's own end tag arrives here and is handed back, giving control to
                    // the parent handler.
                    case  30 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  31 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // Closing COMPU-RATIONAL-COEFFS also leads to the final state, the same as the
                    // constant branch.
                    case  35 :
                        if (("COMPU-RATIONAL-COEFFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  38 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  41 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            // As in state 7, an end tag inside DESC after its type attribute still
                            // creates a DESCRIPTIONImpl child.
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                    default:
                        break;
                }
                // Unmatched end tags go to the base handler.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 6;
                        continue;
                    case  1 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The TEXTImpl child is created from this attribute event, and this
                            // machine resumes at state 5, waiting for the SHORT-LABEL end tag.
                            COMPUSCALEImpl.this._SHORTLABEL = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on SHORT-LABEL moves to state 2. The type attribute's text and
                        // end then step through states 3 and 4 without storing anything.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 2;
                            return ;
                        }
                        break;
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._SHORTLABEL = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 5, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        // Any attribute on DESC other than xsi:type starts the DESCRIPTIONImpl
                        // child, including through the fallback after the type check.
                        if (("" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on DESC leads to state 39; its text then moves to 40 and its
                        // end to 41.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 39;
                            return ;
                        }
                        COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 15;
                        continue;
                    case  10 :
                        // INTERVAL-TYPE belongs to the limit, so the LIMITImpl child is created
                        // here and given this attribute. The machine resumes at state 14.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._LOWERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on LOWER-LIMIT moves through states 11, 12 and 13 as its text
                        // and end arrive.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  13 :
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._LOWERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        // The upper limit gets its own LIMITImpl and resumes at state 17, keeping
                        // it apart from the lower limit.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._UPPERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on UPPER-LIMIT uses the separate chain 36, 37, 38, not the
                        // lower limit's 11 to 13.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 36;
                            return ;
                        }
                        break;
                    case  18 :
                        state = 24;
                        continue;
                    case  19 :
                        // COMPU-INVERSE-VALUE accepts only xsi:type as an attribute here, starting
                        // the chain 20, 21, 22.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break;
                    case  25 :
                        // COMPU-CONST likewise accepts only xsi:type, starting the chain 26, 27,
                        // 28.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break;
                    case  30 :
                        // An attribute event in the final state is handed back to the parent
                        // handler.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  31 :
                        // COMPU-RATIONAL-COEFFS accepts only xsi:type, starting the chain 32, 33,
                        // 34.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        break;
                    case  38 :
                        // After UPPER-LIMIT's type attribute, INTERVAL-TYPE still spawns the upper
                        // limit's child.
                        if (("INTERVAL-TYPE" == ___local)&&("" == ___uri)) {
                            COMPUSCALEImpl.this._UPPERLIMIT = ((LIMITImpl) spawnChildFromEnterAttribute((LIMITImpl.class), 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  41 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // After DESC's type attribute, any attribute starts the
                            // DESCRIPTIONImpl child.
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                        COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 6;
                        continue;
                    case  1 :
                        {
                            int attIdx = context.getAttribute("", "");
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
                        }
                    // End of xsi:type on SHORT-LABEL. From state 4 the label can still be built
                    // from an attribute or from text.
                    case  3 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        {
                            int attIdx = context.getAttribute("", "");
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
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                    case  9 :
                        state = 15;
                        continue;
                    case  10 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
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
                        }
                    // End of xsi:type on LOWER-LIMIT; state 13 still accepts INTERVAL-TYPE or
                    // text.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        break;
                    case  13 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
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
                        }
                    case  18 :
                        state = 24;
                        continue;
                    case  19 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on COMPU-INVERSE-VALUE; state 22 waits for the child's start
                    // tag.
                    case  21 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    case  25 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on COMPU-CONST; state 28 waits for the child's start tag.
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  30 :
                        // Attribute ends in the final state belong to the parent.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  31 :
                        {
                            int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on COMPU-RATIONAL-COEFFS; state 34 waits for
                    // COMPU-NUMERATOR.
                    case  33 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    // End of xsi:type on UPPER-LIMIT; state 38 still accepts INTERVAL-TYPE or
                    // text.
                    case  37 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 38;
                            return ;
                        }
                        break;
                    case  38 :
                        {
                            int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on DESC; state 41 builds the description from whatever event
                    // comes next.
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    case  41 :
                        {
                            int attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            // With nothing pending, an attribute end inside DESC also creates the
                            // DESCRIPTIONImpl, just as in state 7.
                            COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 8, ___uri, ___local, ___qname));
                            return ;
                        }
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        @Override
        public void handleText(String value)
            throws SAXException
        {
            // Any RuntimeException raised while building a child from text is caught below and
            // passed to handleUnexpectedTextException together with the text.
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 6;
                            continue;
                        case  1 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text directly inside SHORT-LABEL becomes a TEXTImpl built from
                                // that text, and the machine resumes at state 5.
                                COMPUSCALEImpl.this._SHORTLABEL = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 5, value));
                                return ;
                            }
                        case  2 :
                            // The xsi:type value is read only to step from state 2 to 3; it is
                            // neither stored nor used to choose the child's class.
                            state = 3;
                            return ;
                        case  4 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                COMPUSCALEImpl.this._SHORTLABEL = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 5, value));
                                return ;
                            }
                        case  6 :
                            state = 9;
                            continue;
                        case  7 :
                            {
                                int attIdx = context.getAttribute("", "");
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
                                COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 8, value));
                                return ;
                            }
                        case  9 :
                            state = 15;
                            continue;
                        case  10 :
                            {
                                int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // A limit given as text, without a pending INTERVAL-TYPE
                                // attribute, is still built into a LIMITImpl from that text.
                                COMPUSCALEImpl.this._LOWERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 14, value));
                                return ;
                            }
                        case  11 :
                            state = 12;
                            return ;
                        case  13 :
                            {
                                int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                COMPUSCALEImpl.this._LOWERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 14, value));
                                return ;
                            }
                        case  15 :
                            state = 18;
                            continue;
                        case  16 :
                            {
                                int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                COMPUSCALEImpl.this._UPPERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 17, value));
                                return ;
                            }
                        case  18 :
                            state = 24;
                            continue;
                        case  19 :
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside COMPU-INVERSE-VALUE, with no type attribute pending,
                                // is ignored; the child is created only from a start tag.
                                return ;
                            }
                        case  20 :
                            state = 21;
                            return ;
                        case  25 :
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                return ;
                            }
                        case  26 :
                            state = 27;
                            return ;
                        case  30 :
                            // Text after the final state is handed back to the parent.
                            revertToParentFromText(value);
                            return ;
                        case  31 :
                            {
                                int attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside COMPU-RATIONAL-COEFFS before COMPU-NUMERATOR is
                                // ignored when no type attribute is pending.
                                return ;
                            }
                        case  32 :
                            // The chains for COMPU-RATIONAL-COEFFS (32 to 33), UPPER-LIMIT (36 to
                            // 37) and DESC (39 to 40) work like state 2: the type value only moves
                            // the state.
                            state = 33;
                            return ;
                        case  36 :
                            state = 37;
                            return ;
                        case  38 :
                            {
                                int attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // After UPPER-LIMIT's type attribute, text builds the upper limit,
                                // and the machine resumes at state 17.
                                COMPUSCALEImpl.this._UPPERLIMIT = ((LIMITImpl) spawnChildFromText((LIMITImpl.class), 17, value));
                                return ;
                            }
                        case  39 :
                            state = 40;
                            return ;
                        case  41 :
                            {
                                int attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                COMPUSCALEImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 8, value));
                                return ;
                            }
                        default:
                            // Text in any state not listed, such as whitespace between elements,
                            // is discarded without error.
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Passes the text and the exception to the base handler's reporting method, then
                // returns so the machine keeps its current state.
                handleUnexpectedTextException(value, e);
                return ;
            }
        }

    }

}
