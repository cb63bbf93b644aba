/*
 * Maps a BASEVARIANT element to an object and back: six optional child groups sit on top of the
 * content inherited from HIERARCHYELEMENTImpl. serializeBody writes the inherited content first.
 * It then writes each non-null field as a wrapper element in a fixed order: DIAG-VARIABLES,
 * VARIABLE-GROUPS, AUT-METHODS, DYN-DEFINED-SPEC, ACCESS-LEVELS, PARENT-REFS. The inner
 * Unmarshaller is a state machine driven by the UnmarshallingContext's element, attribute and text
 * events. It walks the same six wrappers in the same order, spawns child handlers that fill the
 * fields, and returns control to the parent handler at the end. createRawValidator builds one
 * schema grammar on first use, stores it in a static field and reuses it for every later
 * validator.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ACCESSLEVELS;
import com.torvatec.esys.domain.base.odx.AUTMETHODS;
import com.torvatec.esys.domain.base.odx.BASEVARIANT;
import com.torvatec.esys.domain.base.odx.DIAGVARIABLES;
import com.torvatec.esys.domain.base.odx.DYNDEFINEDSPEC;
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
 * Through these interfaces the runtime reaches the serialize methods, createUnmarshaller,
 * getPrimaryInterface and createRawValidator. Every field added here is optional: a null field is
 * simply not written.
 */
