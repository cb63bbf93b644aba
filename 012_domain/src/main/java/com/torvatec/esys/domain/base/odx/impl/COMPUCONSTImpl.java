/*
 * Holds a COMPUCONST value that carries either a V or a VT child, writes it out as XML and
 * rebuilds it from SAX-style events. serializeBody writes only when exactly one of the two fields
 * is set, and drives the XMLSerializer in its fixed order: namespace URIs, then attributes, then
 * body content. The inner Unmarshaller is a state machine keyed on the inherited state field:
 * element, attribute and text events move it from state to state and spawn a VImpl or VTImpl child
 * into _V or _VT. State 3 hands control back to the parent handler. createRawValidator lazily
 * builds a grammar shared by all instances and wraps it for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.COMPUCONST;
import com.torvatec.esys.domain.base.odx.V;
import com.torvatec.esys.domain.base.odx.VT;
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
 * Implements the public COMPUCONST interface plus the runtime contracts for serializing,
 * unmarshalling and validating, so the JAXB runtime can treat it as a bound object.
 */
public class COMPUCONSTImpl implements COMPUCONST, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Set either by setV or by the unmarshaller on the text path; serializeBody writes it only
     * while _VT is null.
     */
    protected V _V;
    /**
     * Set either by setVT or by the unmarshaller on the attribute or text path; serializeBody
     * writes it only while _V is null.
     */
    protected VT _VT;
    public final static Class version = (JAXBVersion.class);
    /**
     * Grammar shared by every instance, filled on the first createRawValidator call and reused
     * afterwards.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same class object as getPrimaryInterface, but from a static context.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (COMPUCONST.class);
    }

    public V getV() {
        return _V;
    }

    public void setV(V value) {
        _V = value;
    }

    public VT getVT() {
        return _VT;
    }

    public void setVT(VT value) {
        _VT = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so the unmarshalled children land
     * in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new COMPUCONSTImpl.Unmarshaller(context);
    }

    /**
     * Writes one element wrapping whichever child is set. If both fields are null, or both are
     * set, neither branch matches and nothing is written, so callers must keep exactly one of them
     * non-null for output to appear.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // V-only case: the child gets three passes, for URIs, attributes and body, each bracketed
        // by the serializer's phase-closing calls.
        if (_V!= null&&_VT== null) {
            context.startElement("", "");
            if (_V instanceof V) {
                context.childAsURIs(((JAXBObject)_V), "");
            } else {
                if (_V instanceof V) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)_V), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _V);
                }
            }
            // Closes the namespace phase; the child's attributes can only be written after this
            // call and before endAttributes.
            context.endNamespaceDecls();
            if (_V instanceof V) {
                context.childAsAttributes(((JAXBObject)_V), "");
            } else {
                if (_V instanceof V) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)_V), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _V);
                }
            }
            // Ends the start tag so the child's body content follows as element content.
            context.endAttributes();
            if (_V instanceof V) {
                context.childAsBody(((JAXBObject)_V), "");
            } else {
                if (_V instanceof V) {
                    context.childAsBody(((JAXBObject)_V), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _V);
                }
            }
            context.endElement();
        } else {
            // VT-only case, the mirror of the V branch: same order of phases, with _VT as the
            // child.
            if (_V == null && _VT!= null) {
                context.startElement("", "");
                if (_VT instanceof VT) {
                    context.childAsURIs(((JAXBObject)_VT), "");
                } else {
                    if (_VT instanceof VT) {
                        context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                        context.childAsURIs(((JAXBObject)_VT), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _VT);
                    }
                }
                context.endNamespaceDecls();
                if (_VT instanceof VT) {
                    context.childAsAttributes(((JAXBObject)_VT), "");
                } else {
                    if (_VT instanceof VT) {
                        context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                        context.endAttribute();
                        context.childAsAttributes(((JAXBObject)_VT), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _VT);
                    }
                }
                context.endAttributes();
                if (_VT instanceof VT) {
                    context.childAsBody(((JAXBObject)_VT), "");
                } else {
                    if (_VT instanceof VT) {
                        context.childAsBody(((JAXBObject)_VT), "");
                    } else {
                        Util.handleTypeMismatchError(context, this, "", _VT);
                    }
                }
                context.endElement();
            }
        }
    }

    /**
     * Empty because this object adds no attributes to a parent's start tag; everything it writes
     * sits inside the element that serializeBody opens.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Empty for the same reason: any namespace declarations come from the child inside
     * serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (COMPUCONST.class);
    }

    /**
     * First call deserializes the grammar into the static field; later calls skip that step. Every
     * call still returns a new REDocumentDeclaration over the shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler for one COMPUCONST element. Each handler method switches on the current state,
     * and each case either updates the state and returns, delegates, or breaks out to the base
     * class. The base class deals with any event the current state does not accept.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        /**
         * Lets a parent or the runtime resume parsing at a chosen state instead of the initial
         * state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing instance as the object this handler fills.
         */
        public Object owner() {
            return (COMPUCONSTImpl.this);
        }

        /**
         * Start-tag handling. In state 0 a matching tag pushes its attributes so later states can
         * look them up by name, then moves to state 1. States 1, 7 and 11 do not accept a start
         * tag directly. They first consume a pending attribute they recognise and replay the event
         * to whatever handler is now current.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            int attIdx;
            // The labelled loop never repeats, because every case returns or breaks out. It exists
            // so that break outer can jump to the single base-class fallback after the switch.
            outer:
            while (true) {
                switch (state) {
                    case  9:
                        break outer;
                    case  3:
                        // State 3 means this element is finished, so the event belongs to the
                        // parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    case  2:
                        break outer;
                    case  11:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        } else {
                            break outer;
                        }
                    case  5:
                        break outer;
                    case  10:
                        break outer;
                    case 0:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, true);
                            state = 1;
                            return ;
                        } else {
                            if (("" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(attrs, true);
                                state = 7;
                                return ;
                            } else {
                                break outer;
                            }
                        }
                    case 7:
                        // State 7 checks two attributes in a fixed order, the schema attribute
                        // first and then xsi:type. The first one found is consumed before the
                        // event is re-dispatched.
                        attIdx = context.getAttribute("", "");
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
                        } else {
                            break outer;
                        }
                    case  1:
                        // State 1 recognises only xsi:type. Consuming it lets its attribute events
                        // run the 1 → 4 → 5 → 6 path before the start tag is processed again.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        } else {
                            break outer;
                        }
                    default:
                        break outer;
                }
            }
            // Reached when the current state has no rule for this start tag.
            super.enterElement(___uri, ___local, ___qname, attrs);
        }

        /**
         * End-tag handling. In states 2 and 8, reached after a V or VT child has returned, a
         * matching end tag pops the attributes pushed in state 0 and moves to state 3. From there
         * every further event reverts to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  9:
                        break outer;
                    case  3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            break outer;
                        }
                    case  11:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  5:
                        break outer;
                    case  10:
                        break outer;
                    case  8:
                        // State 8 is the return state given to the VTImpl child, so this closes
                        // the element after a VT has been read.
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            break outer;
                        }
                    case 7:
                        // As in enterElement, pending attributes are consumed before an end tag is
                        // accepted, so none is left unprocessed when the element closes.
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
                        } else {
                            break outer;
                        }
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    default:
                        break outer;
                }
            }
            // An end tag that the current state cannot accept falls through to the base class.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute-start handling. The named schema attribute spawns a VTImpl child that
         * continues the parse and returns control here in state 8. In state 1, xsi:type moves to
         * state 4 so that the following text is taken as the type name.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        break outer;
                    case  11:
                        if (("" == ___local)&&("" == ___uri)) {
                            // The child handler reads the attribute, and its return value is
                            // stored right away, so _VT refers to the object being filled.
                            _VT = ((VTImpl) spawnChildFromEnterAttribute(VTImpl.class, 8, ___uri, ___local, ___qname));
                            return ;
                        } else {
                            break outer;
                        }
                    case  5:
                        break outer;
                    case  10:
                        break outer;
                    case 7:
                        if (("" == ___local)&&("" == ___uri)) {
                            _VT = ((VTImpl) spawnChildFromEnterAttribute(VTImpl.class, 8, ___uri, ___local, ___qname));
                            return ;
                        } else {
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                // In state 7, xsi:type moves to state 9, which has no further
                                // transitions in this handler.
                                state = 9;
                                return ;
                            } else {
                                break outer;
                            }
                        }
                    case  1:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // Example path: an xsi:type attribute on the element gives 1 → 4 here,
                            // then 4 → 5 on its text, then 5 → 6 when it ends, and the next text
                            // then spawns the V child.
                            state = 4;
                            return ;
                        } else {
                            break outer;
                        }
                    default:
                        break outer;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Attribute-end handling. The end of the xsi:type attribute moves state 5 to 6, or state
         * 10 to 11. Other states with pending attributes consume them first, as in the element
         * handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  9:
                        break outer;
                    case  3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2:
                        break outer;
                    case  11:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    case  5:
                        // Completes the xsi:type attribute after its value was skipped in state 4;
                        // state 6 then expects the V content.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 6;
                            return ;
                        } else {
                            break outer;
                        }
                    case  10:
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            // After xsi:type ends, state 11 either consumes the remaining schema
                            // attribute or treats the next text as VT content.
                            state = 11;
                            return ;
                        } else {
                            break outer;
                        }
                    case 7:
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
                        } else {
                            break outer;
                        }
                    case  1:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        } else {
                            break outer;
                        }
                    default:
                        break outer;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text handling. Text in states 1 and 6 starts a VImpl child that returns in state 2. Text
         * in states 7 and 11 first consumes the pending schema attribute if present, and otherwise
         * starts a VTImpl child that returns in state 8.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  9:
                            break outer;
                        case  3:
                            revertToParentFromText(value);
                            return ;
                        case  2:
                            break outer;
                        case  11:
                            // If the attribute is still pending it is consumed, and the text is
                            // re-sent to the new current handler instead of being read here.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                // With no attribute left, the text itself is the VT content; the
                                // child returns control in state 8, where the end tag is awaited.
                                _VT = ((VTImpl) spawnChildFromText(VTImpl.class, 8, value));
                                return ;
                            }
                        case  5:
                            break outer;
                        // Text in state 4 is the xsi:type value. It is not stored, only stepped
                        // over to state 5.
                        case  4:
                            state = 5;
                            return ;
                        case 7:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            } else {
                                _VT = ((VTImpl) spawnChildFromText(VTImpl.class, 8, value));
                                return ;
                            }
                        case  10:
                            break outer;
                        case  6:
                            // Reached after an xsi:type attribute has been skipped; the value read
                            // here becomes _V, and the parse returns in state 2.
                            _V = ((VImpl) spawnChildFromText(VImpl.class, 2, value));
                            return ;
                        case  1:
                            // Plain text with no xsi:type goes straight into a V child, skipping
                            // states 4 to 6.
                            _V = ((VImpl) spawnChildFromText(VImpl.class, 2, value));
                            return ;
                        default:
                            break outer;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime errors raised while converting or spawning from text are passed to the
                // base class's handler together with the offending text, instead of escaping as
                // unchecked exceptions.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
