/*
 * Holds one XML record made of an optional VALUE-TYPE attribute, an optional DESC description, a
 * RELATION-TYPE text, one diagnostic reference, and an optional input- or output-parameter
 * reference. The diagnostic reference is written either as a DIAG-COMM-REF link or as a
 * DIAG-COMM-SNREF short-name reference. Reading is done by the inner Unmarshaller, a numbered
 * state machine fed with element, attribute and text events. It stores plain text straight into
 * the outer object's fields and spawns DESCRIPTIONImpl, ODXLINKImpl and SNREFImpl children for
 * nested values. Writing is done by serializeAttributes and serializeBody, which emit the children
 * in the same order the state machine accepts them. Both paths share the protected fields behind
 * the getters and setters, and createRawValidator builds a validator over a grammar cached once
 * per class.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMMRELATION;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.SNREF;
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
 * One object serves as data holder, serializer entry point and unmarshalling target; the inner
 * Unmarshaller assigns the protected fields directly rather than through the setters, so any logic
 * later added to a setter would not run while reading.
 */
public class COMMRELATIONImpl implements COMMRELATION, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text of the RELATION-TYPE element, stored unchanged by eatText2; serializeBody emits the
     * RELATION-TYPE element whatever this field holds.
     */
    protected String _RELATIONTYPE;
    /**
     * Read from an OUT-PARAM-IF-SNREF element; serializeBody writes it only while _INPARAMIFSNREF
     * is null, so the two parameter fields behave as an either-or pair.
     */
    protected SNREF _OUTPARAMIFSNREF;
    /**
     * Read from an IN-PARAM-IF-SNREF element; written only while _OUTPARAMIFSNREF is null, so
     * setting both suppresses both elements on output.
     */
    protected SNREF _INPARAMIFSNREF;
    /**
     * Short-name form of the diagnostic reference, paired with _DIAGCOMMREF; exactly one of the
     * two must be non-null for either element to be written.
     */
    protected SNREF _DIAGCOMMSNREF;
    /**
     * Value of the VALUE-TYPE attribute on this record's own start tag; null means the attribute
     * is left out of the output.
     */
    protected String _VALUETYPE;
    /**
     * Link form of the diagnostic reference, filled by an ODXLINKImpl child that the unmarshaller
     * spawns when it meets DOCREF, DOCTYPE or ID-REF on a DIAG-COMM-REF element.
     */
    protected ODXLINK _DIAGCOMMREF;
    /**
     * Optional description; null makes serializeBody skip the DESC element entirely, and it stays
     * null after reading input that has no DESC.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    /**
     * Grammar shared by every instance; null until the first createRawValidator call fills it,
     * then reused by all later calls.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return COMMRELATION.class;
    }

    public String getRELATIONTYPE() {
        return _RELATIONTYPE;
    }

    /**
     * Stores the value unchanged with no checks; the unmarshaller writes the field through
     * eatText2 instead of calling this.
     */
    public void setRELATIONTYPE(String value) {
        _RELATIONTYPE = value;
    }

    public SNREF getOUTPARAMIFSNREF() {
        return _OUTPARAMIFSNREF;
    }

    /**
     * If _INPARAMIFSNREF is also non-null, serializeBody writes neither parameter element, because
     * each of its two branches requires the other field to be null.
     */
    public void setOUTPARAMIFSNREF(SNREF value) {
        _OUTPARAMIFSNREF = value;
    }

    public SNREF getINPARAMIFSNREF() {
        return _INPARAMIFSNREF;
    }

    /**
     * Example of the pairing rule: IN set and OUT null gives IN-PARAM-IF-SNREF; IN set and OUT set
     * gives no parameter element at all.
     */
    public void setINPARAMIFSNREF(SNREF value) {
        _INPARAMIFSNREF = value;
    }

    public SNREF getDIAGCOMMSNREF() {
        return _DIAGCOMMSNREF;
    }

    /**
     * Same either-or rule as setDIAGCOMMREF: with both references set, or both null, serializeBody
     * writes no diagnostic reference element.
     */
    public void setDIAGCOMMSNREF(SNREF value) {
        _DIAGCOMMSNREF = value;
    }

    public String getVALUETYPE() {
        return _VALUETYPE;
    }

    /**
     * Passing null removes the VALUE-TYPE attribute from output, since serializeAttributes checks
     * for null before writing it.
     */
    public void setVALUETYPE(String value) {
        _VALUETYPE = value;
    }

    public ODXLINK getDIAGCOMMREF() {
        return _DIAGCOMMREF;
    }

    /**
     * Takes effect on output only while _DIAGCOMMSNREF is null; clear the short-name form first
     * when switching from it to a link.
     */
    public void setDIAGCOMMREF(ODXLINK value) {
        _DIAGCOMMREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * null omits DESC on output; any non-null value is written through the child serializer calls
     * in serializeBody.
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a new handler bound to this very instance, not a copy. Unmarshalling into
     * an object that already holds values therefore overwrites only the fields the input supplies
     * and leaves the others as they were.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMMRELATIONImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order the Unmarshaller accepts them: optional DESC, then
     * RELATION-TYPE, then DIAG-COMM-REF or DIAG-COMM-SNREF, then IN-PARAM-IF-SNREF or
     * OUT-PARAM-IF-SNREF. Each nested object follows the same serializer sequence: start the
     * element, let the child add namespace URIs, end namespace declarations, let the child add
     * attributes, end attributes, let the child write its body, and end the element. The
     * endNamespaceDecls and endAttributes calls mark the phase boundaries, so they must stay
     * between those phases.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // DESC is optional: a null description skips the whole element, matching state 3 of the
        // Unmarshaller, which lets RELATION-TYPE come first.
        if (((DESCRIPTION) this._DESC)!= null) {
            // Child elements are started with an empty namespace URI, the same unqualified names
            // the Unmarshaller compares against.
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                // The child is asked for its namespace URIs first, while declarations are still
                // open, and the property name is passed along with it.
                context.childAsURIs(((JAXBObject) this._DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) this._DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Closes the namespace phase for DESC before any of its attributes are written.
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                // DESC's own attributes are written by the description object itself inside the
                // still-open start tag.
                context.childAsAttributes(((JAXBObject) this._DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) this._DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Closes the start tag so that the next call can write element content.
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                // Content of DESC comes entirely from the description object; this class adds no
                // text of its own.
                context.childAsBody(((JAXBObject) this._DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) this._DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Closes DESC before RELATION-TYPE starts, keeping the sibling order the reader
            // expects.
            context.endElement();
        }
        // RELATION-TYPE has no null guard, so it appears in every output, even when _RELATIONTYPE
        // was never set.
        context.startElement("", "RELATION-TYPE");
        // RELATION-TYPE carries no namespaces or attributes, so both phases are closed at once
        // before its text.
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Any exception while printing the text goes to Util.handlePrintConversionException
            // together with this object and the serializer, rather than leaving this method
            // directly.
            context.text(((String) this._RELATIONTYPE), "RELATIONTYPE");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Choice of diagnostic reference: the link form is written only when the short-name form
        // is null. For example, a set DIAGCOMMREF with a null DIAGCOMMSNREF gives DIAG-COMM-REF.
        // Both set gives neither element, and so does both null.
        if (((ODXLINK) this._DIAGCOMMREF) != null && ((SNREF) this._DIAGCOMMSNREF) == null) {
            context.startElement("", "DIAG-COMM-REF");
            if (_DIAGCOMMREF instanceof ODXLINK) {
                // The link object supplies its own namespace URIs under the property name
                // DIAGCOMMREF.
                context.childAsURIs(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
            } else {
                if (_DIAGCOMMREF instanceof ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGCOMMREF", _DIAGCOMMREF);
                }
            }
            context.endNamespaceDecls();
            if (_DIAGCOMMREF instanceof ODXLINK) {
                // The link's attributes come from the ODXLINK object; these are the same
                // attributes (DOCREF, DOCTYPE, ID-REF) the Unmarshaller looks for in state 10.
                context.childAsAttributes(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
            } else {
                if (_DIAGCOMMREF instanceof ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGCOMMREF", _DIAGCOMMREF);
                }
            }
            // Ends the DIAG-COMM-REF start tag before the link writes any body content.
            context.endAttributes();
            if (_DIAGCOMMREF instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
            } else {
                if (_DIAGCOMMREF instanceof ODXLINK) {
                    context.childAsBody(((JAXBObject) this._DIAGCOMMREF), "DIAGCOMMREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGCOMMREF", _DIAGCOMMREF);
                }
            }
            context.endElement();
        } else {
            // Mirror case of the branch above: the short-name element is written only when the
            // link is null and the short-name reference is set.
            if (((ODXLINK) this._DIAGCOMMREF) == null && ((SNREF) this._DIAGCOMMSNREF) != null) {
                context.startElement("", "DIAG-COMM-SNREF");
                if (_DIAGCOMMSNREF instanceof SNREF) {
                    // The short-name reference object adds its own namespace URIs under the
                    // property name DIAGCOMMSNREF.
                    context.childAsURIs(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                } else {
                    if (_DIAGCOMMSNREF instanceof SNREF) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
                    }
                }
                context.endNamespaceDecls();
                if (_DIAGCOMMSNREF instanceof SNREF) {
                    // The SNREF object writes its attributes here; the Unmarshaller expects
                    // SHORT-NAME among them in states 27 and 31.
                    context.childAsAttributes(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                } else {
                    if (_DIAGCOMMSNREF instanceof SNREF) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
                    }
                }
                // Closes the DIAG-COMM-SNREF start tag so the reference can write its body.
                context.endAttributes();
                if (_DIAGCOMMSNREF instanceof SNREF) {
                    context.childAsBody(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                } else {
                    if (_DIAGCOMMSNREF instanceof SNREF) {
                        context.childAsBody(((JAXBObject) this._DIAGCOMMSNREF), "DIAGCOMMSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "DIAGCOMMSNREF", _DIAGCOMMSNREF);
                    }
                }
                context.endElement();
            }
        }
        // Choice of parameter reference with the same either-or rule: IN-PARAM-IF-SNREF only when
        // OUT is null. Because the reader makes this slot optional in state 15, writing no
        // parameter element at all is also valid input for it.
        if (((SNREF) this._INPARAMIFSNREF)!= null && ((SNREF) this._OUTPARAMIFSNREF) == null) {
            context.startElement("", "IN-PARAM-IF-SNREF");
            if (_INPARAMIFSNREF instanceof SNREF) {
                // The input reference supplies its namespace URIs under the property name
                // INPARAMIFSNREF.
                context.childAsURIs(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
            } else {
                if (_INPARAMIFSNREF instanceof SNREF) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPARAMIFSNREF", _INPARAMIFSNREF);
                }
            }
            context.endNamespaceDecls();
            if (_INPARAMIFSNREF instanceof SNREF) {
                // Attributes of IN-PARAM-IF-SNREF come from the SNREF object, such as the
                // SHORT-NAME read back in state 22.
                context.childAsAttributes(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
            } else {
                if (_INPARAMIFSNREF instanceof SNREF) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPARAMIFSNREF", _INPARAMIFSNREF);
                }
            }
            // Closes the IN-PARAM-IF-SNREF start tag before its body.
            context.endAttributes();
            if (_INPARAMIFSNREF instanceof SNREF) {
                context.childAsBody(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
            } else {
                if (_INPARAMIFSNREF instanceof SNREF) {
                    context.childAsBody(((JAXBObject) this._INPARAMIFSNREF), "INPARAMIFSNREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPARAMIFSNREF", _INPARAMIFSNREF);
                }
            }
            context.endElement();
        } else {
            // OUT-PARAM-IF-SNREF is written only in the mirror case, with IN null and OUT set.
            if (((SNREF) this._INPARAMIFSNREF) == null && ((SNREF) this._OUTPARAMIFSNREF)!= null) {
                context.startElement("", "OUT-PARAM-IF-SNREF");
                if (_OUTPARAMIFSNREF instanceof SNREF) {
                    // The output reference supplies its namespace URIs under the property name
                    // OUTPARAMIFSNREF.
                    context.childAsURIs(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                } else {
                    if (_OUTPARAMIFSNREF instanceof SNREF) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
                    }
                }
                context.endNamespaceDecls();
                if (_OUTPARAMIFSNREF instanceof SNREF) {
                    // Attributes of OUT-PARAM-IF-SNREF come from the SNREF object and are read
                    // back in state 16.
                    context.childAsAttributes(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                } else {
                    if (_OUTPARAMIFSNREF instanceof SNREF) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", "SNREF"), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
                    }
                }
                // Closes the OUT-PARAM-IF-SNREF start tag before its body.
                context.endAttributes();
                if (_OUTPARAMIFSNREF instanceof SNREF) {
                    context.childAsBody(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                } else {
                    if (_OUTPARAMIFSNREF instanceof SNREF) {
                        context.childAsBody(((JAXBObject) this._OUTPARAMIFSNREF), "OUTPARAMIFSNREF");
                    } else {
                        Util.handleTypeMismatchError(context, this, "OUTPARAMIFSNREF", _OUTPARAMIFSNREF);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Writes the attributes of this record's own start tag. The only one is VALUE-TYPE, and it is
     * written only when non-null. This matches state 0 of the Unmarshaller, which accepts the
     * attribute being absent.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (((String) this._VALUETYPE)!= null) {
            context.startAttribute("", "VALUE-TYPE");
            try {
                // The value is written as the raw string; a failure is routed to
                // Util.handlePrintConversionException, the same helper serializeBody uses.
                context.text(((String) this._VALUETYPE), "VALUETYPE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Adds no namespace declarations for this object itself; nested children add theirs from
     * serializeBody through childAsURIs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the public interface this class implements, so code working with the runtime can map
     * the object back to COMMRELATION.
     */
    public Class getPrimaryInterface() {
        return COMMRELATION.class;
    }

    /**
     * The grammar is deserialized only on the first call and kept in the static field. Each call
     * still wraps the cached grammar in a new REDocumentDeclaration, so every caller gets its own
     * declaration object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader whose int state selects what is accepted next. State 0 reads VALUE-TYPE,
     * 3 looks for DESC, and 4, 5 and 32 to 34 handle DESC. States 6 to 8 read RELATION-TYPE, and 9
     * chooses between the link path 10 to 14 and the short-name path 27 to 31. State 15 chooses IN
     * 22 to 26, OUT 16 to 21 or neither, and 18 returns every further event to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // The second argument is passed unchanged to the base class; this constructor leaves
            // state as the base class initializes it.
            super(context, "-----------------------------------");
        }

        /**
         * Lets a caller resume the machine at a chosen state. For example, starting at 18 would
         * pass every event straight back to the parent.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the outer instance that the handler fills, so callers can obtain the object
         * being built.
         */
        public Object owner() {
            return COMMRELATIONImpl.this;
        }

        /**
         * Each case either consumes the event and returns, or moves to another state and uses
         * continue to retry the same event there, or breaks out to super.enterElement when the
         * element is not allowed. Names are compared with ==, which matches only when the incoming
         * strings are the same instances as the literals, that is, interned strings.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // RELATION-TYPE is required at this point; any other element breaks out of the
                    // switch and goes to the base class implementation.
                    case  6 :
                        if (("RELATION-TYPE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        } else {
                            break;
                        }
                    // Inside DIAG-COMM-REF, the attributes pushed in state 9 are checked in the
                    // fixed order DOCREF, DOCTYPE, ID-REF, xsi:type. The first one present is
                    // consumed, and the element event is re-sent to whatever handler the context
                    // then reports as current.
                    case  10 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    // Everything this record accepts has been read, so the element belongs to the
                    // parent and is handed back to it.
                    case  18 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // At the start of IN-PARAM-IF-SNREF, SHORT-NAME is tried before xsi:type; with
                    // neither present, the element breaks out to the base class.
                    case  22 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                break;
                            }
                        }
                    // After an xsi:type on OUT-PARAM-IF-SNREF has been stepped over, SHORT-NAME is
                    // the only attribute left to look for.
                    case  21 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            break;
                        }
                    // Counterpart of state 21 for IN-PARAM-IF-SNREF: only SHORT-NAME remains after
                    // xsi:type.
                    case  26 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            break;
                        }
                    // At the start of OUT-PARAM-IF-SNREF, the pushed attributes are searched for
                    // SHORT-NAME first and xsi:type second.
                    case  16 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                break;
                            }
                        }
                    // Same attribute search as state 10 but without xsi:type, because state 13 is
                    // reached only after that attribute has been handled.
                    case  13 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    break;
                                }
                            }
                        }
                    // DIAG-COMM-SNREF after its xsi:type: a pending SHORT-NAME is consumed and the
                    // event re-sent; otherwise the element is rejected through the base class.
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            break;
                        }
                    // At the start of DIAG-COMM-SNREF, SHORT-NAME is checked before xsi:type, in
                    // the same way as the parameter references.
                    case  27 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                break;
                            }
                        }
                    // VALUE-TYPE is optional. If it is among the pushed attributes, eatAttribute
                    // takes its value and eatText1 stores it; if not, nothing is stored. Either
                    // way the machine moves to 3 and retries the same element. For example, a
                    // first child DESC with no VALUE-TYPE goes 0, then 3, then 4.
                    case  0 :
                        attIdx = context.getAttribute("", "VALUE-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    // Exactly one diagnostic reference must follow RELATION-TYPE: DIAG-COMM-REF
                    // leads to state 10 and DIAG-COMM-SNREF to state 27, and anything else is
                    // rejected.
                    case  9 :
                        if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return;
                        } else {
                            if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 27;
                                return;
                            } else {
                                break;
                            }
                        }
                    // Both parameter elements are optional. With neither present, the machine
                    // moves to 18 and the same element is handed to the parent.
                    case  15 :
                        if (("IN-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 22;
                            return;
                        } else {
                            if (("OUT-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, false);
                                state = 16;
                                return;
                            } else {
                                state = 18;
                                continue;
                            }
                        }
                    // After the xsi:type on DESC has been read, the description is started as a
                    // DESCRIPTIONImpl child; when that child finishes, this machine resumes in
                    // state 5.
                    case  34 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                    // At the start of DESC, a pending xsi:type attribute is consumed first and the
                    // event re-sent so the type is read before the child starts. Otherwise a
                    // DESCRIPTIONImpl child is spawned at once and assigned to _DESC, with state 5
                    // as the return point.
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    // DESC is optional: any other element moves to 6 and is retried there, where
                    // RELATION-TYPE is the only element accepted.
                    case  3 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return;
                        } else {
                            state = 6;
                            continue;
                        }
                }
                // Reached only through break, for an element not allowed in the current state; the
                // event goes to the base class implementation.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Stores the VALUE-TYPE text unchanged. It is called from the pushed-attribute path in
         * state 0 of every event method and from the attribute-text path in state 1.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _VALUETYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Closing tags advance the machine past each child. Each matching case pops the attributes
         * that were pushed when that child opened, keeping pushes and pops paired one to one.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // DESC end tag, reached once the description child has finished; pops the
                    // attributes pushed when DESC opened in state 3.
                    case  5 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        } else {
                            break;
                        }
                    // An end tag in the DESC slot is retried in state 6. State 6 accepts no end
                    // tag, so it ends at the base class: a record closed without RELATION-TYPE is
                    // not accepted here.
                    case  3 :
                        state = 6;
                        continue;
                    // End of DIAG-COMM-REF after the ODXLINK child has returned; the machine moves
                    // on to the optional parameter slot.
                    case  14 :
                        if (("DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        } else {
                            break;
                        }
                    // An end tag reaching state 34 still spawns the DESCRIPTIONImpl child, so an
                    // empty DESC that carries only xsi:type still yields a description object.
                    case  34 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                    case  26 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // A DIAG-COMM-REF closing immediately still lets a pending link attribute be
                    // consumed and the end tag re-sent, so the ODXLINK child is created even
                    // without content.
                    case  10 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                        return;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    // End of IN-PARAM-IF-SNREF; the record is complete, since at most one
                    // parameter element is allowed.
                    case  23 :
                        if (("IN-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        } else {
                            break;
                        }
                    case  27 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                    // End tag while the parameter slot is open means neither parameter element was
                    // present; the machine moves to 18, which passes the tag to the parent.
                    case  15 :
                        state = 18;
                        continue;
                    // End of OUT-PARAM-IF-SNREF; as with the IN element, the record is complete
                    // and state 18 follows.
                    case  17 :
                        if (("OUT-PARAM-IF-SNREF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        } else {
                            break;
                        }
                    // The record's own closing tag is handed to the parent, which ends this
                    // handler's part of the parse.
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  21 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // Covers a record that closes right after its start tag. VALUE-TYPE is still
                    // taken from the pushed attributes, and then states 3 and 6 are tried in turn.
                    case  0 :
                        attIdx = context.getAttribute("", "VALUE-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    // End of RELATION-TYPE after its text was stored in state 7; attributes pushed
                    // in state 6 are popped.
                    case  8 :
                        if (("RELATION-TYPE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        } else {
                            break;
                        }
                    // An OUT-PARAM-IF-SNREF closing at once still consumes a pending SHORT-NAME or
                    // xsi:type, so the SNREF child is created before the end tag is handled.
                    case  16 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                    case  13 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    break;
                                }
                            }
                        }
                    // End of DIAG-COMM-SNREF after the SNREF child has returned; parameter
                    // handling follows in state 15.
                    case  28 :
                        if (("DIAG-COMM-SNREF" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        } else {
                            break;
                        }
                    // An end tag at the start of DESC either triggers a pending xsi:type or spawns
                    // the description child, so an empty DESC still yields a DESCRIPTIONImpl.
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // An IN-PARAM-IF-SNREF with no content still lets a pending SHORT-NAME or
                    // xsi:type start the SNREF child before the end tag is handled.
                    case  22 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                }
                // Reached only through break; an end tag that does not fit the current state goes
                // to the base class implementation.
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Receives attributes as separate events. For nested elements, a recognised attribute
         * spawns the matching child handler, which then reads that attribute itself. An xsi:type
         * attribute is instead stepped through a short chain of states and its value is not kept.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An attribute event in the DESC slot means DESC is absent, so the machine
                    // retries the event in state 6.
                    case  3 :
                        state = 6;
                        continue;
                    // SHORT-NAME on DIAG-COMM-SNREF after xsi:type: an SNREFImpl child is spawned
                    // and stored in _DIAGCOMMSNREF, returning this machine to 28.
                    case  31 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 28, ___uri, ___local, ___qname));
                            return;
                        } else {
                            break;
                        }
                    // After the DESC type chain, any attribute starts the DESCRIPTIONImpl child,
                    // which receives the attribute and hands control back in state 5.
                    case  34 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                    // SHORT-NAME on IN-PARAM-IF-SNREF after xsi:type starts the SNREFImpl child
                    // that ends in state 23.
                    case  26 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _INPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 23, ___uri, ___local, ___qname));
                            return;
                        } else {
                            break;
                        }
                    // Any of DOCREF, DOCTYPE or ID-REF starts an ODXLINKImpl child, which receives
                    // this attribute and returns this machine to 14. An xsi:type attribute moves
                    // to 11 instead, and its text and end then lead through 12 to 13.
                    case  10 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                                _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                                return;
                            } else {
                                if (("ID-REF" == ___local)&&("" == ___uri)) {
                                    _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                                    return;
                                } else {
                                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                        state = 11;
                                        return;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    // No parameter element was started, so an attribute here belongs to the parent
                    // and goes there through state 18.
                    case  15 :
                        state = 18;
                        continue;
                    // The record is complete, so the attribute is passed back to the parent
                    // handler.
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // SHORT-NAME at the start of IN-PARAM-IF-SNREF spawns the SNREFImpl child;
                    // xsi:type enters the chain 24, 25, 26.
                    case  22 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _INPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 23, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 24;
                                return;
                            } else {
                                break;
                            }
                        }
                    // Counterpart of state 26 for OUT-PARAM-IF-SNREF: the SNREFImpl child returns
                    // to state 17.
                    case  21 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _OUTPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 17, ___uri, ___local, ___qname));
                            return;
                        } else {
                            break;
                        }
                    // Same link attributes as state 10, but xsi:type is no longer accepted because
                    // state 13 follows it.
                    case  13 :
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                                _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                                return;
                            } else {
                                if (("ID-REF" == ___local)&&("" == ___uri)) {
                                    _DIAGCOMMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((ODXLINKImpl.class), 14, ___uri, ___local, ___qname));
                                    return;
                                } else {
                                    break;
                                }
                            }
                        }
                    // SHORT-NAME at the start of OUT-PARAM-IF-SNREF spawns the SNREFImpl child;
                    // xsi:type enters the chain 19, 20, 21.
                    case  16 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _OUTPARAMIFSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 17, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 19;
                                return;
                            } else {
                                break;
                            }
                        }
                    // SHORT-NAME at the start of DIAG-COMM-SNREF spawns the SNREFImpl child;
                    // xsi:type enters the chain 29, 30, 31.
                    case  27 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            _DIAGCOMMSNREF = ((SNREFImpl) spawnChildFromEnterAttribute((SNREFImpl.class), 28, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 29;
                                return;
                            } else {
                                break;
                            }
                        }
                    // xsi:type on DESC enters the chain 32, 33, 34. Any other attribute starts the
                    // DESCRIPTIONImpl child at once, so the description reads its own attributes.
                    case  4 :
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 32;
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    // VALUE-TYPE as an attribute event moves to 1, where its text is stored. Any
                    // other attribute means VALUE-TYPE is absent, so the machine retries from 3.
                    case  0 :
                        if (("VALUE-TYPE" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        } else {
                            state = 3;
                            continue;
                        }
                }
                // Reached only through break; an attribute not expected in the current state goes
                // to the base class implementation.
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Ends the attribute chains. The end of VALUE-TYPE returns to 3, and each xsi:type end
         * moves to the state that waits for the remaining attributes of its element. In states
         * that open a nested element, a pending attribute is consumed and the event re-sent to the
         * current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    // End of xsi:type on OUT-PARAM-IF-SNREF; state 21 then waits for SHORT-NAME.
                    case  20 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 21;
                            return;
                        } else {
                            break;
                        }
                    // End of VALUE-TYPE, whose text was stored in state 1; the DESC slot comes
                    // next.
                    case  2 :
                        if (("VALUE-TYPE" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        } else {
                            break;
                        }
                    // End of xsi:type on DIAG-COMM-SNREF; state 31 then waits for SHORT-NAME.
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return;
                        } else {
                            break;
                        }
                    // End of xsi:type on IN-PARAM-IF-SNREF; state 26 then waits for SHORT-NAME.
                    case  25 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return;
                        } else {
                            break;
                        }
                    // An attribute end in state 34 also spawns the description child, so DESC is
                    // built whichever event arrives first after its type.
                    case  34 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                            return;
                        }
                    // At the start of DESC, a pending xsi:type is handled first; otherwise the
                    // DESCRIPTIONImpl child is spawned to take over.
                    case  4 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 5, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    // Only a pending SHORT-NAME is consumed here; any other attribute end is not
                    // expected and goes to the base class.
                    case  26 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // A pending link attribute is consumed and the attribute end re-sent, in the
                    // same DOCREF, DOCTYPE, ID-REF, xsi:type order as the other event methods.
                    case  10 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                        return;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    // The record is complete, so the attribute end belongs to the parent handler.
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // End of xsi:type on DIAG-COMM-REF; state 13 then looks only for the link
                    // attributes.
                    case  12 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 13;
                            return;
                        } else {
                            break;
                        }
                    // At the start of IN-PARAM-IF-SNREF, SHORT-NAME and then xsi:type are looked
                    // for before the event is re-sent.
                    case  22 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                    // At the start of DIAG-COMM-SNREF, the same SHORT-NAME-then-xsi:type search
                    // applies.
                    case  27 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                    // An attribute end reaching state 0 still picks up VALUE-TYPE from the pushed
                    // attributes before moving on to the DESC slot.
                    case  0 :
                        attIdx = context.getAttribute("", "VALUE-TYPE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    // After the xsi:type of OUT-PARAM-IF-SNREF, only SHORT-NAME can still be
                    // consumed.
                    case  21 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // After the xsi:type of DIAG-COMM-SNREF, only SHORT-NAME can still be
                    // consumed.
                    case  31 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            break;
                        }
                    // At the start of OUT-PARAM-IF-SNREF, SHORT-NAME and then xsi:type are
                    // checked.
                    case  16 :
                        attIdx = context.getAttribute("", "SHORT-NAME");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                break;
                            }
                        }
                    // End of xsi:type on DESC; state 34 then starts the description child on the
                    // next event.
                    case  33 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return;
                        } else {
                            break;
                        }
                    // After the xsi:type of DIAG-COMM-REF, only the three link attributes can
                    // still be consumed.
                    case  13 :
                        attIdx = context.getAttribute("", "DOCREF");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "ID-REF");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                    return;
                                } else {
                                    break;
                                }
                            }
                        }
                    // No parameter element was present, so the attribute end is passed on through
                    // state 18.
                    case  15 :
                        state = 18;
                        continue;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * RELATION-TYPE text is stored in state 7 and VALUE-TYPE text in state 1. The value of
         * each xsi:type attribute (states 11, 19, 24, 29 and 32) is dropped, and only the state
         * advances. Text in unlisted states, such as between children, hits the default case and
         * is ignored. A RuntimeException from any path goes to handleUnexpectedTextException
         * together with the text.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // Text inside DIAG-COMM-SNREF after xsi:type is forwarded only once
                        // SHORT-NAME has started the child; without it, the text is dropped.
                        case  31 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                return;
                            }
                        // Only the first text event inside RELATION-TYPE is stored. The state then
                        // moves to 8, and text arriving in state 8 falls to the default case and
                        // is ignored.
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return;
                        // Text inside DIAG-COMM-REF after xsi:type is forwarded once a pending
                        // link attribute has been consumed; otherwise it is dropped.
                        case  13 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "DOCTYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    attIdx = context.getAttribute("", "ID-REF");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    } else {
                                        return;
                                    }
                                }
                            }
                        // The xsi:type value on IN-PARAM-IF-SNREF is not kept; only the state
                        // advances to 25.
                        case  24 :
                            state = 25;
                            return;
                        // Text at the start of IN-PARAM-IF-SNREF is forwarded after a pending
                        // SHORT-NAME or xsi:type has been consumed; with neither present, it is
                        // dropped.
                        case  22 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    return;
                                }
                            }
                        // The xsi:type value on DIAG-COMM-SNREF is discarded; the state moves to
                        // 30 to await the end of the attribute.
                        case  29 :
                            state = 30;
                            return;
                        // Text inside OUT-PARAM-IF-SNREF after xsi:type reaches the child only
                        // once SHORT-NAME has been consumed.
                        case  21 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                return;
                            }
                        // Text after the DESC type chain starts the description child with this
                        // text, so DESC content is never lost here.
                        case  34 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 5, value));
                                return;
                            }
                        // Text after the diagnostic reference, with no parameter element present,
                        // ends the record, and state 18 passes the text to the parent.
                        case  15 :
                            state = 18;
                            continue;
                        // Text at the start of OUT-PARAM-IF-SNREF is forwarded after a pending
                        // SHORT-NAME or xsi:type has been consumed.
                        case  16 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    return;
                                }
                            }
                        // The xsi:type value on DIAG-COMM-REF is discarded; the state moves to 12.
                        case  11 :
                            state = 12;
                            return;
                        // Text at the start of DIAG-COMM-SNREF waits for SHORT-NAME or xsi:type to
                        // be consumed; otherwise it is dropped.
                        case  27 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    return;
                                }
                            }
                        // The record is complete, so the text belongs to the parent's content.
                        case  18 :
                            revertToParentFromText(value);
                            return;
                        // Text of the VALUE-TYPE attribute event is stored; state 2 then waits for
                        // that attribute to end.
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        // The xsi:type value on OUT-PARAM-IF-SNREF is discarded; the state moves
                        // to 20.
                        case  19 :
                            state = 20;
                            return;
                        // The xsi:type value on DESC is discarded; the state moves to 33.
                        case  32 :
                            state = 33;
                            return;
                        // Text at the start of DESC either triggers a pending xsi:type or becomes
                        // the first content of a new DESCRIPTIONImpl child.
                        case  4 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 5, value));
                                    return;
                                }
                            }
                        // Text in the DESC slot means DESC is absent, and the machine retries the
                        // text in state 6, where the default case ignores it.
                        case  3 :
                            state = 6;
                            continue;
                        // Text reaching state 0 still lets VALUE-TYPE be read from the pushed
                        // attributes before the DESC slot is checked.
                        case  0 :
                            attIdx = context.getAttribute("", "VALUE-TYPE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        // Text at the start of DIAG-COMM-REF is forwarded only after one of
                        // DOCREF, DOCTYPE, ID-REF or xsi:type has been consumed; otherwise it is
                        // dropped.
                        case  10 :
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                attIdx = context.getAttribute("", "DOCTYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    attIdx = context.getAttribute("", "ID-REF");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return;
                                    } else {
                                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                        if (attIdx >= 0) {
                                            context.consumeAttribute(attIdx);
                                            context.getCurrentHandler().text(value);
                                            return;
                                        } else {
                                            return;
                                        }
                                    }
                                }
                            }
                        // Text inside IN-PARAM-IF-SNREF after xsi:type reaches the child only once
                        // SHORT-NAME has been consumed.
                        case  26 :
                            attIdx = context.getAttribute("", "SHORT-NAME");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                return;
                            }
                        // Text in any other state, including 6, 8, 9 and the return states of
                        // spawned children, is ignored without error.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // Covers runtime failures from every case above, including those raised by
                // re-dispatching to a child handler.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the RELATION-TYPE text unchanged, with no trimming or conversion; any exception
         * goes to handleParseConversionException.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _RELATIONTYPE = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