public class BASEVARIANTImpl
    extends HIERARCHYELEMENTImpl
    implements BASEVARIANT, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled by the Unmarshaller in states 8 or 11 when an AUT-METHOD child appears. serializeBody
     * writes it third, inside an AUT-METHODS wrapper.
     */
    protected AUTMETHODS _AUTMETHODS;
    /**
     * Filled in states 5 or 34 from a VARIABLE-GROUP child. Written second, inside
     * VARIABLE-GROUPS.
     */
    protected VARIABLEGROUPS _VARIABLEGROUPS;
    /**
     * Filled in states 20 or 23 from an ACCESS-LEVEL child. Written fifth, inside ACCESS-LEVELS.
     */
    protected ACCESSLEVELS _ACCESSLEVELS;
    /**
     * Filled in states 26 or 29 from a PARENT-REF child. Written last, inside PARENT-REFS; after
     * it the Unmarshaller hands control back to its parent.
     */
    protected PARENTREFS _PARENTREFS;
    /**
     * Filled from states 14 or 17 by whatever event comes first inside DYN-DEFINED-SPEC, not only
     * by a named child element. Written fourth.
     */
    protected DYNDEFINEDSPEC _DYNDEFINEDSPEC;
    /**
     * Filled in states 2 or 37 from either a DIAG-VARIABLE-REF or a DIAG-VARIABLE child; both
     * create the same DIAGVARIABLESImpl. Written first, right after the inherited content.
     */
    protected DIAGVARIABLES _DIAGVARIABLES;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances: it is set by the first createRawValidator call and then reused, so
     * the grammar is built once per class load.
     */
    private static Grammar schemaFragment;

    private static Class PRIMARY_INTERFACE_CLASS() {
        return BASEVARIANT.class;
    }

    public AUTMETHODS getAUTMETHODS() {
        return _AUTMETHODS;
    }

    /**
     * No check is made here. Passing null makes serializeBody leave out the AUT-METHODS element
     * entirely, and the Unmarshaller skips an absent one, so null round-trips as "not present".
     */
    public void setAUTMETHODS(AUTMETHODS value) {
        _AUTMETHODS = value;
    }

    public VARIABLEGROUPS getVARIABLEGROUPS() {
        return _VARIABLEGROUPS;
    }

    /**
     * A null value drops the VARIABLE-GROUPS wrapper from output; a non-null value is written
     * through the JAXBObject cast in serializeBody.
     */
    public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
        _VARIABLEGROUPS = value;
    }

    public ACCESSLEVELS getACCESSLEVELS() {
        return _ACCESSLEVELS;
    }

    /**
     * Null omits ACCESS-LEVELS on output; on input the Unmarshaller leaves this field untouched
     * when the wrapper is missing.
     */
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        _ACCESSLEVELS = value;
    }

    public PARENTREFS getPARENTREFS() {
        return _PARENTREFS;
    }

    /**
     * Null omits PARENT-REFS. Because it is the last optional group, the Unmarshaller reaches
     * state 31 either after its end tag or by skipping it.
     */
    public void setPARENTREFS(PARENTREFS value) {
        _PARENTREFS = value;
    }

    public DYNDEFINEDSPEC getDYNDEFINEDSPEC() {
        return _DYNDEFINEDSPEC;
    }

    /**
     * Null omits DYN-DEFINED-SPEC. On input even an empty DYN-DEFINED-SPEC element sets this
     * field, because state 14 spawns the child for any event.
     */
    public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value) {
        _DYNDEFINEDSPEC = value;
    }

    public DIAGVARIABLES getDIAGVARIABLES() {
        return _DIAGVARIABLES;
    }

    /**
     * Null omits DIAG-VARIABLES, which is otherwise the first element after the inherited content.
     */
    public void setDIAGVARIABLES(DIAGVARIABLES value) {
        _DIAGVARIABLES = value;
    }

    /**
     * The handler is an inner instance bound to this object, so every field it assigns during
     * parsing belongs to this BASEVARIANTImpl rather than to a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new BASEVARIANTImpl.Unmarshaller(context);
    }

    /**
     * The parent's body must come first, because the Unmarshaller reads the inherited content
     * before it looks for any of the six wrappers. Changing the order of the blocks below would
     * produce XML that the state chain 1, 4, 7, 13, 19, 25 cannot read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        super.serializeBody(context);
        // A null field skips the whole element, including its start and end tags. Reading it back,
        // state 1 sees no DIAG-VARIABLES and jumps straight to state 4.
        if (_DIAGVARIABLES!= null) {
            // The element is opened in the empty namespace, matching the empty-URI comparison in
            // the Unmarshaller's state 1.
            context.startElement("", "DIAG-VARIABLES");
            // Each child is written in three passes tied to the serializer's phases. The first
            // pass lets the child declare namespaces, and those must be complete before
            // endNamespaceDecls. The second writes the child's attributes onto the wrapper element
            // before endAttributes. The third writes its content.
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
            // Closes namespace declarations for the wrapper; after this no pass may add a
            // namespace to this element.
            context.endNamespaceDecls();
            // Attributes the child reports land on the DIAG-VARIABLES wrapper itself, because the
            // child has no start tag of its own here.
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
            // Ends the attribute phase so that the child body below can emit nested elements and
            // text.
            context.endAttributes();
            if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if (_DIAGVARIABLES instanceof DIAGVARIABLES) {
                    context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // Closes DIAG-VARIABLES. On input the matching end tag is consumed in leaveElement's
            // state 3, which pops the attributes pushed when the wrapper opened.
            context.endElement();
        }
        // Same three-pass pattern for VARIABLE-GROUPS. On input the wrapper is matched in state 4,
        // its content is parsed from state 5, and its end tag closes in state 6.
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
        // AUT-METHODS follows the same pattern. On input it is matched in state 7 and read from
        // state 8, or from 11 after an xsi:type attribute; it closes in state 12.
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
        // DYN-DEFINED-SPEC follows the same pattern. On input it is matched in state 13 and read
        // from state 14, or from 17 after xsi:type; it closes in state 18.
        if (_DYNDEFINEDSPEC!= null) {
            context.startElement("", "DYN-DEFINED-SPEC");
            if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                context.childAsURIs(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endNamespaceDecls();
            if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                context.childAsAttributes(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DYN-DEFINED-SPEC"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endAttributes();
            if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                context.childAsBody(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if (_DYNDEFINEDSPEC instanceof DYNDEFINEDSPEC) {
                    context.childAsBody(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endElement();
        }
        // ACCESS-LEVELS follows the same pattern. On input it is matched in state 19 and read from
        // state 20, or from 23 after xsi:type; it closes in state 24.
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
        // PARENT-REFS is written last. On input it is matched in state 25 and read from state 26,
        // or from 29 after xsi:type; it closes in state 30, and the handler then moves to 31 and
        // returns to the parent.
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
     * This type adds no attributes of its own, since all six fields are written as elements, so
     * only the inherited attributes are emitted.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * No namespaces are declared beyond the inherited ones; the children declare theirs during the
     * URI pass inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * The runtime uses this to map the implementation object back to the BASEVARIANT interface it
     * was created for.
     */
    public Class getPrimaryInterface() {
        return BASEVARIANT.class;
    }

    /**
     * The grammar is deserialized on the first call only and kept in the static field. Each call
     * still returns a fresh REDocumentDeclaration, so validation state is never shared between
     * callers, only the grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine; each state number marks a position in the element's content model.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The string argument goes to the base handler unchanged. The state field it manages is
         * what every event method below switches on.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------------");
        }

        /**
         * Lets a caller start this handler partway through the content model: the public
         * constructor runs first and then the given state overrides the base class's starting
         * state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returned to the runtime as the object under construction, so that children spawned by
         * this handler and the final revert are tied to the enclosing BASEVARIANTImpl.
         */
        public Object owner() {
            return BASEVARIANTImpl.this;
        }

        /**
         * Handles start tags. The outer loop lets one event move through several states: each
         * optional slot that does not match jumps forward with continue, following the chain 1, 4,
         * 7, 13, 19, 25, 31. For example, an ACCESS-LEVELS start tag arriving in state 1 passes
         * through 4, 7, 13 and 19, matches there and leaves the handler in state 20. Any case that
         * ends in break falls through to the inherited enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // State 0 comes before the inherited content has been handed off. If the
                        // context reports an attribute matching this lookup, it is consumed and
                        // the same start tag is re-sent to whichever handler is now current,
                        // instead of being handled here.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  1 :
                        // The names are compared with ==, which only matches when the context
                        // passes the same String instances as these literals, so the names
                        // reaching this handler must be interned.
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            // Saves the wrapper's attributes on the context so that the xsi:type
                            // lookups in state 2 can see them. The matching popAttributes happens
                            // in leaveElement's state 3, and the two must stay paired.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // No DIAG-VARIABLES here, so the slot is skipped and the same event is
                        // tried against VARIABLE-GROUPS.
                        state = 4;
                        continue outer;
                    case  2 :
                        // The first child inside the wrapper starts a DIAGVARIABLESImpl handler,
                        // which receives this start tag itself. When that handler finishes, this
                        // one resumes in state 3.
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // If the wrapper carries xsi:type, that attribute is consumed and the
                        // start tag is re-sent to the current handler, which drives the
                        // type-attribute path 35, 36, 37 before the child is spawned.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        // State 3 waits only for the DIAG-VARIABLES end tag; any start tag here is
                        // passed to the inherited handler.
                        break;
                    case  4 :
                        // Second optional slot; if it does not match, the event moves on to
                        // AUT-METHODS in state 7.
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        state = 7;
                        continue outer;
                    case  5 :
                        // A VARIABLE-GROUP child starts VARIABLEGROUPSImpl with resume state 6,
                        // which expects the VARIABLE-GROUPS end tag.
                        if (("VARIABLE-GROUP" == ___local)&&("" == ___uri)) {
                            _VARIABLEGROUPS = ((VARIABLEGROUPSImpl) spawnChildFromEnterElement((VARIABLEGROUPSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  6 :
                        break;
                    case  7 :
                        // Third optional slot; if it does not match, control jumps to the
                        // DYN-DEFINED-SPEC check in state 13.
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return ;
                        }
                        state = 13;
                        continue outer;
                    case  8 :
                        // An AUT-METHOD child starts AUTMETHODSImpl, which collects it; this
                        // handler later resumes in state 12.
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  11 :
                        // State 11 is reached only after an xsi:type attribute on AUT-METHODS has
                        // been read (8 to 9 to 10 to 11), so here only the child element itself is
                        // accepted.
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  13 :
                        // Fourth optional slot; if it does not match, the event is retried against
                        // ACCESS-LEVELS in state 19.
                        if (("DYN-DEFINED-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 14;
                            return ;
                        }
                        state = 19;
                        continue outer;
                    case  17 :
                        // After xsi:type (state 17) the child is spawned for any start tag,
                        // whether or not it is DYN-ID-DEF-MODE-INFOS, so the DYNDEFINEDSPECImpl
                        // handler decides what its content may be.
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  14 :
                        // Unlike the other wrappers, DYN-DEFINED-SPEC never rejects a start tag
                        // here. If it is not the named child and there is no xsi:type, the
                        // DYNDEFINEDSPECImpl handler is spawned anyway and receives the event.
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  18 :
                        break;
                    case  19 :
                        // Fifth optional slot; if it does not match, the event goes on to
                        // PARENT-REFS in state 25.
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 20;
                            return ;
                        }
                        state = 25;
                        continue outer;
                    case  23 :
                        // Reached after xsi:type on ACCESS-LEVELS (20 to 21 to 22 to 23). Only an
                        // ACCESS-LEVEL child is accepted, which spawns ACCESSLEVELSImpl with
                        // resume state 24.
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  20 :
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 24, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  24 :
                        break;
                    case  25 :
                        // Last optional slot. If PARENT-REFS is absent, state 31 is next, where
                        // the event leaves this handler.
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 26;
                            return ;
                        }
                        state = 31;
                        continue outer;
                    case  29 :
                        // Reached after xsi:type on PARENT-REFS (26 to 27 to 28 to 29). A
                        // PARENT-REF child spawns PARENTREFSImpl and the handler resumes in state
                        // 30.
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 30, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  26 :
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 30, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  30 :
                        break;
                    case  31 :
                        // All six slots are behind us, so this start tag belongs to an enclosing
                        // element: the parent handler takes the event and continues from there.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // These are states inside an xsi:type attribute, or states waiting for an end
                    // tag. None accepts a start tag, so each breaks out to the inherited
                    // enterElement.
                    case  9 :
                        break;
                    case  35 :
                        break;
                    case  16 :
                        break;
                    case  10 :
                        break;
                    case  32 :
                        break;
                    case  27 :
                        break;
                    case  12 :
                        break;
                    case  21 :
                        break;
                    case  36 :
                        break;
                    case  28 :
                        break;
                    case  34 :
                        // State 34 follows a complete xsi:type attribute on VARIABLE-GROUPS (5 to
                        // 32 to 33 to 34). A VARIABLE-GROUP child resumes in state 6, the same as
                        // the untyped path.
                        if (("VARIABLE-GROUP" == ___local)&&("" == ___uri)) {
                            _VARIABLEGROUPS = ((VARIABLEGROUPSImpl) spawnChildFromEnterElement((VARIABLEGROUPSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  22 :
                        break;
                    case  33 :
                        break;
                    case  37 :
                        // State 37 follows xsi:type on DIAG-VARIABLES (2 to 35 to 36 to 37). Both
                        // child names spawn the same DIAGVARIABLESImpl, as in state 2.
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  15 :
                        break;
                    // A state outside the known set also ends up in the inherited enterElement.
                    default:
                        break outer;
                }
                break outer;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles end tags. In the optional-slot states the same forward chain applies. For
         * example, a BASEVARIANT with none of the six wrappers ends in state 1, runs through 4, 7,
         * 13, 19, 25 and 31, and is then handed to the parent. A case that breaks goes to the
         * inherited leaveElement.
         */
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
                        break;
                    case  1 :
                        state = 4;
                        continue outer;
                    case  2 :
                        // An end tag directly inside DIAG-VARIABLES, with neither a child nor
                        // xsi:type, breaks to the inherited handler, so this wrapper is not read
                        // back when it has no child.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        // The wrapper's own end tag pops the attributes pushed when it opened and
                        // moves the handler on to the VARIABLE-GROUPS slot.
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  6 :
                        // Closes VARIABLE-GROUPS after its child handler has returned, with the
                        // same pop that pairs with the push in state 4.
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    case  7 :
                        state = 13;
                        continue outer;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        // Closes AUT-METHODS and moves on to the DYN-DEFINED-SPEC slot.
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break;
                    case  13 :
                        state = 19;
                        continue outer;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An end tag straight after the DYN-DEFINED-SPEC start tag still creates a
                        // DYNDEFINEDSPECImpl and hands it the event, so an empty wrapper yields a
                        // non-null field. State 18 then expects the wrapper's own end tag.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  17 :
                        // After xsi:type the same rule holds: the end tag goes to a new
                        // DYNDEFINEDSPECImpl handler rather than closing the wrapper here.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveElement((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  18 :
                        // Pops the attributes pushed in state 13 and moves to the ACCESS-LEVELS
                        // slot.
                        if (("DYN-DEFINED-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 19;
                            return ;
                        }
                        break;
                    case  19 :
                        state = 25;
                        continue outer;
                    case  23 :
                        // State 23 follows xsi:type on ACCESS-LEVELS, so an end tag here means the
                        // wrapper had no child. It is passed to the inherited handler.
                        break;
                    case  20 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        // Closes ACCESS-LEVELS and moves to the PARENT-REFS slot.
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 25;
                            return ;
                        }
                        break;
                    case  25 :
                        state = 31;
                        continue outer;
                    case  30 :
                        // Closing PARENT-REFS lands directly in state 31; the next event of any
                        // kind is handed to the parent handler.
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 31;
                            return ;
                        }
                        break;
                    case  26 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  31 :
                        // This end tag is the one that closes the BASEVARIANT element or an
                        // enclosing one, so it goes back to the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break outer;
                }
                break outer;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute starts. Apart from the hand-off in state 0, this handler itself only
         * tracks xsi:type on the wrappers: each wrapper's content state moves into a small typed
         * sub-path, which handleText and leaveAttribute then advance. Any attribute not listed
         * goes to the inherited enterAttribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // The HIERARCHYELEMENT part of this same object is read by the
                            // superclass's own Unmarshaller, created on BASEVARIANTImpl.this. It
                            // is spawned here and resumes this handler in state 1, which is why
                            // the inherited content is always consumed before any of the six
                            // wrappers.
                            spawnHandlerFromEnterAttribute((((HIERARCHYELEMENTImpl) BASEVARIANTImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  35 :
                        break;
                    case  1 :
                        state = 4;
                        continue outer;
                    case  2 :
                        // The start of xsi:type on DIAG-VARIABLES only moves the handler to 35;
                        // the attribute's value is not stored anywhere in this class.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  3 :
                        break;
                    case  16 :
                        break;
                    case  10 :
                        break;
                    case  32 :
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  7 :
                        state = 13;
                        continue outer;
                    case  9 :
                        break;
                    case  27 :
                        break;
                    case  5 :
                        // xsi:type on VARIABLE-GROUPS starts the path 32, 33, 34.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        break;
                    case  12 :
                        break;
                    case  21 :
                        break;
                    case  36 :
                        break;
                    case  8 :
                        // xsi:type on AUT-METHODS starts the path 9, 10, 11.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  28 :
                        break;
                    case  17 :
                        // After xsi:type, any further attribute on DYN-DEFINED-SPEC is given to a
                        // new DYNDEFINEDSPECImpl handler with resume state 18.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterAttribute((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        state = 19;
                        continue outer;
                    case  18 :
                        break;
                    case  22 :
                        break;
                    case  33 :
                        break;
                    case  14 :
                        // xsi:type starts the path 15, 16, 17. Any other attribute on the wrapper
                        // spawns the DYNDEFINEDSPECImpl handler immediately, so that handler
                        // receives the wrapper's attributes.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterAttribute((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  23 :
                        break;
                    case  20 :
                        // xsi:type on ACCESS-LEVELS starts the path 21, 22, 23.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 21;
                            return ;
                        }
                        break;
                    case  24 :
                        break;
                    case  31 :
                        // Past the last slot, attribute events belong to the parent handler.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  19 :
                        state = 25;
                        continue outer;
                    case  25 :
                        state = 31;
                        continue outer;
                    case  30 :
                        break;
                    case  26 :
                        // xsi:type on PARENT-REFS starts the path 27, 28, 29.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 27;
                            return ;
                        }
                        break;
                    case  11 :
                        break;
                    case  29 :
                        break;
                    case  37 :
                        break;
                    case  34 :
                        break;
                    case  15 :
                        break;
                    default:
                        break outer;
                }
                break outer;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles attribute ends. The end of xsi:type completes each typed sub-path, for example
         * 36 to 37 for DIAG-VARIABLES or 10 to 11 for AUT-METHODS. The wrapper then accepts only
         * its child element in enterElement. Attribute ends that no case accepts go to the
         * inherited leaveAttribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // In Java this declaration is in scope for the whole switch block. Each
                        // later case assigns attIdx before reading it, so it never reads a value
                        // left over from another case.
                        int attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  35 :
                        break;
                    case  1 :
                        state = 4;
                        continue outer;
                    case  2 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        break;
                    case  16 :
                        // Completes xsi:type on DYN-DEFINED-SPEC; from state 17 onward every event
                        // spawns the DYNDEFINEDSPECImpl handler.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 17;
                            return ;
                        }
                        break;
                    case  10 :
                        // Completes xsi:type on AUT-METHODS, leaving the handler in state 11.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    case  32 :
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  7 :
                        state = 13;
                        continue outer;
                    case  9 :
                        break;
                    case  27 :
                        break;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        break;
                    case  21 :
                        break;
                    case  36 :
                        // Completes xsi:type on DIAG-VARIABLES, leaving the handler in state 37,
                        // which accepts either DIAG-VARIABLE-REF or DIAG-VARIABLE.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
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
                    case  28 :
                        // Completes xsi:type on PARENT-REFS, leaving the handler in state 29.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    case  17 :
                        // An attribute end in state 17 goes to a new DYNDEFINEDSPECImpl handler,
                        // consistent with the other events in this state.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveAttribute((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        state = 19;
                        continue outer;
                    case  18 :
                        break;
                    case  22 :
                        // Completes xsi:type on ACCESS-LEVELS, leaving the handler in state 23.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  33 :
                        // Completes xsi:type on VARIABLE-GROUPS, leaving the handler in state 34.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // With no xsi:type pending, an attribute end in state 14 also goes to the
                        // DYNDEFINEDSPECImpl handler.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveAttribute((DYNDEFINEDSPECImpl.class), 18, ___uri, ___local, ___qname));
                        return ;
                    case  23 :
                        break;
                    case  20 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  24 :
                        break;
                    case  31 :
                        // Past the last slot, attribute ends belong to the parent handler.
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  19 :
                        state = 25;
                        continue outer;
                    case  25 :
                        state = 31;
                        continue outer;
                    case  30 :
                        break;
                    case  26 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  11 :
                        break;
                    case  29 :
                        break;
                    case  37 :
                        break;
                    case  34 :
                        break;
                    case  15 :
                        break;
                    default:
                        break outer;
                }
                break outer;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles character data. Unlike the other event methods, no case falls through to the
         * base class: text in a state that does not use it returns and is dropped, and so is text
         * in any unlisted state. A RuntimeException raised while the text is processed, including
         * inside a spawned child, is passed to handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            // State 0 re-sends the text to the current handler only when a
                            // matching attribute is pending; otherwise the text is ignored.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  35 :
                            // The xsi:type value on DIAG-VARIABLES only advances the state to 36.
                            // The type name itself is never read or checked in this class.
                            state = 36;
                            return ;
                        case  1 :
                            state = 4;
                            continue outer;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  16 :
                            return ;
                        case  10 :
                            return ;
                        case  32 :
                            // The xsi:type value on VARIABLE-GROUPS advances the state from 32 to
                            // 33 without being stored.
                            state = 33;
                            return ;
                        case  4 :
                            state = 7;
                            continue outer;
                        case  7 :
                            state = 13;
                            continue outer;
                        case  9 :
                            // The xsi:type value on AUT-METHODS advances the state from 9 to 10.
                            state = 10;
                            return ;
                        case  27 :
                            // The xsi:type value on PARENT-REFS advances the state from 27 to 28.
                            state = 28;
                            return ;
                        case  5 :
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
                        case  28 :
                            return ;
                        case  17 :
                            // Text after xsi:type on DYN-DEFINED-SPEC spawns the
                            // DYNDEFINEDSPECImpl handler, which receives this text.
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromText((DYNDEFINEDSPECImpl.class), 18, value));
                            return ;
                        case  13 :
                            state = 19;
                            continue outer;
                        case  22 :
                            return ;
                        case  33 :
                            return ;
                        case  14 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside DYN-DEFINED-SPEC, with no xsi:type pending, is
                            // given to a new DYNDEFINEDSPECImpl handler, so the wrapper may begin
                            // with character data.
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromText((DYNDEFINEDSPECImpl.class), 18, value));
                            return ;
                        case  19 :
                            state = 25;
                            continue outer;
                        case  20 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  25 :
                            state = 31;
                            continue outer;
                        case  26 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  31 :
                            // Past the last slot, the text belongs to the enclosing element, so
                            // the parent handler receives it.
                            revertToParentFromText(value);
                            return ;
                        case  15 :
                            // The xsi:type value on DYN-DEFINED-SPEC advances the state from 15 to
                            // 16.
                            state = 16;
                            return ;
                        case  21 :
                            // The xsi:type value on ACCESS-LEVELS advances the state from 21 to
                            // 22.
                            state = 22;
                            return ;
                        // These states expect either the end of an attribute or a child element,
                        // so text arriving here, such as whitespace between tags, is discarded.
                        case  36 :
                            return ;
                        case  3 :
                            return ;
                        case  11 :
                            return ;
                        case  29 :
                            return ;
                        case  37 :
                            return ;
                        case  34 :
                            return ;
                        case  23 :
                            return ;
                        case  18 :
                            return ;
                        case  30 :
                            return ;
                        case  12 :
                            return ;
                        case  24 :
                            return ;
                        case  6 :
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
