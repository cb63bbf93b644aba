/*
 * Holds one CASE value (a short name, an optional long name, description and structure link, and a
 * lower and an upper limit) and converts it to and from XML. serializeBody writes the six fields
 * as child elements in a fixed order and leaves out only the three optional ones when they are
 * null. The inner Unmarshaller is a numbered state machine driven by enter/leave/text callbacks.
 * It walks the same element order, stores the short-name text itself, and hands each nested
 * element to a newly spawned TEXTImpl, DESCRIPTIONImpl, ODXLINKImpl or LIMITImpl handler whose
 * result it assigns to the matching field. createRawValidator supplies a grammar that is built
 * once and cached for validation.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.CASE;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.LIMIT;
import com.torvatec.esys.domain.base.odx.ODXLINK;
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
 * Fields are reached only through plain getters and setters, which neither check nor copy their
 * argument, so a LIMIT or TEXT passed to a setter is shared with the caller. The Unmarshaller
 * assigns the fields directly rather than through the setters, so logic added to a setter would
 * not run during reading.
 */
public class CASEImpl implements CASE, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled from the LOWER-LIMIT element by a spawned LIMITImpl handler. serializeBody writes
     * LOWER-LIMIT with no null guard, so a null here fails every instanceof LIMIT test and is
     * reported through Util.handleTypeMismatchError instead of being skipped.
     */
    protected LIMIT _LOWERLIMIT;
    /**
     * Set from the SHORT-NAME text by eatText1 and written back unchanged as that element's text;
     * it is the first element both written and read.
     */
    protected String _SHORTNAME;
    /**
     * Filled from UPPER-LIMIT by a LIMITImpl handler and written last, with the same
     * missing-null-guard behaviour as _LOWERLIMIT.
     */
    protected LIMIT _UPPERLIMIT;
    /**
     * Optional: LONG-NAME is written only when this is non-null, and on reading it is filled by a
     * TEXTImpl handler that returns to state 8.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional: filled by an ODXLINKImpl handler that is spawned when any of the DOCREF, DOCTYPE
     * or ID-REF attributes is seen on STRUCTURE-REF, and left out of the output when null.
     */
    protected ODXLINK _STRUCTUREREF;
    /**
     * Optional: filled by a DESCRIPTIONImpl handler that returns to state 11, and left out of the
     * output when null.
     */
    protected DESCRIPTION _DESC;
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Shared by all instances. It stays null until the first createRawValidator call builds it,
     * and every later call reuses the same grammar object.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface as getPrimaryInterface; nothing else in this class calls it.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CASE.class;
    }

    public LIMIT getLOWERLIMIT() {
        return _LOWERLIMIT;
    }

    public void setLOWERLIMIT(LIMIT value) {
        _LOWERLIMIT = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    public LIMIT getUPPERLIMIT() {
        return _UPPERLIMIT;
    }

    public void setUPPERLIMIT(LIMIT value) {
        _UPPERLIMIT = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public ODXLINK getSTRUCTUREREF() {
        return _STRUCTUREREF;
    }

    public void setSTRUCTUREREF(ODXLINK value) {
        _STRUCTUREREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Returns a new handler on each call. Because Unmarshaller is an inner class, every field it
     * assigns belongs to this particular CASEImpl, so two handlers made from the same object would
     * write into the same fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the children in the order SHORT-NAME, LONG-NAME, DESC, STRUCTURE-REF, LOWER-LIMIT,
     * UPPER-LIMIT, which is the order the Unmarshaller's states expect, so output can be read
     * back. Each complex child goes through the same steps: open the element, the child's
     * namespace URIs, end of namespace declarations, the child's attributes, end of attributes,
     * the child's body, close the element. The serializer needs declarations before attributes and
     * attributes before content, so these calls must stay in this order.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no attributes or namespace declarations of its own, so both sections
        // are closed at once before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while printing the string goes to Util.handlePrintConversionException instead
        // of propagating directly; if that call returns, the element is closed normally below.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME, DESC and STRUCTURE-REF are each written only when their field is non-null; a
        // null field leaves the element out entirely, with no empty tag.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // Only a TEXT value is handed to the serializer. Anything else, which at this point
            // cannot be null, is passed to Util.handleTypeMismatchError with the field name
            // LONGNAME so the report names the property.
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // The child declares its URIs first, and the declaration section is closed only
            // afterwards, so that the prefixes the child needs exist before its attributes are
            // written.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Attributes are closed before childAsBody, so whatever the TEXT value writes from
            // here on becomes element content rather than further attributes.
            context.endAttributes();
            if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof com.torvatec.esys.domain.base.odx.TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // Same phase sequence as LONG-NAME, applied to a DESCRIPTION value. Errors carry the field
        // name DESC, which is both the element and the property name here.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof com.torvatec.esys.domain.base.odx.DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // Same phase sequence for the ODXLINK value. Its link attributes come from the child's own
        // childAsAttributes output, not from this method; the reader later looks for DOCREF,
        // DOCTYPE and ID-REF on this element.
        if (_STRUCTUREREF!= null) {
            context.startElement("", "STRUCTURE-REF");
            if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.childAsURIs(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
            } else {
                if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "STRUCTUREREF", _STRUCTUREREF);
                }
            }
            context.endNamespaceDecls();
            if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.childAsAttributes(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
            } else {
                if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "STRUCTUREREF", _STRUCTUREREF);
                }
            }
            context.endAttributes();
            if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                context.childAsBody(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
            } else {
                if (_STRUCTUREREF instanceof com.torvatec.esys.domain.base.odx.ODXLINK) {
                    context.childAsBody(((JAXBObject) _STRUCTUREREF), "STRUCTUREREF");
                } else {
                    Util.handleTypeMismatchError(context, this, "STRUCTUREREF", _STRUCTUREREF);
                }
            }
            context.endElement();
        }
        // LOWER-LIMIT is always opened. With a null field, each of the three instanceof checks
        // fails and Util.handleTypeMismatchError is called in each phase, so the missing value can
        // be reported up to three times, and if those calls return, an empty LOWER-LIMIT element
        // is still written.
        context.startElement("", "LOWER-LIMIT");
        if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsURIs(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
        } else {
            if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
            }
        }
        context.endNamespaceDecls();
        if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsAttributes(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
        } else {
            if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "LIMIT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
            }
        }
        context.endAttributes();
        if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsBody(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
        } else {
            if (_LOWERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.childAsBody(((JAXBObject) _LOWERLIMIT), "LOWERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "LOWERLIMIT", _LOWERLIMIT);
            }
        }
        context.endElement();
        // Written last, with the same always-open, null-reported behaviour as LOWER-LIMIT. Both
        // limits go through the same LIMIT type check, so either value may be any LIMIT
        // implementation that is also a JAXBObject.
        context.startElement("", "UPPER-LIMIT");
        if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsURIs(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
        } else {
            if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
            }
        }
        context.endNamespaceDecls();
        if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsAttributes(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
        } else {
            if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "LIMIT"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
            }
        }
        context.endAttributes();
        if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
            context.childAsBody(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
        } else {
            if (_UPPERLIMIT instanceof com.torvatec.esys.domain.base.odx.LIMIT) {
                context.childAsBody(((JAXBObject) _UPPERLIMIT), "UPPERLIMIT");
            } else {
                Util.handleTypeMismatchError(context, this, "UPPERLIMIT", _UPPERLIMIT);
            }
        }
        context.endElement();
    }

    /**
     * Writes nothing: every part of a CASE value is emitted as a child element by serializeBody,
     * so the element that wraps it receives no attributes from here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Declares nothing, since every element name serializeBody writes uses the empty namespace URI
     * and needs no prefix.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports CASE as the interface this object stands for, not the implementation class.
     */
    public Class getPrimaryInterface() {
        return CASE.class;
    }

    /**
     * Builds the grammar on the first call only and keeps it in schemaFragment. Later calls reuse
     * it but still return a new REDocumentDeclaration, so each validator has its own declaration
     * object over the one shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The second argument is passed to the base class unchanged. This class's own states run
         * from 0, which waits for the opening SHORT-NAME tag, to 24, where the next event goes
         * back to the parent handler.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Lets a caller start partway through the sequence. It runs the public constructor first
         * and only then overwrites state, so startState takes precedence over whatever the base
         * class set. For example, startState 18 begins by expecting LOWER-LIMIT, with the earlier
         * fields left untouched.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing CASEImpl is the owner: the object whose fields every case below assigns,
         * and the object handed to the parent when control returns.
         */
        public Object owner() {
            return CASEImpl.this;
        }

        /**
         * Handles an opening tag according to the current state. Required elements (SHORT-NAME in
         * 0, LOWER-LIMIT in 18, UPPER-LIMIT in 21) must match, or the tag goes to the base class.
         * Optional ones (LONG-NAME in 3, DESC in 9, STRUCTURE-REF in 12) move on to the next state
         * when absent and re-examine the same tag there. Names are compared with ==, which matches
         * only when the incoming strings are the very instances of these literals, that is,
         * interned.
         */
        public void enterElement(String __uri, String __local, String __qname, Attributes __atts)
            throws SAXException
        {
            // A working copy of the state. The loop advances both it and state past absent
            // optional elements until some case returns or breaks out to the base class call.
            int __context_state__ = state;
            while (true) {
                switch (__context_state__) {
                    // All six parts have been read, so this tag belongs to the enclosing element's
                    // handler; control and the event are handed back to it together.
                    case 24:
                        revertToParentFromEnterElement(__uri, __local, __qname, __atts);
                        return;
                    case 0:
                        // The element's attributes are pushed so that the following states can
                        // find and consume them with getAttribute and consumeAttribute. The
                        // matching popAttributes happens on this element's end tag in state 2.
                        if ("SHORT-NAME" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                        }
                        break;
                    case 3:
                        if ("LONG-NAME" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                        }
                        // No LONG-NAME here, so the state moves to 9 and the same tag is tried
                        // again. For example, a LOWER-LIMIT tag right after SHORT-NAME passes 3,
                        // 9, 12 and 18 in one call and is accepted in state 18, with LONG-NAME,
                        // DESC and STRUCTURE-REF left null.
                        __context_state__ = (state = 9);
                        continue;
                    // Inside LONG-NAME with attributes still pushed. If an attribute this state
                    // handles is pending, it is consumed first and the tag is re-sent to whichever
                    // handler is then current, because consuming it may have moved this handler on
                    // or handed control to a TEXTImpl child.
                    case 4:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            // A pending xsi:type is consumed the same way. Its attribute events
                            // move this handler through states 5 and 6 to 7, and only then is the
                            // tag redelivered.
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // Inside DESC. Unlike LONG-NAME, a nested tag that matches none of the
                    // attribute checks starts the DESCRIPTIONImpl child right away, with 11 as the
                    // state to return to; whatever the child builds is stored in _DESC.
                    case 10:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            if ("" == __local) {
                                if ("" == __uri) {
                                    // The child is spawned from this tag so it receives the tag
                                    // itself; once the child finishes, control comes back here in
                                    // state 11 to wait for the DESC end tag.
                                    _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname, __atts));
                                    return ;
                                }
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname, __atts));
                            return ;
                        }
                    // Inside STRUCTURE-REF. DOCREF, DOCTYPE, ID-REF and then xsi:type are looked
                    // up in that order, and the first one found is consumed before the tag is
                    // re-sent. With none of them pending, the tag falls through to the base class.
                    case 13:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // LONG-NAME after its xsi:type attribute has been read. Only the first lookup
                    // of state 4 remains, and there is no type check left to make.
                    case 7:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // STRUCTURE-REF after xsi:type has been read: the same three link attributes
                    // as state 13, without the type lookup.
                    case 16:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // STRUCTURE-REF is optional. Any other tag moves to 18 and is retried there,
                    // where only LOWER-LIMIT is accepted.
                    case 12:
                        if ("STRUCTURE-REF" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, false);
                                state = 13;
                                return ;
                            }
                        }
                        __context_state__ = (state = 18);
                        continue;
                    // Inside UPPER-LIMIT. A pending INTERVAL-TYPE is consumed before xsi:type, so
                    // when both are present, INTERVAL-TYPE spawns the LIMITImpl child first. With
                    // neither pending, a nested tag reaches the base class.
                    case 22:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // Inside LOWER-LIMIT; mirrors state 22 for the lower limit, and a consumed
                    // INTERVAL-TYPE leads to a LIMITImpl that returns to 20.
                    case 19:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // LOWER-LIMIT has no fall-through: anything else reaching state 18 goes to the
                    // base class, which is where a document lacking this element ends up.
                    case 18:
                        if ("LOWER-LIMIT" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, true);
                                state = 19;
                                return ;
                            }
                        }
                        break;
                    // DESC after its xsi:type has been read. Any other tag starts the
                    // DESCRIPTIONImpl child, returning to 11 as in state 10.
                    case 33:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            if ("" == __local) {
                                if ("" == __uri) {
                                    _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname, __atts));
                                    return ;
                                }
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname, __atts));
                            return ;
                        }
                    // DESC is optional; without it the state moves to 12 and the tag is tried
                    // against STRUCTURE-REF.
                    case 9:
                        if ("DESC" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, false);
                                state = 10;
                                return ;
                            }
                        }
                        __context_state__ = (state = 12);
                        continue;
                    // LOWER-LIMIT after xsi:type; only INTERVAL-TYPE can still be consumed here.
                    case 30:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                    // UPPER-LIMIT is required and must come right after LOWER-LIMIT closes; any
                    // other tag goes to the base class.
                    case 21:
                        if ("UPPER-LIMIT" == __local) {
                            if ("" == __uri) {
                                context.pushAttributes(__atts, true);
                                state = 22;
                                return ;
                            }
                        }
                        break;
                    // UPPER-LIMIT after xsi:type; only INTERVAL-TYPE can still be consumed.
                    case 27:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(__uri, __local, __qname, __atts);
                                return ;
                            }
                            break;
                        }
                }
                // Reached when no case returned. The base class decides what an unexpected tag
                // means in the state that has been reached, which after skipping may be later than
                // the state this call started in.
                super.enterElement(__uri, __local, __qname, __atts);
                break;
            }
        }

        /**
         * Handles closing tags. States 2, 8, 11, 17, 20 and 23 each match the end tag of one child
         * element, pop the attributes pushed when it opened, and move to the next expected
         * element. Example: SHORT-NAME ends 2 to 3; LOWER-LIMIT, reached by skipping to 18 then
         * 19, has its content built by a LIMITImpl that returns to 20, and its end tag moves to
         * 21; UPPER-LIMIT likewise reaches 23 and closes into 24.
         */
        public void leaveElement(String __uri, String __local, String __qname)
            throws SAXException
        {
            int __context_state__ = state;
            while (true) {
                switch (__context_state__) {
                    case 24:
                        revertToParentFromLeaveElement(__uri, __local, __qname);
                        return;
                    // An end tag inside LONG-NAME while an attribute is still pending. The
                    // attribute is consumed first, so its handler can run, and then the current
                    // handler receives the end tag.
                    case 7:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // End of SHORT-NAME; its text was already stored by eatText1 while in state 1,
                    // so only the attribute pop and the state change remain.
                    case 2:
                        if ("SHORT-NAME" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                        }
                        break;
                    case 4:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // An end tag while LONG-NAME, DESC and STRUCTURE-REF are all still possible
                    // skips them in turn (3, 9, 12, 18). No end tag is valid in 18, so it reaches
                    // the base class.
                    case 3:
                        __context_state__ = (state = 9);
                        continue;
                    // State 8 is where the TEXTImpl child returns once LONG-NAME's content is
                    // read; its end tag moves on to look for DESC.
                    case 8:
                        if ("LONG-NAME" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                        }
                        break;
                    case 27:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // Skips the optional STRUCTURE-REF and retries the end tag in 18.
                    case 12:
                        __context_state__ = (state = 18);
                        continue;
                    // State 17 is where the ODXLINKImpl child returns; closing STRUCTURE-REF moves
                    // to the required LOWER-LIMIT.
                    case 17:
                        if ("STRUCTURE-REF" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            }
                        }
                        break;
                    // Closing UPPER-LIMIT completes the content; in state 24 the next event of any
                    // kind is returned to the parent handler.
                    case 23:
                        if ("UPPER-LIMIT" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 24;
                                return ;
                            }
                        }
                        break;
                    // Skips the optional DESC and retries in 12, which may skip again to 18.
                    case 9:
                        __context_state__ = (state = 12);
                        continue;
                    // State 11 is where the DESCRIPTIONImpl child returns; closing DESC moves on
                    // to look for STRUCTURE-REF.
                    case 11:
                        if ("DESC" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                        }
                        break;
                    case 16:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 30:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // State 20 is where the lower LIMITImpl child returns; its end tag leads to
                    // the required UPPER-LIMIT.
                    case 20:
                        if ("LOWER-LIMIT" == __local) {
                            if ("" == __uri) {
                                context.popAttributes();
                                state = 21;
                                return ;
                            }
                        }
                        break;
                    case 13:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // An end tag inside DESC after xsi:type, with nothing else pending, still
                    // spawns a DESCRIPTIONImpl from the end tag itself, so an empty DESC element
                    // yields a _DESC value rather than leaving it null.
                    case 33:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                            return ;
                        }
                    // Same as state 33, but xsi:type may still be pending and is consumed first.
                    // With neither attribute pending, the DESCRIPTIONImpl child is spawned from
                    // the end tag and returns to 11.
                    case 10:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                            return ;
                        }
                    case 19:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 22:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                }
                // Reached when no case returned; unmatched end tags are left to the base class.
                super.leaveElement(__uri, __local, __qname);
                break;
            }
        }

        /**
         * Handles the start of an attribute, which occurs when a state above calls
         * consumeAttribute. An attribute belonging to a nested type spawns that type's handler,
         * which receives the attribute and later returns to the given state. An xsi:type attribute
         * instead moves to a type-reading state (5, 14, 25, 28 or 31), which handleText and
         * leaveAttribute then step through.
         */
        public void enterAttribute(String __uri, String __local, String __qname)
            throws SAXException
        {
            int __context_state__ = state;
            while (true) {
                switch (__context_state__) {
                    case 24:
                        revertToParentFromEnterAttribute(__uri, __local, __qname);
                        return;
                    // LONG-NAME after xsi:type: the one remaining attribute starts the TEXTImpl
                    // child, which returns to 8.
                    case 7:
                        if ("" == __local) {
                            if ("" == __uri) {
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, __uri, __local, __qname));
                                return ;
                            }
                        }
                        break;
                    // INTERVAL-TYPE on LOWER-LIMIT after xsi:type starts the LIMITImpl child;
                    // state 20, where it returns, waits for the LOWER-LIMIT end tag.
                    case 30:
                        if ("INTERVAL-TYPE" == __local) {
                            if ("" == __uri) {
                                _LOWERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 20, __uri, __local, __qname));
                                return ;
                            }
                        }
                        break;
                    // Any one of the three link attributes starts the ODXLINKImpl child, and the
                    // first one seen creates it. State 17, where the child returns, waits for the
                    // STRUCTURE-REF end tag.
                    case 16:
                        if ("DOCREF" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("DOCTYPE" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("ID-REF" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        break;
                    // Inside DESC, the first check comes before xsi:type; xsi:type switches to
                    // state 31, and any other attribute, whatever its name, starts the
                    // DESCRIPTIONImpl child returning to 11.
                    case 10:
                        if ("" == __local) {
                            if ("" == __uri) {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 31;
                                return ;
                            }
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                        return ;
                    // INTERVAL-TYPE on LOWER-LIMIT starts the LIMITImpl child returning to 20;
                    // xsi:type instead goes to 28 and is read before the element's content.
                    case 19:
                        if ("INTERVAL-TYPE" == __local) {
                            if ("" == __uri) {
                                _LOWERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 20, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 28;
                                return ;
                            }
                        }
                        break;
                    // An attribute event while DESC is still possible skips ahead to 12, as in the
                    // other callbacks.
                    case 9:
                        __context_state__ = (state = 12);
                        continue;
                    // INTERVAL-TYPE on UPPER-LIMIT after xsi:type starts the LIMITImpl child
                    // returning to 23.
                    case 27:
                        if ("INTERVAL-TYPE" == __local) {
                            if ("" == __uri) {
                                _UPPERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 23, __uri, __local, __qname));
                                return ;
                            }
                        }
                        break;
                    // Skips the optional LONG-NAME and retries in 9.
                    case 3:
                        __context_state__ = (state = 9);
                        continue;
                    // Skips the optional STRUCTURE-REF and retries in 18.
                    case 12:
                        __context_state__ = (state = 18);
                        continue;
                    // Upper-limit counterpart of state 19: INTERVAL-TYPE spawns a LIMITImpl
                    // returning to 23, and xsi:type goes to 25.
                    case 22:
                        if ("INTERVAL-TYPE" == __local) {
                            if ("" == __uri) {
                                _UPPERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 23, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 25;
                                return ;
                            }
                        }
                        break;
                    // Same three link attributes as state 16, each starting the ODXLINKImpl child,
                    // plus xsi:type, which moves to 14 for reading.
                    case 13:
                        if ("DOCREF" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("DOCTYPE" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("ID-REF" == __local) {
                            if ("" == __uri) {
                                _STRUCTUREREF = ((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 17, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 14;
                                return ;
                            }
                        }
                        break;
                    // Inside LONG-NAME, the first check spawns the TEXTImpl child returning to 8,
                    // and xsi:type moves to 5. Any other attribute falls to the base class.
                    case 4:
                        if ("" == __local) {
                            if ("" == __uri) {
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, __uri, __local, __qname));
                                return ;
                            }
                        }
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 5;
                                return ;
                            }
                        }
                        break;
                    // DESC after xsi:type: every attribute, whatever its name, starts the
                    // DESCRIPTIONImpl child returning to 11.
                    case 33:
                        if ("" == __local) {
                            if ("" == __uri) {
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                                return ;
                            }
                        }
                        _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                        return ;
                }
                // Attributes no state recognises are left to the base class.
                super.enterAttribute(__uri, __local, __qname);
                break;
            }
        }

        /**
         * Handles attribute ends. States 6, 15, 26, 29 and 32 close an xsi:type attribute and move
         * to 7, 16, 27, 30 and 33 respectively: the same element with the type already read. The
         * remaining cases consume a still-pending attribute and forward the event, or skip past
         * absent optional elements.
         */
        public void leaveAttribute(String __uri, String __local, String __qname)
            throws SAXException
        {
            int __context_state__ = state;
            while (true) {
                switch (__context_state__) {
                    case 24:
                        revertToParentFromLeaveAttribute(__uri, __local, __qname);
                        return;
                    // An attribute end inside STRUCTURE-REF while another of its attributes is
                    // pending: that one is consumed before the event is passed to the current
                    // handler.
                    case 13:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // The xsi:type of LOWER-LIMIT is finished; state 30 then only looks for
                    // INTERVAL-TYPE.
                    case 29:
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 30;
                                return ;
                            }
                        }
                        break;
                    case 16:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "DOCREF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "DOCTYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "ID-REF");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // The xsi:type of LONG-NAME is finished; state 7 continues with the remaining
                    // attribute lookup.
                    case 6:
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 7;
                                return ;
                            }
                        }
                        break;
                    case 27:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 30:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 33:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                            return ;
                        }
                    // The xsi:type of STRUCTURE-REF is finished; state 16 continues with the three
                    // link attributes.
                    case 15:
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 16;
                                return ;
                            }
                        }
                        break;
                    // The xsi:type of DESC is finished; in state 33 any further event starts the
                    // DESCRIPTIONImpl child.
                    case 32:
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 33;
                                return ;
                            }
                        }
                        break;
                    case 22:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 19:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "INTERVAL-TYPE");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 9:
                        __context_state__ = (state = 12);
                        continue;
                    case 7:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    case 4:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            break;
                        }
                    // The xsi:type of UPPER-LIMIT is finished; state 27 then only looks for
                    // INTERVAL-TYPE.
                    case 26:
                        if ("type" == __local) {
                            if ("http://www.w3.org/2001/XMLSchema-instance" == __uri) {
                                state = 27;
                                return ;
                            }
                        }
                        break;
                    // Skips the optional STRUCTURE-REF and retries in 18.
                    case 12:
                        __context_state__ = (state = 18);
                        continue;
                    // Skips the optional LONG-NAME and retries in 9.
                    case 3:
                        __context_state__ = (state = 9);
                        continue;
                    // Inside DESC with no attribute of this state pending, the attribute end
                    // itself starts the DESCRIPTIONImpl child returning to 11.
                    case 10:
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                                return ;
                            }
                            _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, __uri, __local, __qname));
                            return ;
                        }
                }
                // Unrecognised attribute ends go to the base class.
                super.leaveAttribute(__uri, __local, __qname);
                break;
            }
        }

        /**
         * Text belongs to this object (SHORT-NAME in state 1), to a child that is spawned or
         * already running (LONG-NAME, DESC and limit content), or is an xsi:type value. In states
         * 5, 14, 25, 28 and 31 the type text only advances the state and is then dropped. Text in
         * a state with no case, such as 0 or 18, leaves the switch and the loop without any call,
         * so it is ignored rather than passed to the base class.
         */
        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException from a child handler or from storing the value is passed,
            // together with the text, to handleUnexpectedTextException.
            try {
                int __context_state__ = state;
                while (true) {
                    switch (__context_state__) {
                        case 24:
                            revertToParentFromText(value);
                            return;
                        // Lower-limit content after xsi:type with no INTERVAL-TYPE pending: the
                        // LIMITImpl child is spawned from the text itself and returns to 20.
                        case 30:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _LOWERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 20, value));
                                return ;
                            }
                        // LONG-NAME content after xsi:type: a TEXTImpl child is built from the
                        // text and returns to 8, where the end tag is expected.
                        case 7:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, value));
                                return ;
                            }
                        // Text inside STRUCTURE-REF is forwarded only after one of the link
                        // attributes is consumed; with none pending, the break leaves the loop and
                        // the text is ignored.
                        case 16:
                            {
                                int attIdx;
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
                            }
                        // DESC content: pending attributes are consumed first; otherwise the
                        // DESCRIPTIONImpl child is built from the text and returns to 11.
                        case 10:
                            {
                                int attIdx;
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
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, value));
                                return ;
                            }
                        case 33:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _DESC = ((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 11, value));
                                return ;
                            }
                        // Same as state 16, with xsi:type also consumed before forwarding; with
                        // nothing pending, the text is ignored.
                        case 13:
                            {
                                int attIdx;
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
                            }
                        // Text while LONG-NAME is still possible skips ahead; in 9 and 12 it skips
                        // again, reaching 18, which has no text case, so the text is dropped.
                        case 3:
                            __context_state__ = (state = 9);
                            continue;
                        // The xsi:type value of LONG-NAME: only the state changes, from 5 to 6.
                        // The break leaves the switch and the loop, so the value itself is not
                        // used.
                        case 5:
                            {
                                state = 6;
                                break;
                            }
                        // The xsi:type value of DESC: 31 moves to 32, and the value is dropped.
                        case 31:
                            {
                                state = 32;
                                break;
                            }
                        // LONG-NAME content with no attribute pending for this state: a TEXTImpl
                        // child is built from the text and returns to 8. A pending xsi:type is not
                        // looked up here.
                        case 4:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _LONGNAME = ((com.torvatec.esys.domain.base.odx.impl.TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 8, value));
                                return ;
                            }
                        // The xsi:type value of LOWER-LIMIT: 28 moves to 29, and the value is
                        // dropped.
                        case 28:
                            {
                                state = 29;
                                break;
                            }
                        // Upper-limit content after xsi:type: INTERVAL-TYPE is consumed if
                        // pending; otherwise the LIMITImpl child is built from the text and
                        // returns to 23.
                        case 27:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _UPPERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 23, value));
                                return ;
                            }
                        // Upper-limit content: only INTERVAL-TYPE is looked up before the
                        // LIMITImpl child is built from the text, returning to 23.
                        case 22:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _UPPERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 23, value));
                                return ;
                            }
                        // The xsi:type value of UPPER-LIMIT: 25 moves to 26, and the value is
                        // dropped.
                        case 25:
                            {
                                state = 26;
                                break;
                            }
                        // Lower-limit content: only INTERVAL-TYPE is looked up before the
                        // LIMITImpl child is built from the text, returning to 20.
                        case 19:
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "INTERVAL-TYPE");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                _LOWERLIMIT = ((com.torvatec.esys.domain.base.odx.impl.LIMITImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.LIMITImpl.class), 20, value));
                                return ;
                            }
                        // The xsi:type value of STRUCTURE-REF: 14 moves to 15, and the value is
                        // dropped.
                        case 14:
                            {
                                state = 15;
                                break;
                            }
                        // SHORT-NAME's content is stored on this object directly rather than
                        // through a child, and the state moves to 2 to wait for the SHORT-NAME end
                        // tag.
                        case 1:
                            {
                                eatText1(value);
                                state = 2;
                                return ;
                            }
                        case 12:
                            __context_state__ = (state = 18);
                            continue;
                        case 9:
                            __context_state__ = (state = 12);
                            continue;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text unchanged, with no trimming or conversion. An exception
         * raised here is reported through handleParseConversionException rather than propagating
         * directly.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
