/*
 * Maps a FUNCTIONAL-GROUP XML element to and from a Java object, on top of the hierarchy-element
 * content handled by the superclass. Five optional wrapper children (DIAG-VARIABLES,
 * VARIABLE-GROUPS, ACCESS-LEVELS, AUT-METHODS, PARENT-REFS) are held in fields. serializeBody
 * writes them after the inherited body, in that fixed order. The nested Unmarshaller is a
 * SAX-driven state machine that reads them back in the same order, handing each wrapper's items to
 * a child handler of the matching Impl class. The field order, the write order and the state order
 * must stay in step, or documents written by one side will not be readable by the other.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ACCESSLEVELS;
import com.torvatec.esys.domain.base.odx.AUTMETHODS;
import com.torvatec.esys.domain.base.odx.DIAGVARIABLES;
import com.torvatec.esys.domain.base.odx.FUNCTIONALGROUP;
import com.torvatec.esys.domain.base.odx.PARENTREFS;
import com.torvatec.esys.domain.base.odx.VARIABLEGROUPS;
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
 * Each wrapper child is stored as an optional reference. The inherited fields and events are
 * handled by HIERARCHYELEMENTImpl, which this class calls into both when writing and when reading.
 */
public class FUNCTIONALGROUPImpl extends HIERARCHYELEMENTImpl implements FUNCTIONALGROUP, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * AUT-METHODS wrapper. It stays null when the element was absent on input, and it is skipped
     * on output while null. The unmarshaller assigns it in states 17 and 20.
     */
    protected AUTMETHODS _AUTMETHODS;
    /**
     * VARIABLE-GROUPS wrapper. It is null when absent. The unmarshaller assigns it in states 8 and
     * 31, and it is written second, after DIAG-VARIABLES.
     */
    protected VARIABLEGROUPS _VARIABLEGROUPS;
    /**
     * ACCESS-LEVELS wrapper. It is null when absent. The unmarshaller assigns it in states 11 and
     * 14, and it is written third.
     */
    protected ACCESSLEVELS _ACCESSLEVELS;
    /**
     * PARENT-REFS wrapper. It is null when absent. It is both written and read last, so nothing
     * may follow it inside a FUNCTIONAL-GROUP.
     */
    protected PARENTREFS _PARENTREFS;
    /**
     * DIAG-VARIABLES wrapper. It is written first and read first; the unmarshaller assigns it in
     * states 2 and 5 from either a DIAG-VARIABLE-REF or a DIAG-VARIABLE item.
     */
    protected DIAGVARIABLES _DIAGVARIABLES;
    /**
     * Holding the JAXBVersion class in a static field links that class to this one when this class
     * is loaded.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * The grammar is built on first use by createRawValidator and then shared by every instance,
     * since the field is static.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return com.torvatec.esys.domain.base.odx.FUNCTIONALGROUP.class;
    }

    @Override
    public AUTMETHODS getAUTMETHODS() {
        return _AUTMETHODS;
    }

    /**
     * The value is stored as given, with no check. Passing null removes the element from
     * serialized output.
     */
    @Override
    public void setAUTMETHODS(AUTMETHODS value) {
        _AUTMETHODS = value;
    }

    @Override
    public VARIABLEGROUPS getVARIABLEGROUPS() {
        return _VARIABLEGROUPS;
    }

    @Override
    public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
        _VARIABLEGROUPS = value;
    }

    @Override
    public ACCESSLEVELS getACCESSLEVELS() {
        return _ACCESSLEVELS;
    }

    @Override
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        _ACCESSLEVELS = value;
    }

    @Override
    public PARENTREFS getPARENTREFS() {
        return _PARENTREFS;
    }

    @Override
    public void setPARENTREFS(PARENTREFS value) {
        _PARENTREFS = value;
    }

    @Override
    public DIAGVARIABLES getDIAGVARIABLES() {
        return _DIAGVARIABLES;
    }

    @Override
    public void setDIAGVARIABLES(DIAGVARIABLES value) {
        _DIAGVARIABLES = value;
    }

    /**
     * The handler is an inner instance, so the states it assigns write directly into this object's
     * fields.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FUNCTIONALGROUPImpl.Unmarshaller(context);
    }

    /**
     * The output has the inherited body first, then each non-null wrapper as its own element. Each
     * wrapper goes through the serializer's fixed phases: namespace URIs, end of namespace
     * declarations, attributes, end of attributes, body, end element. The calls inside one element
     * must keep that order.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The superclass content has to come first. The unmarshaller only begins looking for
        // DIAG-VARIABLES at state 1, after the base-class handler has returned.
        super.serializeBody(context);
        // A null field means the element is omitted altogether, which matches the unmarshaller
        // skipping a wrapper that does not appear.
        if (_DIAGVARIABLES!= null) {
            // The element name uses the empty namespace, the same as the ("" == ___uri) checks the
            // unmarshaller makes when it reads the element back.
            context.startElement("", "DIAG-VARIABLES");
            // The first phase lets the child declare the namespace URIs it needs before the start
            // tag is closed off.
            if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                context.childAsURIs(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // Declarations must end before any attribute is written, so this call sits between the
            // URI phase and the attribute phase.
            context.endNamespaceDecls();
            // The child's own attributes are written onto the DIAG-VARIABLES start tag.
            if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                context.childAsAttributes(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DIAG-VARIABLES"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // After this call no more attributes can be added. The child's content is written next
            // as the element body.
            context.endAttributes();
            // The body phase emits the child's items, such as DIAG-VARIABLE or DIAG-VARIABLE-REF,
            // which state 2 of the unmarshaller expects.
            if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                    context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // This closes DIAG-VARIABLES. On input that end tag is matched in leaveElement state
            // 6.
            context.endElement();
        }
        // VARIABLE-GROUPS is written second, matching unmarshaller states 7 to 9 and 29 to 31. It
        // uses the same phase sequence as the block above.
        if (_VARIABLEGROUPS!= null) {
            context.startElement("", "VARIABLE-GROUPS");
            if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                context.childAsURIs(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endNamespaceDecls();
            if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                context.childAsAttributes(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "VARIABLE-GROUPS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endAttributes();
            if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                context.childAsBody(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if (_VARIABLEGROUPS instanceof VARIABLEGROUPS) {
                    context.childAsBody(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endElement();
        }
        // ACCESS-LEVELS is written third, matching unmarshaller states 10 to 15.
        if (_ACCESSLEVELS!= null) {
            context.startElement("", "ACCESS-LEVELS");
            if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                context.childAsURIs(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endNamespaceDecls();
            if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                context.childAsAttributes(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ACCESS-LEVELS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endAttributes();
            if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                context.childAsBody(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if (_ACCESSLEVELS instanceof ACCESSLEVELS) {
                    context.childAsBody(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endElement();
        }
        // AUT-METHODS is written fourth, matching unmarshaller states 16 to 21.
        if (_AUTMETHODS!= null) {
            context.startElement("", "AUT-METHODS");
            if (_AUTMETHODS instanceof AUTMETHODS) {
                context.childAsURIs(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if (_AUTMETHODS instanceof AUTMETHODS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endNamespaceDecls();
            if (_AUTMETHODS instanceof AUTMETHODS) {
                context.childAsAttributes(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if (_AUTMETHODS instanceof AUTMETHODS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "AUT-METHODS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endAttributes();
            if (_AUTMETHODS instanceof AUTMETHODS) {
                context.childAsBody(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if (_AUTMETHODS instanceof AUTMETHODS) {
                    context.childAsBody(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endElement();
        }
        // PARENT-REFS is written last, matching unmarshaller states 22 to 28. Its end tag returns
        // the reader to state 25.
        if (_PARENTREFS!= null) {
            context.startElement("", "PARENT-REFS");
            if (_PARENTREFS instanceof PARENTREFS) {
                context.childAsURIs(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if (_PARENTREFS instanceof PARENTREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endNamespaceDecls();
            if (_PARENTREFS instanceof PARENTREFS) {
                context.childAsAttributes(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if (_PARENTREFS instanceof PARENTREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "PARENT-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endAttributes();
            if (_PARENTREFS instanceof PARENTREFS) {
                context.childAsBody(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if (_PARENTREFS instanceof PARENTREFS) {
                    context.childAsBody(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * This type adds no attributes of its own, so writing attributes is left entirely to the
     * superclass.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * No namespace URIs are added beyond those the superclass declares.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * It returns the public interface type rather than this Impl class. Callers can therefore look
     * the mapping up by the interface.
     */
    @Override
    public Class getPrimaryInterface() {
        return (com.torvatec.esys.domain.base.odx.FUNCTIONALGROUP.class);
    }

    /**
     * Each call returns a new declaration object, but all of them share the single static grammar.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only once; later calls reuse the cached instance.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((
 "")
);
        }
        // A fresh declaration is returned, so the validation state of one caller is not shared
        // with another.
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine; each state marks a position within the FUNCTIONAL-GROUP content model.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The state starts at the base handler's default. The string argument is passed through to
         * AbstractUnmarshallingEventHandlerImpl unchanged.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------");
        }

        /**
         * This lets parsing resume partway through the content model. The state is set after the
         * main constructor runs, so it overrides that constructor's initial value.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Child and parent handlers use this to find the object being filled in, which is the
         * enclosing FUNCTIONALGROUPImpl.
         */
        @Override
        public Object owner() {
            return FUNCTIONALGROUPImpl.this;
        }

        /**
         * Start tags are routed by state. Optional wrappers are skipped by moving forward and
         * looping again, a matching wrapper pushes its attributes and moves into its "open" state,
         * and a matching item spawns a child handler. Example: with only ACCESS-LEVELS present,
         * state 1 goes to 7, then 10 matches, then the state becomes 11.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            int attIdx;
            // A labelled loop lets a case advance the state and dispatch the same event again with
            // continue, without recursion. Only break outer ends up in the superclass handler.
            outer:
            while (true) {
                switch (state) {
                    // In state 0, if the context still holds a pending attribute, it is consumed
                    // and the element is sent again to whatever handler is now current. Otherwise
                    // the event falls to the superclass.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // State 7 comes after DIAG-VARIABLES, which was either read or skipped;
                    // VARIABLE-GROUPS is the next optional wrapper.
                    case  7 :
                        // Names are compared by identity, not with equals. The parser must
                        // therefore supply interned strings for them to match.
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            // The wrapper's attributes are pushed so that the xsi:type checks in
                            // state 8 can see them. The pop in leaveElement state 9 must pair with
                            // this push.
                            context.pushAttributes(attrs, false);
                            state = 8;
                            return ;
                        }
                        // Anything else means VARIABLE-GROUPS is absent. The state moves on to
                        // ACCESS-LEVELS and the same element is tested again.
                        state = 10;
                        continue outer;
                    // ACCESS-LEVELS is optional. A non-matching element makes the state fall
                    // through to 16.
                    case  10 :
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 11;
                            return ;
                        }
                        state = 16;
                        continue outer;
                    // AUT-METHODS is optional. A non-matching element makes the state fall through
                    // to 22.
                    case  16 :
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 17;
                            return ;
                        }
                        state = 22;
                        continue outer;
                    // PARENT-REFS is optional and is the last child. Anything else takes the state
                    // to 25, the end state.
                    case  22 :
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 23;
                            return ;
                        }
                        state = 25;
                        continue outer;
                    // In state 25 all five wrappers have been handled. The element belongs to the
                    // enclosing content, so control goes back to the parent handler with the
                    // event.
                    case  25 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    // State 23 means PARENT-REFS is open and no item has been read yet.
                    case  23 :
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            // A PARENTREFSImpl child handler takes this element. When that handler
                            // finishes, this one resumes in state 24. The returned object is
                            // stored in the field right away.
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 24, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        // If the wrapper carried xsi:type, the attribute is consumed and the
                        // element is re-dispatched. The xsi:type attribute events take this
                        // handler through states 26 and 27 to 28, where PARENT-REF is accepted
                        // without this check.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // In state 11, ACCESS-LEVELS is open. Its first ACCESS-LEVEL item hands over
                    // to an ACCESSLEVELSImpl child, and state 15 follows once that child is done.
                    case  11 :
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 15, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        // The xsi:type detour goes 11 to 12 to 13 to 14. State 14 then accepts
                        // ACCESS-LEVEL.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // In state 17, AUT-METHODS is open. An AUT-METHOD item spawns an
                    // AUTMETHODSImpl child, and state 21 follows.
                    case  17 :
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 21, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // In state 8, VARIABLE-GROUPS is open. A VARIABLE-GROUP item spawns a
                    // VARIABLEGROUPSImpl child, and state 9 follows.
                    case  8 :
                        if (("VARIABLE-GROUP" == ___local)&&("" == ___uri)) {
                            _VARIABLEGROUPS = ((VARIABLEGROUPSImpl) spawnChildFromEnterElement((VARIABLEGROUPSImpl.class), 9, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // State 1 is where the base-class handler returns to. DIAG-VARIABLES is the
                    // first optional wrapper, and if the element is not DIAG-VARIABLES the state
                    // falls through to 7.
                    case  1 :
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 2;
                            return ;
                        }
                        state = 7;
                        continue outer;
                    // Either item form, the reference or the inline variable, creates the same
                    // DIAGVARIABLESImpl child. Both resume at state 6.
                    case  2 :
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        // With xsi:type present on DIAG-VARIABLES, the attribute events move the
                        // handler from 2 through 3 and 4 to 5.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, attrs);
                            return ;
                        }
                        break outer;
                    // State 5 is reached after the xsi:type attribute of DIAG-VARIABLES has been
                    // read. It accepts the same two item forms as state 2 and does not check for
                    // xsi:type again.
                    case  5 :
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 6, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break outer;
                    // State 14 is reached after the xsi:type attribute of ACCESS-LEVELS has been
                    // read, and it accepts only ACCESS-LEVEL.
                    case  14 :
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 15, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break outer;
                    // State 20 is reached after the xsi:type attribute of AUT-METHODS has been
                    // read, and it accepts only AUT-METHOD.
                    case  20 :
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 21, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break outer;
                    // State 28 is reached after the xsi:type attribute of PARENT-REFS has been
                    // read, and it accepts only PARENT-REF.
                    case  28 :
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 24, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break outer;
                    // State 31 is reached after the xsi:type attribute of VARIABLE-GROUPS has been
                    // read, and it accepts only VARIABLE-GROUP.
                    case  31 :
                        if (("VARIABLE-GROUP" == ___local)&&("" == ___uri)) {
                            _VARIABLEGROUPS = ((VARIABLEGROUPSImpl) spawnChildFromEnterElement((VARIABLEGROUPSImpl.class), 9, ___uri, ___local, ___qname, attrs));
                            return ;
                        }
                        break outer;
                    // States 6, 15, 21, 24 and 9 each wait for the closing tag of their wrapper.
                    // No start tag is accepted in them, so any start tag goes to the superclass.
                    case  6 :
                        break outer;
                    case  15 :
                        break outer;
                    case  21 :
                        break outer;
                    case  24 :
                        break outer;
                    case  9 :
                        break outer;
                    default :
                        break outer;
                }
            }
            // This is reached only through break outer, that is, when no state above accepted the
            // element.
            super.enterElement(___uri, ___local, ___qname, attrs);
        }

        /**
         * End tags are handled the same way as start tags. Skipped wrappers move the state
         * forward, and a wrapper's end tag pops the attributes pushed at its start. Example:
         * closing FUNCTIONAL-GROUP in state 16 passes through 22 and 25, and then returns to the
         * parent.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    // An end tag seen here means the remaining optional wrappers are absent. The
                    // state keeps moving forward until it reaches 25.
                    case  7 :
                        state = 10;
                        continue outer;
                    case  10 :
                        state = 16;
                        continue outer;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  22 :
                        state = 25;
                        continue outer;
                    // Once every wrapper has been handled, the end tag belongs to the parent
                    // handler.
                    case  25 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // State 24 is after the PARENTREFSImpl child has returned. Only the
                    // PARENT-REFS end tag is expected; it pops the pushed attributes and ends in
                    // state 25.
                    case  24 :
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 25;
                            return ;
                        }
                        break outer;
                    case  1 :
                        state = 7;
                        continue outer;
                    // When a wrapper is open but no item has been read, only a pending xsi:type
                    // attribute is handled. Otherwise the event goes to the superclass.
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  23 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    // The DIAG-VARIABLES end tag pops its attributes, and VARIABLE-GROUPS becomes
                    // the next candidate.
                    case  6 :
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break outer;
                    // The ACCESS-LEVELS end tag pops its attributes, and AUT-METHODS becomes the
                    // next candidate.
                    case  15 :
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return ;
                        }
                        break outer;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    // The AUT-METHODS end tag pops its attributes, and PARENT-REFS becomes the
                    // next candidate.
                    case  21 :
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 22;
                            return ;
                        }
                        break outer;
                    // The VARIABLE-GROUPS end tag pops its attributes, and ACCESS-LEVELS becomes
                    // the next candidate.
                    case  9 :
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break outer;
                    default :
                        break outer;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events drive two things here. One is handing over to the base-class handler in
         * state 0. The other is the xsi:type detours, which each move an open wrapper state into a
         * side chain of three states.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    // A HIERARCHYELEMENTImpl unmarshaller bound to this same object reads the
                    // inherited content. When it returns, this handler resumes at state 1.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((HIERARCHYELEMENTImpl) FUNCTIONALGROUPImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    // These cases skip absent wrappers the same way enterElement does, until state
                    // 25 sends the event to the parent.
                    case  7 :
                        state = 10;
                        continue outer;
                    case  10 :
                        state = 16;
                        continue outer;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  22 :
                        state = 25;
                        continue outer;
                    case  25 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        state = 7;
                        continue outer;
                    // On DIAG-VARIABLES, xsi:type begins the chain 3, 4, 5. handleText and
                    // leaveAttribute complete it.
                    case  2 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break outer;
                    // On PARENT-REFS, xsi:type begins the chain 26, 27, 28.
                    case  23 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        break outer;
                    // On ACCESS-LEVELS, xsi:type begins the chain 12, 13, 14.
                    case  11 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break outer;
                    // On AUT-METHODS, xsi:type begins the chain 18, 19, 20.
                    case  17 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break outer;
                    // On VARIABLE-GROUPS, xsi:type begins the chain 29, 30, 31.
                    case  8 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break outer;
                    // No attribute is expected in these states, so each of them goes to the
                    // superclass.
                    case  15 :
                        break outer;
                    case  6 :
                        break outer;
                    case  3 :
                        break outer;
                    case  31 :
                        break outer;
                    case  21 :
                        break outer;
                    case  9 :
                        break outer;
                    case  24 :
                        break outer;
                    default :
                        break outer;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * This closes the xsi:type chains. Each state reached after the attribute's text moves to
         * the state that accepts the wrapper's items, for example 4 to 5 and 13 to 14.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  7 :
                        state = 10;
                        continue outer;
                    case  10 :
                        state = 16;
                        continue outer;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  22 :
                        state = 25;
                        continue outer;
                    case  25 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  1 :
                        state = 7;
                        continue outer;
                    // State 4 is reached after the xsi:type text on DIAG-VARIABLES. Closing that
                    // attribute leads to state 5, where DIAG-VARIABLE items are accepted.
                    case  4 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 5;
                            return ;
                        }
                        break outer;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  23 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  17 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break outer;
                    // The PARENT-REFS chain finishes at 28.
                    case  27 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break outer;
                    // The VARIABLE-GROUPS chain finishes at 31.
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break outer;
                    // The ACCESS-LEVELS chain finishes at 14.
                    case  13 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 14;
                            return ;
                        }
                        break outer;
                    // The AUT-METHODS chain finishes at 20.
                    case  19 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break outer;
                    case  24 :
                        break outer;
                    default :
                        break outer;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text events only advance the xsi:type chains or replay pending attributes. Text in any
         * other state is dropped without error, because the default case returns without calling
         * the superclass.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // In state 0 with no pending attribute, the text is ignored, not
                            // passed on.
                            return ;
                        case  7 :
                            state = 10;
                            continue outer;
                        case  10 :
                            state = 16;
                            continue outer;
                        case  16 :
                            state = 22;
                            continue outer;
                        case  22 :
                            state = 25;
                            continue outer;
                        case  25 :
                            revertToParentFromText(value);
                            return ;
                        // The xsi:type value itself is not stored or checked. Receiving it only
                        // moves the PARENT-REFS chain from 26 to 27.
                        case  26 :
                            state = 27;
                            return ;
                        // This moves the DIAG-VARIABLES xsi:type chain from 3 to 4, and the value
                        // is discarded.
                        case  3 :
                            state = 4;
                            return ;
                        case  1 :
                            state = 7;
                            continue outer;
                        // This moves the ACCESS-LEVELS xsi:type chain from 12 to 13.
                        case  12 :
                            state = 13;
                            return ;
                        // This moves the AUT-METHODS xsi:type chain from 18 to 19.
                        case  18 :
                            state = 19;
                            return ;
                        // This moves the VARIABLE-GROUPS xsi:type chain from 29 to 30.
                        case  29 :
                            state = 30;
                            return ;
                        // In the open-wrapper states, a pending xsi:type is consumed and the text
                        // is passed to the handler that is now current. Without one, the text is
                        // ignored.
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  23 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  11 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  17 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // Text in states 6, 9, 15, 21, 24 and the others not listed is silently
                        // ignored.
                        default :
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime exception thrown while routing text is reported through the base
                // handler, together with the text that caused it, rather than being propagated
                // directly.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
