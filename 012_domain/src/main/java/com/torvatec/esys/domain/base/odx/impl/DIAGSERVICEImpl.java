/*
 * Maps a diagnostic service XML element to a Java object and back. It extends DIAGCOMMImpl with a
 * request link, an addressing string, two boolean flags and positive and negative response
 * reference lists. Setters store values directly, and getters supply defaults for values that are
 * unset. serializeAttributes and serializeBody write the fields out, each combining its own output
 * with the superclass's; the inner Unmarshaller is a numbered state machine, driven by parse
 * events, that fills the same fields while reading. The has_ flags record whether a boolean was
 * ever given a value, and both the getters and the serializer depend on them.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.DIAGSERVICE;
import com.torvatec.esys.domain.base.odx.NEGRESPONSEREFS;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.POSRESPONSEREFS;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Inherits the common content from DIAGCOMMImpl and adds to it in both directions. Each serializer
 * method calls the super method, and the Unmarshaller hands the inherited part to DIAGCOMMImpl's
 * own handler, so one object ends up holding both the inherited and the added fields.
 */
public class DIAGSERVICEImpl extends com.torvatec.esys.domain.base.odx.impl.DIAGCOMMImpl implements com.torvatec.esys.domain.base.odx.DIAGSERVICE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Link written as the REQUEST-REF element; null means the element is left out when writing.
     * When reading, it is filled by an ODXLINKImpl child started from the DOCREF, DOCTYPE or
     * ID-REF attribute of REQUEST-REF.
     */
    protected com.torvatec.esys.domain.base.odx.ODXLINK _REQUESTREF;
    /**
     * Becomes true once IS-MULTIPLE is set through the setter or read from a document. While it is
     * false, isISMULTIPLE reports false and serializeAttributes leaves the attribute out. An
     * explicit false that is set or read is therefore still written back.
     */
    protected boolean has_ISMULTIPLE;
    /**
     * Meaningful only while has_ISMULTIPLE is true; before that its value is ignored by the getter
     * and the serializer.
     */
    protected boolean _ISMULTIPLE;
    /**
     * Raw ADDRESSING text, stored exactly as read with no whitespace handling. Null means absent,
     * which getADDRESSING reports as PHYSICAL while serializeAttributes writes nothing.
     */
    protected String _ADDRESSING;
    /**
     * Presence flag for IS-CYCLIC, working the same way as has_ISMULTIPLE: it gates both
     * isISCYCLIC and the IS-CYCLIC output.
     */
    protected boolean has_ISCYCLIC;
    /**
     * Meaningful only while has_ISCYCLIC is true.
     */
    protected boolean _ISCYCLIC;
    /**
     * Written as the POS-RESPONSE-REFS wrapper element when non-null; when reading, it is created
     * at the inner POS-RESPONSE-REF element.
     */
    protected com.torvatec.esys.domain.base.odx.POSRESPONSEREFS _POSRESPONSEREFS;
    /**
     * Written as the NEG-RESPONSE-REFS wrapper element when non-null; when reading, it is created
     * at the inner NEG-RESPONSE-REF element.
     */
    protected com.torvatec.esys.domain.base.odx.NEGRESPONSEREFS _NEGRESPONSEREFS;
    public final static java.lang.Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return DIAGSERVICE.class;
    }

    public com.torvatec.esys.domain.base.odx.ODXLINK getREQUESTREF() {
        return _REQUESTREF;
    }

    /**
     * Stores the link as given; passing null removes REQUEST-REF from later output.
     */
    public void setREQUESTREF(com.torvatec.esys.domain.base.odx.ODXLINK value) {
        _REQUESTREF = value;
    }

    /**
     * Returns the stored value only after a set or a parse. Otherwise the literal false is parsed
     * through DatatypeConverter, with installHook making sure a converter is registered first, so
     * an unset flag reads as false.
     */
    public boolean isISMULTIPLE() {
        if (!has_ISMULTIPLE) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISMULTIPLE;
        }
    }

    /**
     * Also sets the presence flag, so from now on the value counts as present and will be written.
     * No method in this class clears the flag again.
     */
    public void setISMULTIPLE(boolean value) {
        _ISMULTIPLE = value;
        has_ISMULTIPLE = true;
    }

    /**
     * Null maps to PHYSICAL only at read time. The field itself stays null, so serializeAttributes
     * still omits ADDRESSING.
     */
    public String getADDRESSING() {
        if (_ADDRESSING == null) {
            return "PHYSICAL";
        } else {
            return _ADDRESSING;
        }
    }

    /**
     * Setting null brings back the PHYSICAL fallback in the getter and removes the attribute from
     * later output.
     */
    public void setADDRESSING(String value) {
        _ADDRESSING = value;
    }

    /**
     * Same rule as isISMULTIPLE: false until a value has been set or parsed, then the stored
     * value.
     */
    public boolean isISCYCLIC() {
        if (!has_ISCYCLIC) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISCYCLIC;
        }
    }

    /**
     * Marks IS-CYCLIC as present as well as storing it, so a value of false is still written by
     * serializeAttributes.
     */
    public void setISCYCLIC(boolean value) {
        _ISCYCLIC = value;
        has_ISCYCLIC = true;
    }

    public com.torvatec.esys.domain.base.odx.POSRESPONSEREFS getPOSRESPONSEREFS() {
        return _POSRESPONSEREFS;
    }

    /**
     * Null removes the POS-RESPONSE-REFS element from later output.
     */
    public void setPOSRESPONSEREFS(com.torvatec.esys.domain.base.odx.POSRESPONSEREFS value) {
        _POSRESPONSEREFS = value;
    }

    public com.torvatec.esys.domain.base.odx.NEGRESPONSEREFS getNEGRESPONSEREFS() {
        return _NEGRESPONSEREFS;
    }

    /**
     * Null removes the NEG-RESPONSE-REFS element from later output.
     */
    public void setNEGRESPONSEREFS(com.torvatec.esys.domain.base.odx.NEGRESPONSEREFS value) {
        _NEGRESPONSEREFS = value;
    }

    /**
     * Each call makes a new handler bound to this object, so parsed values are written into this
     * instance rather than into a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DIAGSERVICEImpl.Unmarshaller(context);
    }

    /**
     * Writes the inherited child content first, then REQUEST-REF, POS-RESPONSE-REFS and
     * NEG-RESPONSE-REFS in that order, skipping any whose field is null. The Unmarshaller reads
     * the elements in the same order: inherited part, then state 10 for REQUEST-REF, 13 for
     * POS-RESPONSE-REFS and 19 for NEG-RESPONSE-REFS.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        super.serializeBody(context);
        // Each child element goes through the serializer in a fixed sequence: startElement, the
        // child's namespace URIs, endNamespaceDecls, the child's attributes, endAttributes, the
        // child's body, endElement. The serializer needs the calls in this order to build one
        // element.
        if (_REQUESTREF != null) {
            // Uses the empty namespace, matching the empty-URI checks the Unmarshaller makes when
            // it meets REQUEST-REF.
            context.startElement("", "REQUEST-REF");
            if (_REQUESTREF instanceof ODXLINK) {
                // Lets the child declare the namespaces it needs while declarations are still open
                // for this element.
                context.childAsURIs(((JAXBObject) _REQUESTREF), "REQUESTREF");
            } else {
                if (_REQUESTREF instanceof ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _REQUESTREF), "REQUESTREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "REQUESTREF", _REQUESTREF);
                }
            }
            context.endNamespaceDecls();
            if (_REQUESTREF instanceof ODXLINK) {
                // The link's own attributes go on REQUEST-REF itself; the reading side looks for
                // DOCREF, DOCTYPE and ID-REF on that element in states 11 and 28.
                context.childAsAttributes(((JAXBObject) _REQUESTREF), "REQUESTREF");
            } else {
                if (_REQUESTREF instanceof ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _REQUESTREF), "REQUESTREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "REQUESTREF", _REQUESTREF);
                }
            }
            context.endAttributes();
            if (_REQUESTREF instanceof ODXLINK) {
                // Writes the link's content inside REQUEST-REF before the element is closed below.
                context.childAsBody(((JAXBObject) _REQUESTREF), "REQUESTREF");
            } else {
                if (_REQUESTREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) _REQUESTREF), "REQUESTREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "REQUESTREF", _REQUESTREF);
                }
            }
            context.endElement();
        }
        // Only the wrapper name is written here; the child object writes what goes inside. On
        // reading, the child handler is started at the inner POS-RESPONSE-REF element, not at this
        // wrapper.
        if (_POSRESPONSEREFS != null) {
            context.startElement("", "POS-RESPONSE-REFS");
            if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                context.childAsURIs(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
            } else {
                if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "POSRESPONSEREFS", _POSRESPONSEREFS);
                }
            }
            context.endNamespaceDecls();
            if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                // Attributes of the child object are placed on the POS-RESPONSE-REFS wrapper
                // element.
                context.childAsAttributes(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
            } else {
                if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "POS-RESPONSE-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "POSRESPONSEREFS", _POSRESPONSEREFS);
                }
            }
            context.endAttributes();
            if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                // Writes the child's content inside the wrapper, before endElement closes it.
                context.childAsBody(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
            } else {
                if (_POSRESPONSEREFS instanceof POSRESPONSEREFS) {
                    context.childAsBody(((JAXBObject) _POSRESPONSEREFS), "POSRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "POSRESPONSEREFS", _POSRESPONSEREFS);
                }
            }
            context.endElement();
        }
        // Same sequence as the other two elements, for the negative response list; the
        // Unmarshaller meets it last, in state 19.
        if (_NEGRESPONSEREFS != null) {
            context.startElement("", "NEG-RESPONSE-REFS");
            if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                context.childAsURIs(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
            } else {
                if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGRESPONSEREFS", _NEGRESPONSEREFS);
                }
            }
            context.endNamespaceDecls();
            if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                // Attributes of the child object are placed on the NEG-RESPONSE-REFS wrapper
                // element.
                context.childAsAttributes(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
            } else {
                if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "NEG-RESPONSE-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGRESPONSEREFS", _NEGRESPONSEREFS);
                }
            }
            context.endAttributes();
            if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                // Writes the child's content inside the wrapper, before endElement closes it.
                context.childAsBody(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
            } else {
                if (_NEGRESPONSEREFS instanceof NEGRESPONSEREFS) {
                    context.childAsBody(((JAXBObject) _NEGRESPONSEREFS), "NEGRESPONSEREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGRESPONSEREFS", _NEGRESPONSEREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes this class's own attributes before the inherited ones, the reverse of serializeBody,
     * where the inherited content comes first. Each value is written only when present: ADDRESSING
     * when its field is non-null, so the getter's PHYSICAL fallback is not written, and each
     * boolean when its has_ flag is set.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_ADDRESSING != null) {
            context.startAttribute("", "ADDRESSING");
            // A conversion failure is passed to Util.handlePrintConversionException rather than
            // thrown from here; if that call returns, endAttribute still closes the attribute.
            try {
                context.text(_ADDRESSING, "ADDRESSING");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISCYCLIC) {
            context.startAttribute("", "IS-CYCLIC");
            try {
                // printBoolean turns the flag into text; for example a flag set to false gives
                // IS-CYCLIC with the text false.
                context.text(DatatypeConverter.printBoolean(_ISCYCLIC), "ISCYCLIC");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_ISMULTIPLE) {
            context.startAttribute("", "IS-MULTIPLE");
            try {
                // Same as IS-CYCLIC: a set value of true is written as IS-MULTIPLE with the text
                // true.
                context.text(DatatypeConverter.printBoolean(_ISMULTIPLE), "ISMULTIPLE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Inherited attributes follow the own ones on the same start tag.
        super.serializeAttributes(context);
    }

    /**
     * Declares no namespaces of its own; only the inherited declarations are written.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Reports DIAGSERVICE as the interface this object stands for, rather than the implementation
     * class.
     */
    public java.lang.Class getPrimaryInterface() {
        return (DIAGSERVICE.class);
    }

    /**
     * Grammar shared by all instances, filled on the first createRawValidator call and reused
     * after that.
     */
    private static Grammar schemaFragment;

    @Override
    public DocumentDeclaration createRawValidator() {
        // Builds the grammar only on first use; each call still returns a new
        // REDocumentDeclaration over the shared grammar.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine reading the DIAG-SERVICE attributes and its child elements.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the unmarshalling context; every attribute lookup, push and pop
         * below goes through that context.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the one set by the base
         * constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Points the handler at the enclosing object, so every field assignment in this handler
         * lands on that instance.
         */
        public Object owner() {
            return DIAGSERVICEImpl.this;
        }

        /**
         * Handles a start tag according to the state. Example: in state 0, an element with
         * IS-CYCLIC set to 1 and no ADDRESSING first moves to state 3 because ADDRESSING is not
         * found. It reads IS-CYCLIC, setting the field and its flag, and moves to 6. It finds no
         * IS-MULTIPLE, so it goes to 9, where DIAGNOSTIC-CLASS starts the inherited handler. Back
         * in state 10, a REQUEST-REF tag pushes its attributes and moves to 11.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // A continue reruns the switch in the new state with the same event, so one event can
            // pass through several optional steps; a break ends the loop and passes the event to
            // the base class.
            do {
                switch (state) {
                    // Inside REQUEST-REF: replaying a link attribute through consumeAttribute
                    // makes enterAttribute start the ODXLINKImpl child, and the start tag is then
                    // forwarded to whichever handler is current.
                    case  11 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Consuming xsi:type leads through states 26 and 27 to state 28, where
                        // only the link attributes are accepted.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // POS-RESPONSE-REFS is optional. On a match, its attributes are pushed so the
                    // next states can look them up; any other element moves to state 19 and is
                    // tried again there.
                    case  13 :
                        // The == test compares references, so a match needs the context to supply
                        // interned name strings, as string literals are.
                        if (("POS-RESPONSE-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 14;
                            return ;
                        }
                        state = 19;
                        continue;
                    // Reached after an xsi:type on REQUEST-REF; it handles the link the same way
                    // as state 11 but without a second type check.
                    case  28 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "DOCTYPE");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "ID-REF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Point reached after the inherited content. REQUEST-REF is optional, so a
                    // non-matching element moves on to state 13 without being consumed.
                    case  10 :
                        if (("REQUEST-REF" == ___local)&&("" == ___uri)) {
                            // Makes the REQUEST-REF attributes the ones that getAttribute reads in
                            // states 11 and 28; popAttributes in leaveElement state 12 undoes the
                            // push.
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        state = 13;
                        continue;
                    // After xsi:type on NEG-RESPONSE-REFS, only a NEG-RESPONSE-REF element is
                    // accepted.
                    case  23 :
                        if (("NEG-RESPONSE-REF" == ___local)&&("" == ___uri)) {
                            // The child object is created at the inner element. When it finishes,
                            // it returns this handler to state 24, where the wrapper's end tag is
                            // expected.
                            _NEGRESPONSEREFS = ((NEGRESPONSEREFSImpl) spawnChildFromEnterElement((NEGRESPONSEREFSImpl.class), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // IS-MULTIPLE is read by name from the pushed attributes; whether or not it is
                    // present, the next check is the inherited part in state 9.
                    case  6 : {
                            attIdx = context.getAttribute("", "IS-MULTIPLE");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText3($value);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    // All own content has been read, so the event belongs to the enclosing
                    // element; it is handed back to the handler that started this one.
                    case  25 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // After xsi:type on POS-RESPONSE-REFS, only a POS-RESPONSE-REF element is
                    // accepted, and it starts the child with return state 18.
                    case  17 :
                        if (("POS-RESPONSE-REF" == ___local)&&("" == ___uri)) {
                            _POSRESPONSEREFS = ((POSRESPONSEREFSImpl) spawnChildFromEnterElement((POSRESPONSEREFSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Attributes are looked up by name rather than by position, so their order in
                    // the document does not matter. A missing ADDRESSING leaves the field null and
                    // moves on to IS-CYCLIC.
                    case  0 : {
                            attIdx = context.getAttribute("", "ADDRESSING");
                            if (attIdx >= 0) {
                                // eatAttribute hands back the attribute text, which eatText1
                                // stores unchanged.
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    // Same lookup for IS-CYCLIC; eatText2 parses it, and both outcomes lead to
                    // IS-MULTIPLE in state 6.
                    case  3 : {
                            attIdx = context.getAttribute("", "IS-CYCLIC");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // The inherited part is read by DIAGCOMMImpl's handler, which enterAttribute
                    // starts when one of these attributes is replayed. If neither is found, no
                    // later state is reached and the event falls through to the base class.
                    case  9 :
                        attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Inside POS-RESPONSE-REFS: the inner element starts the child directly, while
                    // an xsi:type on the wrapper is replayed first and leads to states 15 to 17.
                    case  14 :
                        if (("POS-RESPONSE-REF" == ___local)&&("" == ___uri)) {
                            _POSRESPONSEREFS = ((POSRESPONSEREFSImpl) spawnChildFromEnterElement((POSRESPONSEREFSImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Replaying xsi:type through consumeAttribute drives the states that pass
                        // over its value, and then the start tag is forwarded.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // NEG-RESPONSE-REFS is optional; anything else means this element's content is
                    // finished, so the machine goes to state 25.
                    case  19 :
                        if (("NEG-RESPONSE-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 20;
                            return ;
                        }
                        state = 25;
                        continue;
                    // Inside NEG-RESPONSE-REFS: same handling as state 14, with return state 24
                    // and states 21 to 23 for xsi:type.
                    case  20 :
                        if (("NEG-RESPONSE-REF" == ___local)&&("" == ___uri)) {
                            _NEGRESPONSEREFS = ((NEGRESPONSEREFSImpl) spawnChildFromEnterElement((NEGRESPONSEREFSImpl.class), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                break ;
            } while (true);
            // Reached only when no state accepts the start tag.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores ADDRESSING text as is; unlike the boolean readers, it applies no whitespace
         * collapsing.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _ADDRESSING = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so a value of true surrounded by spaces still reads
         * as true. has_ISCYCLIC is set only after the parse returns, so if parsing throws, the
         * flag keeps its earlier value and the exception goes to handleParseConversionException.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _ISCYCLIC = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISCYCLIC = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same parsing and flag order as eatText2, for IS-MULTIPLE.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _ISMULTIPLE = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISMULTIPLE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. It closes the three wrapper elements and also lets an element with
         * none of the optional children finish. For example, an end tag arriving in state 10
         * passes through 13 and 19 by continue and reaches 25, which hands it to the parent. The
         * attribute states repeat the lookups, so attributes are still read when an end tag is the
         * first event seen in those states.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    // An end tag can be the first event after the start tag when the element is
                    // empty, so the remaining own attributes are read here too.
                    case  3 : {
                            attIdx = context.getAttribute("", "IS-CYCLIC");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // End tag while REQUEST-REF's link attributes are still unread: replaying one
                    // starts the link child, and the end tag is forwarded to it.
                    case  11 : {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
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
                    // REQUEST-REF was absent, so the end tag moves on to the next optional
                    // element.
                    case  10 :
                        state = 13;
                        continue;
                    // End of POS-RESPONSE-REFS once its child has returned here. Popping undoes
                    // the push made on entry, and the next state, 19, offers NEG-RESPONSE-REFS.
                    // The return uses up the end tag.
                    case  18 : {
                            if (("POS-RESPONSE-REFS" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 19;
                                return ;
                            }
                            break;
                        }
                    case  0 : {
                            attIdx = context.getAttribute("", "ADDRESSING");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    // An xsi:type still pending on NEG-RESPONSE-REFS is replayed before the end
                    // tag is forwarded.
                    case  20 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // POS-RESPONSE-REFS was absent; move on to NEG-RESPONSE-REFS.
                    case  13 : {
                            state = 19;
                            continue;
                        }
                    case  28 : {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of REQUEST-REF after the link child has returned; the pop matches the
                    // push made when the element started.
                    case  12 : {
                            if (("REQUEST-REF" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 13;
                                return ;
                            }
                            break;
                        }
                    // The end tag belongs to the enclosing element and goes back to the handler
                    // that started this one.
                    case  25 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  14 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of NEG-RESPONSE-REFS: the pop balances the push, and state 25 means all
                    // own content is read.
                    case  24 : {
                            if (("NEG-RESPONSE-REFS" == ___local)&&("" == ___uri)) {
                                context.popAttributes();
                                state = 25;
                                return ;
                            }
                            break;
                        }
                    // NEG-RESPONSE-REFS was absent, so this element is finished.
                    case  19 : {
                            state = 25;
                            continue;
                        }
                    case  6 : {
                            attIdx = context.getAttribute("", "IS-MULTIPLE");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText3($value);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    // An end tag in state 9 can still start the inherited handler if one of its
                    // attributes is present.
                    case  9 : {
                            attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                }
                break ;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Receives attribute-start events, including those replayed by consumeAttribute. The own
         * attributes move to value states 1, 4 and 7, whose text handleText stores; the link
         * attributes and the inherited-part attributes start child handlers.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    // Attribute events cannot belong to a POS-RESPONSE-REFS that is absent, so
                    // skip ahead and retry.
                    case  13 : {
                            state = 19;
                            continue;
                        }
                    case  28 : {
                            // Each link attribute starts ODXLINKImpl, which reads the REQUEST-REF
                            // attributes; its return state 12 then waits for the REQUEST-REF end
                            // tag.
                            if (("DOCREF" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            if (("ID-REF" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        }
                    case  9 : {
                            if (("DIAGNOSTIC-CLASS" == ___local)&&("" == ___uri)) {
                                // The superclass handler is created on this same object, so the
                                // inherited fields land on it too; it returns control in state 10.
                                spawnHandlerFromEnterAttribute(((DIAGCOMMImpl) DIAGSERVICEImpl.this).new Unmarshaller(context), 10, ___uri, ___local, ___qname);
                                return ;
                            }
                            if (("" == ___local)&&("" == ___uri)) {
                                spawnHandlerFromEnterAttribute(((DIAGCOMMImpl) DIAGSERVICEImpl.this).new Unmarshaller(context), 10, ___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  25 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // A different attribute means ADDRESSING is absent, so the machine moves to
                    // IS-CYCLIC and retries with the same event.
                    case  0 : {
                            if (("ADDRESSING" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            state = 3;
                            continue;
                        }
                    case  14 : {
                            // xsi:type on POS-RESPONSE-REFS: states 15 and 16 pass over its text
                            // and end without reading it, leading to state 17.
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 15;
                                return ;
                            }
                            break;
                        }
                    // IS-CYCLIC moves to value state 4; any other attribute means it is absent and
                    // the check moves to IS-MULTIPLE.
                    case  3 : {
                            if (("IS-CYCLIC" == ___local)&&("" == ___uri)) {
                                state = 4;
                                return ;
                            }
                            state = 6;
                            continue;
                        }
                    case  20 : {
                            // xsi:type on NEG-RESPONSE-REFS moves through states 21 and 22 to 23.
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 21;
                                return ;
                            }
                            break;
                        }
                    case  11 : {
                            if (("DOCREF" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            if (("ID-REF" == ___local)&&("" == ___uri)) {
                                _REQUESTREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 12, ___uri, ___local, ___qname));
                                return ;
                            }
                            // xsi:type on REQUEST-REF moves through states 26 and 27 to 28.
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 26;
                                return ;
                            }
                            break;
                        }
                    case  10 : {
                            state = 13;
                            continue;
                        }
                    case  6 : {
                            // IS-MULTIPLE moves to value state 7; any other attribute leads to the
                            // inherited-part check in state 9.
                            if (("IS-MULTIPLE" == ___local)&&("" == ___uri)) {
                                state = 7;
                                return ;
                            }
                            state = 9;
                            continue;
                        }
                    case  19 : {
                            state = 25;
                            continue;
                        }
                }
                break ;
            } while (true);
            // Reached only when no state accepts the attribute.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Ends attribute events. In states 2, 5 and 8 it closes the ADDRESSING, IS-CYCLIC and
         * IS-MULTIPLE values and moves to the next check. In states 16, 22 and 27 it ends an
         * xsi:type. The lookup states repeat the same by-name reading as the other event methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  9 : {
                            attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  20 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on REQUEST-REF; state 28 then accepts only the link
                    // attributes.
                    case  27 : {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 28;
                                return ;
                            }
                            break;
                        }
                    case  3 : {
                            attIdx = context.getAttribute("", "IS-CYCLIC");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText2($value);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    // End of xsi:type on POS-RESPONSE-REFS; state 17 then waits for
                    // POS-RESPONSE-REF.
                    case  16 : {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 17;
                                return ;
                            }
                            break;
                        }
                    // End of xsi:type on NEG-RESPONSE-REFS; state 23 then waits for
                    // NEG-RESPONSE-REF.
                    case  22 : {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 23;
                                return ;
                            }
                            break;
                        }
                    case  25 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  11 : {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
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
                    // Closing ADDRESSING: its value was stored in state 1, so this only moves the
                    // check on to IS-CYCLIC.
                    case  2 : {
                            if (("ADDRESSING" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        }
                    case  28 : {
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  13 : {
                            state = 19;
                            continue;
                        }
                    // Closing IS-CYCLIC after its value was parsed in state 4.
                    case  5 : {
                            if (("IS-CYCLIC" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                            break;
                        }
                    case  19 : {
                            state = 25;
                            continue;
                        }
                    case  14 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  0 : {
                            attIdx = context.getAttribute("", "ADDRESSING");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText1($value);
                                state = 3;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case  10 : {
                            state = 13;
                            continue;
                        }
                    case  6 : {
                            attIdx = context.getAttribute("", "IS-MULTIPLE");
                            if (attIdx >= 0) {
                                final String $value = context.eatAttribute(attIdx);
                                eatText3($value);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    // Closing IS-MULTIPLE after its value was parsed in state 7; the inherited
                    // part is next.
                    case  8 : {
                            if (("IS-MULTIPLE" == ___local)&&("" == ___uri)) {
                                state = 9;
                                return ;
                            }
                            break;
                        }
                }
                break ;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Takes character data. States 1, 4 and 7 hold an attribute value and store it; states 15,
         * 21 and 26 are xsi:type values that are passed over unread. Any RuntimeException is
         * handed to handleUnexpectedTextException together with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                do {
                    switch (state) {
                        case  13 :
                            state = 19;
                            continue;
                        // For example, ADDRESSING with the text FUNCTIONAL stores that string, and
                        // state 2 waits for the attribute's end.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        // The type text is not interpreted; only the state advances.
                        case  15 :
                            state = 16;
                            return ;
                        case  21 :
                            state = 22;
                            return ;
                        // Text can also trigger the inherited handler when one of its attributes
                        // is still pending; the text is then forwarded to that handler.
                        case  9 :
                            attIdx = context.getAttribute("", "DIAGNOSTIC-CLASS");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  25 :
                            revertToParentFromText(value);
                            return ;
                        case  0 : {
                                attIdx = context.getAttribute("", "ADDRESSING");
                                if (attIdx >= 0) {
                                    final String $value = context.eatAttribute(attIdx);
                                    eatText1($value);
                                    state = 3;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        // For example, IS-MULTIPLE with the text false stores false and sets the
                        // flag, so the getter still returns false but serializeAttributes writes
                        // the attribute back.
                        case  7 :
                            eatText3(value);
                            state = 8;
                            return ;
                        case  3 : {
                                attIdx = context.getAttribute("", "IS-CYCLIC");
                                if (attIdx >= 0) {
                                    final String $value = context.eatAttribute(attIdx);
                                    eatText2($value);
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        case  20 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        // Pending link or type attributes on REQUEST-REF are replayed before the
                        // text is forwarded to the current handler.
                        case  11 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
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
                            break;
                        case  6 : {
                                attIdx = context.getAttribute("", "IS-MULTIPLE");
                                if (attIdx >= 0) {
                                    final String $value = context.eatAttribute(attIdx);
                                    eatText3($value);
                                    state = 9;
                                    continue;
                                }
                                state = 9;
                                continue;
                            }
                        case  28 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        // Parses IS-CYCLIC; state 5 then waits for the attribute's end.
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                        case  10 :
                            state = 13;
                            continue;
                        case  14 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;
                        case  19 :
                            state = 25;
                            continue;
                        // xsi:type text on REQUEST-REF is passed over; state 27 waits for the
                        // attribute's end.
                        case  26 :
                            state = 27;
                            return ;
                    }
                    break ;
                } while (true);
            } catch (RuntimeException e) {
                // Runtime failures in any state are reported with the text that caused them rather
                // than escaping from this method.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
