/*
 * Holds six optional child groups of a base variant on top of the inherited hierarchy-element
 * content, and converts them to and from XML. serializeBody writes the inherited body first, then
 * each non-null group as its own element in a fixed order: DIAG-VARIABLES, VARIABLE-GROUPS,
 * AUT-METHODS, DYN-DEFINED-SPEC, ACCESS-LEVELS, PARENT-REFS. The inner Unmarshaller is a state
 * machine over one int state: it delegates the inherited part to the superclass handler, then
 * accepts the wrappers in that same order, skipping absent ones, and spawns a child object for
 * each wrapper's content. From state 22 every event goes back to the parent handler.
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
import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.sun.xml.bind.JAXBObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extends the hierarchy-element binding, so serialization and unmarshalling both handle the
 * superclass content before the six fields declared here.
 */
public class BASEVARIANTImpl
    extends HIERARCHYELEMENTImpl
    implements BASEVARIANT, JAXBObject, com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallableObject, com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializable, com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject
{

    /**
     * Each group field is null until set or unmarshalled; a null field is omitted on output, and a
     * group absent from the input leaves its field untouched.
     */
    protected AUTMETHODS _AUTMETHODS;
    protected VARIABLEGROUPS _VARIABLEGROUPS;
    protected ACCESSLEVELS _ACCESSLEVELS;
    protected PARENTREFS _PARENTREFS;
    protected DYNDEFINEDSPEC _DYNDEFINEDSPEC;
    protected DIAGVARIABLES _DIAGVARIABLES;
    /**
     * Holds a reference to the JAXBVersion class; nothing in this class reads it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return BASEVARIANT.class;
    }

    /**
     * Returns the stored object itself, with no copy; null when AUT-METHODS was never set or
     * parsed.
     */
    public AUTMETHODS getAUTMETHODS() {
        return _AUTMETHODS;
    }

    /**
     * Sets the value of the AUTMETHODS property.
     * 
     * @param value
     *     allowed object is
     *     {@link AUTMETHODS }
     *     
     */
    public void setAUTMETHODS(AUTMETHODS value) {
        // Stored as given with no checks; null drops AUT-METHODS from the next serializeBody, and
        // a value that is not also a JAXBObject makes that method fail at its cast.
        _AUTMETHODS = value;
    }

    /**
     * Returns the stored object itself; null when VARIABLE-GROUPS was never set or parsed.
     */
    public VARIABLEGROUPS getVARIABLEGROUPS() {
        return _VARIABLEGROUPS;
    }

    /**
     * Sets the value of the VARIABLEGROUPS property.
     * 
     * @param value
     *     allowed object is
     *     {@link VARIABLEGROUPS }
     *     
     */
    public void setVARIABLEGROUPS(VARIABLEGROUPS value) {
        // Stored as given; null removes VARIABLE-GROUPS from output, and serializeBody casts a
        // non-null value to JAXBObject.
        _VARIABLEGROUPS = value;
    }

    /**
     * Returns the stored object itself; null when ACCESS-LEVELS was never set or parsed.
     */
    public ACCESSLEVELS getACCESSLEVELS() {
        return _ACCESSLEVELS;
    }

    /**
     * Sets the value of the ACCESSLEVELS property.
     * 
     * @param value
     *     allowed object is
     *     {@link ACCESSLEVELS }
     *     
     */
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        // Stored as given; null removes ACCESS-LEVELS from output, and serializeBody casts a
        // non-null value to JAXBObject.
        _ACCESSLEVELS = value;
    }

    /**
     * Returns the stored object itself; null when PARENT-REFS was never set or parsed.
     */
    public PARENTREFS getPARENTREFS() {
        return _PARENTREFS;
    }

    /**
     * Sets the value of the PARENTREFS property.
     * 
     * @param value
     *     allowed object is
     *     {@link PARENTREFS }
     *     
     */
    public void setPARENTREFS(PARENTREFS value) {
        // Stored as given; null removes PARENT-REFS from output, and serializeBody casts a
        // non-null value to JAXBObject.
        _PARENTREFS = value;
    }

    /**
     * Returns the stored object itself; null when DYN-DEFINED-SPEC was never set or parsed.
     */
    public DYNDEFINEDSPEC getDYNDEFINEDSPEC() {
        return _DYNDEFINEDSPEC;
    }

    /**
     * Sets the value of the DYNDEFINEDSPEC property.
     * 
     * @param value
     *     allowed object is
     *     {@link DYNDEFINEDSPEC }
     *     
     */
    public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value) {
        // Stored as given; null removes DYN-DEFINED-SPEC from output, and serializeBody casts a
        // non-null value to JAXBObject.
        _DYNDEFINEDSPEC = value;
    }

    /**
     * Returns the stored object itself; null when DIAG-VARIABLES was never set or parsed.
     */
    public DIAGVARIABLES getDIAGVARIABLES() {
        return _DIAGVARIABLES;
    }

    /**
     * Sets the value of the DIAGVARIABLES property.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGVARIABLES }
     *     
     */
    public void setDIAGVARIABLES(DIAGVARIABLES value) {
        // Stored as given; null removes DIAG-VARIABLES from output, and serializeBody casts a
        // non-null value to JAXBObject.
        _DIAGVARIABLES = value;
    }

    /**
     * Each call builds a fresh handler bound to this object, so whatever it parses is written into
     * this instance's fields rather than into a new object.
     */
    public com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext context) {
        return new BASEVARIANTImpl.Unmarshaller(context);
    }

    public void serializeBody(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // The inherited elements come first, matching the unmarshaller, which finishes the
        // superclass part before it looks for DIAG-VARIABLES in state 1.
        super.serializeBody(context);
        // Every present group follows the same sequence of serializer calls: open the element, let
        // the child declare namespace URIs, end namespace declarations, let the child write
        // attributes, end attributes, write the child's body, close. The URIs must be collected
        // while the start tag is still open, and the attributes before endAttributes closes it,
        // which is why each child is visited three times.
        if (_DIAGVARIABLES!= null) {
            context.startElement("", "DIAG-VARIABLES");
            // The cast to JAXBObject assumes the value is one of the runtime implementation
            // objects; a plain implementation of the interface alone would throw
            // ClassCastException here.
            if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                // Lets the child register any namespace URIs its own content needs before the
                // DIAG-VARIABLES start tag is finalised.
                context.childAsURIs(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // After this call no more namespace declarations can be added to the DIAG-VARIABLES
            // start tag.
            context.endNamespaceDecls();
            if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                // The child object supplies the attributes of the DIAG-VARIABLES tag itself, since
                // the wrapper element is that child's XML form.
                context.childAsAttributes(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DIAG-VARIABLES"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            // Closes the attribute list, so text and child elements can follow.
            context.endAttributes();
            if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                // The child's body becomes the content between the DIAG-VARIABLES tags.
                context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
            } else {
                if ((_DIAGVARIABLES) instanceof DIAGVARIABLES) {
                    context.childAsBody(((JAXBObject) _DIAGVARIABLES), "DIAGVARIABLES");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DIAGVARIABLES", _DIAGVARIABLES);
                }
            }
            context.endElement();
        }
        // VARIABLE-GROUPS is written second; this position must stay in step with unmarshaller
        // state 4, which only looks for it after the DIAG-VARIABLES check.
        if ((_VARIABLEGROUPS) != null) {
            context.startElement("", "VARIABLE-GROUPS");
            if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                context.childAsURIs(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                    ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endNamespaceDecls();
            if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                context.childAsAttributes(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "VARIABLE-GROUPS"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endAttributes();
            if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                context.childAsBody(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
            } else {
                if ((_VARIABLEGROUPS) instanceof VARIABLEGROUPS) {
                    context.childAsBody(((JAXBObject) _VARIABLEGROUPS), "VARIABLEGROUPS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "VARIABLEGROUPS", _VARIABLEGROUPS);
                }
            }
            context.endElement();
        }
        // AUT-METHODS is written third, matching unmarshaller state 7; moving it ahead of
        // VARIABLE-GROUPS would make reading the output fall through that check.
        if ((_AUTMETHODS) != null) {
            context.startElement("", "AUT-METHODS");
            if ((_AUTMETHODS) instanceof AUTMETHODS) {
                context.childAsURIs(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if ((_AUTMETHODS) instanceof AUTMETHODS) {
                    ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endNamespaceDecls();
            if ((_AUTMETHODS) instanceof AUTMETHODS) {
                context.childAsAttributes(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if ((_AUTMETHODS) instanceof AUTMETHODS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "AUT-METHODS"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endAttributes();
            if ((_AUTMETHODS) instanceof AUTMETHODS) {
                context.childAsBody(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
            } else {
                if ((_AUTMETHODS) instanceof AUTMETHODS) {
                    context.childAsBody(((JAXBObject) _AUTMETHODS), "AUTMETHODS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "AUTMETHODS", _AUTMETHODS);
                }
            }
            context.endElement();
        }
        // DYN-DEFINED-SPEC is written fourth, matching unmarshaller state 10.
        if ((_DYNDEFINEDSPEC) != null) {
            context.startElement("", "DYN-DEFINED-SPEC");
            if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                context.childAsURIs(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                    ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endNamespaceDecls();
            if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                context.childAsAttributes(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DYN-DEFINED-SPEC"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endAttributes();
            if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                context.childAsBody(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
            } else {
                if ((_DYNDEFINEDSPEC) instanceof DYNDEFINEDSPEC) {
                    context.childAsBody(((JAXBObject) _DYNDEFINEDSPEC), "DYNDEFINEDSPEC");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "DYNDEFINEDSPEC", _DYNDEFINEDSPEC);
                }
            }
            context.endElement();
        }
        // ACCESS-LEVELS is written fifth, matching unmarshaller state 13.
        if ((_ACCESSLEVELS) != null) {
            context.startElement("", "ACCESS-LEVELS");
            if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                context.childAsURIs(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                    ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endNamespaceDecls();
            if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                context.childAsAttributes(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ACCESS-LEVELS"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endAttributes();
            if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                context.childAsBody(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
            } else {
                if ((_ACCESSLEVELS) instanceof ACCESSLEVELS) {
                    context.childAsBody(((JAXBObject) _ACCESSLEVELS), "ACCESSLEVELS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "ACCESSLEVELS", _ACCESSLEVELS);
                }
            }
            context.endElement();
        }
        // PARENT-REFS is written last, matching unmarshaller state 16, after which the
        // unmarshaller returns control to its parent.
        if ((_PARENTREFS) != null) {
            context.startElement("", "PARENT-REFS");
            if ((_PARENTREFS) instanceof PARENTREFS) {
                context.childAsURIs(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if ((_PARENTREFS) instanceof PARENTREFS) {
                    ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endNamespaceDecls();
            if ((_PARENTREFS) instanceof PARENTREFS) {
                context.childAsAttributes(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if ((_PARENTREFS) instanceof PARENTREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "PARENT-REFS"), ((com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer) context).getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endAttributes();
            if ((_PARENTREFS) instanceof PARENTREFS) {
                context.childAsBody(((JAXBObject) _PARENTREFS), "PARENTREFS");
            } else {
                if ((_PARENTREFS) instanceof PARENTREFS) {
                    context.childAsBody(((JAXBObject) _PARENTREFS), "PARENTREFS");
                } else {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handleTypeMismatchError(context, this, "PARENTREFS", _PARENTREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Adds no attributes of its own, so the base variant's start tag carries only what the
     * superclass writes.
     */
    public void serializeAttributes(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeAttributes(context);
    }

    /**
     * Declares no extra namespace URIs beyond the superclass; the groups declare theirs inside
     * serializeBody.
     */
    public void serializeURIs(com.torvatec.esys.domain.base.odx.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        super.serializeURIs(context);
    }

    /**
     * Reports the interface type rather than this implementation class, so the runtime identifies
     * instances by BASEVARIANT.
     */
    public Class getPrimaryInterface() {
        return (BASEVARIANT.class);
    }

    /**
     * Static cache shared by every instance, filled on the first createRawValidator call and
     * reused afterwards.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment = null;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // The grammar is deserialized only while the cache is still null.
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        // A new declaration object is created on each call, wrapping the same cached grammar.
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Consumes the parser's events for one base variant. Each event method switches on state; a
     * case that only skips an optional wrapper sets the next state and uses continue outer to
     * rerun the same event there, while a case that breaks leaves both the switch and the loop.
     * Wrapper content is handed to spawned child handlers that return to a given state when done.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            // Binds the handler to the shared context that every event method below reads
            // attributes and the current handler from.
            super(context, "--------------------------------------");
        }

        /**
         * Lets a caller begin in a chosen state; the assignment follows the delegated constructor,
         * so it replaces whatever state that constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            // Any value from 0 to 37 names a case below; other values reach none of them and fall
            // to the base handler.
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object whose fields this handler fills.
         */
        public Object owner() {
            return BASEVARIANTImpl.this;
        }

        /**
         * Routes a start tag by state: a wrapper tag pushes its attributes and advances, a child
         * tag inside a wrapper spawns the child object and stores it in the matching field, and
         * anything unmatched falls to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    // Looks up an attribute in the context; when found it is consumed and the
                    // element is replayed to the context's current handler instead of being
                    // handled here.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  1 :
                        // Names are compared with ==, so this matches only when the incoming
                        // strings are the same instances as these literals, as interned strings
                        // are.
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            // Pushes the wrapper's attributes so that the xsi:type lookups in
                            // state 2 read this element's attributes; leaveElement pops them again
                            // in state 3.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // DIAG-VARIABLES is optional: any other element moves on to the
                        // VARIABLE-GROUPS check and reruns this same event. Example: if the first
                        // element is VARIABLE-GROUPS, state goes 1 to 4, matches there and ends in
                        // state 5.
                        state = 4;
                        continue outer;
                    case  2 :
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            // Spawns the DIAGVARIABLESImpl handler for this and the following
                            // entries; the handler resumes here in state 3 when control comes
                            // back. The new object replaces any earlier value in the field.
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // With no recognised child, an xsi:type attribute on the wrapper is
                        // consumed and the element replayed to the current handler; that path runs
                        // through states 35, 36 and 37 before the child is spawned.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // Any other element in state 2 reaches super.enterElement.
                        break;
                    // Reached once the xsi:type attribute of VARIABLE-GROUPS has passed through
                    // states 32 and 33; only VARIABLE-GROUP is accepted here.
                    case  34 :
                        if (("VARIABLE-GROUP" == ___local)&&("" == ___uri)) {
                            _VARIABLEGROUPS = ((VARIABLEGROUPSImpl) spawnChildFromEnterElement((VARIABLEGROUPSImpl.class), 6, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after the xsi:type path on DIAG-VARIABLES; the same two child names
                    // are accepted as in state 2.
                    case  37 :
                        if (("DIAG-VARIABLE-REF" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DIAG-VARIABLE" == ___local)&&("" == ___uri)) {
                            _DIAGVARIABLES = ((DIAGVARIABLESImpl) spawnChildFromEnterElement((DIAGVARIABLESImpl.class), 3, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  4 :
                        // VARIABLE-GROUPS is optional; otherwise the event is retried against the
                        // AUT-METHODS check in state 7.
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return ;
                        }
                        state = 7;
                        continue outer;
                    // Reached after the xsi:type path on AUT-METHODS (states 29 and 30); only
                    // AUT-METHOD starts the child.
                    case  31 :
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // ACCESS-LEVELS is optional; otherwise the event is retried against the
                    // PARENT-REFS check in state 16.
                    case  13 :
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 14;
                            return ;
                        }
                        state = 16;
                        continue outer;
                    // After the xsi:type path on DYN-DEFINED-SPEC any element starts the
                    // DYNDEFINEDSPECImpl child, not only DYN-ID-DEF-MODE-INFOS.
                    case  28 :
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                    // PARENT-REFS is the last optional group; without it the event goes to state
                    // 22 and back to the parent.
                    case  16 :
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 17;
                            return ;
                        }
                        state = 22;
                        continue outer;
                    // DYN-DEFINED-SPEC is optional; otherwise the event is retried against the
                    // ACCESS-LEVELS check in state 13.
                    case  10 :
                        if (("DYN-DEFINED-SPEC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 11;
                            return ;
                        }
                        state = 13;
                        continue outer;
                    // Reached after the xsi:type path on ACCESS-LEVELS (states 23 and 24); only
                    // ACCESS-LEVEL starts the child.
                    case  25 :
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  14 :
                        if (("ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            _ACCESSLEVELS = ((ACCESSLEVELSImpl) spawnChildFromEnterElement((ACCESSLEVELSImpl.class), 15, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // All groups are done, so the element belongs to the enclosing content;
                    // control and this event go back to the parent handler.
                    case  22 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  17 :
                        // The PARENTREFSImpl child resumes this handler in state 21, where the
                        // PARENT-REFS end tag is expected.
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after the xsi:type path on PARENT-REFS (states 18 and 19); only
                    // PARENT-REF starts the child.
                    case  20 :
                        if (("PARENT-REF" == ___local)&&("" == ___uri)) {
                            _PARENTREFS = ((PARENTREFSImpl) spawnChildFromEnterElement((PARENTREFSImpl.class), 21, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  7 :
                        // AUT-METHODS is optional; otherwise the event is retried against the
                        // DYN-DEFINED-SPEC check in state 10.
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 8;
                            return ;
                        }
                        state = 10;
                        continue outer;
                    case  5 :
                        // The VARIABLEGROUPSImpl child resumes this handler in state 6, where the
                        // VARIABLE-GROUPS end tag is expected.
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
                    case  8 :
                        // The AUTMETHODSImpl child resumes this handler in state 9, where the
                        // AUT-METHODS end tag is expected.
                        if (("AUT-METHOD" == ___local)&&("" == ___uri)) {
                            _AUTMETHODS = ((AUTMETHODSImpl) spawnChildFromEnterElement((AUTMETHODSImpl.class), 9, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DYN-DEFINED-SPEC accepts DYN-ID-DEF-MODE-INFOS, an xsi:type replay, or,
                    // failing both, any other element, so an unknown element here never reaches
                    // super.enterElement.
                    case  11 :
                        if (("DYN-ID-DEF-MODE-INFOS" == ___local)&&("" == ___uri)) {
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // A break inside the switch lands here and leaves the loop; only continue outer
                // repeats it.
                break;
            }
            // Unmatched start tags are left to the base handler's default handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Handles end tags: in a wrapper's after-children state the wrapper's end tag pops the
         * attributes pushed on entry and advances to the next group's check; skip states move on
         * exactly as in enterElement.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Same attribute lookup and replay as state 0 of enterElement, applied to
                        // an end tag.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        // State 3 is where the DIAGVARIABLES child returns; popping here balances
                        // the push made in enterElement state 1.
                        if (("DIAG-VARIABLES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    case  2 :
                        // Inside an open wrapper with no child yet, an xsi:type attribute is
                        // consumed and the end tag replayed to the current handler.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // An end tag right after the inherited part means no group is present; the
                    // skip chain 1, 4, 7, 10, 13, 16 ends in 22, which hands this same end tag to
                    // the parent.
                    case  1 :
                        state = 4;
                        continue outer;
                    case  6 :
                        // Balances the push made when VARIABLE-GROUPS opened in state 4.
                        if (("VARIABLE-GROUPS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  9 :
                        // Balances the push made when AUT-METHODS opened in state 7.
                        if (("AUT-METHODS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // An end tag right after the xsi:type path on DYN-DEFINED-SPEC still creates
                    // the child object, so the field is assigned even when the element has no
                    // content.
                    case  28 :
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  12 :
                        // Balances the push made when DYN-DEFINED-SPEC opened in state 10.
                        if (("DYN-DEFINED-SPEC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 13;
                            return ;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An empty DYN-DEFINED-SPEC with no xsi:type also creates its child object
                        // before the wrapper's end tag is seen again in state 12.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveElement((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        state = 13;
                        continue outer;
                    case  15 :
                        // Balances the push made when ACCESS-LEVELS opened in state 13.
                        if (("ACCESS-LEVELS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 16;
                            return ;
                        }
                        break;
                    case  14 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  22 :
                        // Past the last group, the end tag belongs to the enclosing element and
                        // goes back to the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  21 :
                        // Balances the push made when PARENT-REFS opened in state 16; state 22
                        // then passes everything to the parent.
                        if (("PARENT-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 22;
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
                    case  16 :
                        state = 22;
                        continue outer;
                }
                break;
            }
            // Unmatched end tags are left to the base handler's default handling.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute starts are recognised in state 0, in the open-wrapper states and in the
         * DYN-DEFINED-SPEC states. In the open wrappers an xsi:type attribute starts a three-step
         * path (start, text, end): 2 to 35, 5 to 32, 8 to 29, 11 to 26, 14 to 23 and 17 to 18.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            // In state 0 the matching attribute event hands the inherited part to
                            // the superclass handler, built on this same object, which comes back
                            // here in state 1.
                            spawnHandlerFromEnterAttribute((((HIERARCHYELEMENTImpl) BASEVARIANTImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  2 :
                        // xsi:type on DIAG-VARIABLES: state 35 expects its text, 36 its end, and
                        // 37 the first child element.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  1 :
                        state = 4;
                        continue outer;
                    case  5 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 32;
                            return ;
                        }
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  8 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    case  7 :
                        state = 10;
                        continue outer;
                    case  11 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 26;
                            return ;
                        }
                        // Any attribute other than xsi:type on DYN-DEFINED-SPEC is given to a new
                        // DYNDEFINEDSPECImpl child to read.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterAttribute((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  28 :
                        // After the xsi:type path, any attribute also goes to the
                        // DYNDEFINEDSPECImpl child.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromEnterAttribute((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  13 :
                        state = 16;
                        continue outer;
                    case  14 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 23;
                            return ;
                        }
                        break;
                    case  10 :
                        state = 13;
                        continue outer;
                    case  17 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  16 :
                        state = 22;
                        continue outer;
                    case  22 :
                        // Past the last group, the attribute belongs to the enclosing element and
                        // goes back to the parent handler.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            // Attributes not matched above are left to the base handler's default handling.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Completes the xsi:type paths: states 36, 33, 30, 27, 24 and 19 accept only the end of
         * xsi:type and move to the state that then expects the wrapper's first child.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // Same attribute lookup and replay as state 0 of enterElement, applied to
                        // an attribute end.
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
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
                    case  1 :
                        state = 4;
                        continue outer;
                    case  5 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  4 :
                        state = 7;
                        continue outer;
                    case  8 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  7 :
                        state = 10;
                        continue outer;
                    case  28 :
                        // Once the xsi:type path on DYN-DEFINED-SPEC is done, an attribute end
                        // also starts the DYNDEFINEDSPECImpl child.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveAttribute((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        // Ends the xsi:type path on DYN-DEFINED-SPEC; state 28 then hands every
                        // kind of event to the child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 28;
                            return ;
                        }
                        break;
                    case  11 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // As in enterElement state 11, anything other than an xsi:type replay
                        // starts the DYNDEFINEDSPECImpl child.
                        _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromLeaveAttribute((DYNDEFINEDSPECImpl.class), 12, ___uri, ___local, ___qname));
                        return ;
                    case  10 :
                        state = 13;
                        continue outer;
                    case  14 :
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
                    case  22 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  19 :
                        // Ends the xsi:type path on PARENT-REFS; state 20 then accepts only
                        // PARENT-REF.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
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
                    case  16 :
                        state = 22;
                        continue outer;
                    case  24 :
                        // Ends the xsi:type path on ACCESS-LEVELS; state 25 then accepts only
                        // ACCESS-LEVEL.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 25;
                            return ;
                        }
                        break;
                    case  33 :
                        // Ends the xsi:type path on VARIABLE-GROUPS; state 34 then accepts only
                        // VARIABLE-GROUP.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 34;
                            return ;
                        }
                        break;
                    case  36 :
                        // Ends the xsi:type path on DIAG-VARIABLES; state 37 then accepts
                        // DIAG-VARIABLE-REF or DIAG-VARIABLE.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  30 :
                        // Ends the xsi:type path on AUT-METHODS; state 31 then accepts only
                        // AUT-METHOD.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                }
                break;
            }
            // Attribute ends not matched above are left to the base handler's default handling.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Routes character data by state. Cases that only break, such as the after-children states
         * 3, 6, 9, 12, 15 and 21, drop the text with no error, since nothing follows the loop. A
         * RuntimeException from any step is handed to handleUnexpectedTextException together with
         * the text that caused it.
         */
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
                            // Text in state 0 with no matching attribute is ignored.
                            return ;
                        case  3 :
                            break;
                        case  2 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside an open DIAG-VARIABLES with no xsi:type is ignored.
                            return ;
                        case  1 :
                            state = 4;
                            continue outer;
                        case  6 :
                            break;
                        case  5 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  4 :
                            state = 7;
                            continue outer;
                        case  9 :
                            break;
                        case  8 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  7 :
                            state = 10;
                            continue outer;
                        case  28 :
                            // After the xsi:type path, text also starts the DYNDEFINEDSPECImpl
                            // child, so DYN-DEFINED-SPEC can carry text content.
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromText((DYNDEFINEDSPECImpl.class), 12, value));
                            return ;
                        case  12 :
                            break;
                        case  11 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Without an xsi:type replay, text inside DYN-DEFINED-SPEC starts the
                            // child, as elements and attributes do in this state.
                            _DYNDEFINEDSPEC = ((DYNDEFINEDSPECImpl) spawnChildFromText((DYNDEFINEDSPECImpl.class), 12, value));
                            return ;
                        case  10 :
                            state = 13;
                            continue outer;
                        case  15 :
                            break;
                        case  14 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  13 :
                            state = 16;
                            continue outer;
                        case  22 :
                            // Past the last group, text belongs to the enclosing element and goes
                            // back to the parent handler.
                            revertToParentFromText(value);
                            return ;
                        case  21 :
                            break;
                        case  20 :
                            break;
                        case  19 :
                            break;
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
                        // The xsi:type value on PARENT-REFS is not stored or checked; this step
                        // only records that it arrived, moving 18 to 19.
                        case  18 :
                            state = 19;
                            return ;
                        // Records the xsi:type value on DYN-DEFINED-SPEC without reading it,
                        // moving 26 to 27.
                        case  26 :
                            state = 27;
                            return ;
                        case  25 :
                            break;
                        case  24 :
                            break;
                        // Records the xsi:type value on ACCESS-LEVELS without reading it, moving
                        // 23 to 24.
                        case  23 :
                            state = 24;
                            return ;
                        // Records the xsi:type value on DIAG-VARIABLES without reading it, moving
                        // 35 to 36.
                        case  35 :
                            state = 36;
                            return ;
                        case  34 :
                            break;
                        case  33 :
                            break;
                        // Records the xsi:type value on VARIABLE-GROUPS without reading it, moving
                        // 32 to 33.
                        case  32 :
                            state = 33;
                            return ;
                        case  30 :
                            break;
                        // Records the xsi:type value on AUT-METHODS without reading it, moving 29
                        // to 30.
                        case  29 :
                            state = 30;
                            return ;
                        case  31 :
                            break;
                        case  36 :
                            break;
                        case  37 :
                            break;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                // Turns a runtime failure during text handling into the handler's reporting path
                // instead of letting it escape to the parser.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
