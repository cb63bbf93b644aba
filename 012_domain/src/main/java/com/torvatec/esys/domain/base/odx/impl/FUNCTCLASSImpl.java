/*
 * Holds one record made of a mandatory short name, an ID, an optional OID, and an optional long
 * name, description and admin data, and converts it to and from XML. serializeAttributes and
 * serializeBody write the fields in a fixed element order: SHORT-NAME, LONG-NAME, DESC,
 * ADMIN-DATA. The inner Unmarshaller rebuilds the fields from SAX-style events with an integer
 * state machine that expects that same order. It hands nested content to spawned TEXTImpl,
 * DESCRIPTIONImpl and ADMINDATAImpl handlers, which give control back at a chosen state.
 * createRawValidator builds a validator from a grammar that is loaded on first use and cached
 * statically.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.FUNCTCLASS;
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
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FUNCTCLASSImpl implements com.torvatec.esys.domain.base.odx.FUNCTCLASS, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{
    /**
     * Text of the SHORT-NAME element. serializeBody always writes it, and the unmarshaller stores
     * it unprocessed in eatText3.
     */
    protected String _SHORTNAME;
    /**
     * Optional nested admin data. Null means no ADMIN-DATA element is written. The unmarshaller
     * fills it with an ADMINDATAImpl.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * Identifier written as the first attribute through context.onID. When unmarshalled, it is
     * whitespace-collapsed and registered in the context's ID table by eatText1.
     */
    protected String _ID;
    /**
     * Optional second attribute, copied verbatim by eatText2. It is written only when non-null.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME content. The unmarshaller fills it with a TEXTImpl; null suppresses the
     * element on output.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional DESC content. The unmarshaller fills it with a DESCRIPTIONImpl; null suppresses the
     * element on output.
     */
    protected DESCRIPTION _DESC;

    public final static Class version = JAXBVersion.class;

    /**
     * Grammar shared by all instances. It stays null until the first createRawValidator call
     * deserializes it, and is reused afterwards.
     */
    private static Grammar schemaFragment;
    private static final Class PRIMARY_INTERFACE_CLASS() {return FUNCTCLASS.class;}

    /**
     * Returns the short name last set, or the one read from SHORT-NAME text. It is null until one
     * of these happens.
     */
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Stores the value as given. serializeBody writes it whether or not it is null, so any
     * conversion problem surfaces there.
     */
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    /**
     * Returns the admin data object; null means serializeBody skips the ADMIN-DATA element.
     */
    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * Any ADMINDATA works here. serializeBody still checks the runtime type and reports a mismatch
     * through Util.handleTypeMismatchError.
     */
    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    /**
     * Returns the same value that ____jaxb____getId exposes for ID resolution.
     */
    public String getID() {
        return _ID;
    }

    /**
     * Setting the ID does not register it anywhere. Only serializeAttributes passes it through
     * context.onID.
     */
    public void setID(String value) {
        _ID = value;
    }

    /**
     * Returns the optional OID; null means the attribute is omitted on output.
     */
    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Null removes the LONG-NAME element from subsequent serialization.
     */
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Null removes the DESC element from subsequent serialization.
     */
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a fresh handler that starts in state 0. That handler writes its results
     * straight into this instance's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FUNCTCLASSImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the unmarshaller expects. SHORT-NAME comes first and
     * is unconditional; the other three follow only when their fields are non-null. Reordering
     * these blocks would produce XML that the Unmarshaller's state sequence 6, 9, 15, 18 cannot
     * read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME has no attributes or namespace declarations of its own. Both phases are
        // therefore closed immediately before the text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while printing the text is passed to Util.handlePrintConversionException
        // rather than aborting the element. endElement still runs afterwards.
        try {
            context.text(((String) _SHORTNAME), "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // For a nested object, the serializer needs three passes in a strict order. First come
        // namespace URIs (childAsURIs), then endNamespaceDecls. Next come attributes
        // (childAsAttributes), then endAttributes. Last comes the body (childAsBody), then
        // endElement.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // This closes the namespace phase for LONG-NAME. The child's declarations must already
            // be emitted, and attributes can only follow after this call.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // After this call, only content may be written into LONG-NAME, which is why
            // childAsBody comes next.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject)((TEXT) _LONGNAME)), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows LONG-NAME and uses the same three-pass sequence with the DESCRIPTION child.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // This ends the namespace declarations collected from the DESC child before its
            // attributes are written.
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // This ends the attribute phase of DESC so that the child's body can be written.
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject)((DESCRIPTION) _DESC)), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ADMIN-DATA is written last, matching the unmarshaller's state 18. It uses the same pass
        // sequence.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsURIs(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            // This ends the namespace declarations for ADMIN-DATA.
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsAttributes(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            // This ends the attribute phase for ADMIN-DATA before its body is written.
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject)((ADMINDATA) _ADMINDATA)), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the ID attribute unconditionally and the OID attribute only when it is set. The ID
     * goes through context.onID, and the value it returns is what actually gets printed.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Each attribute is opened, given text and closed in turn. A print failure is reported,
        // but endAttribute is still called.
        context.startAttribute("", "");
        try {
            context.text(context.onID(this,((String) _ID)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null OID produces no attribute at all, so the unmarshaller's state 3 treats the OID as
        // optional.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(((String) _OID), "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * The element itself adds no namespace declarations. Nested objects declare theirs through
     * childAsURIs in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Supplies the ID to the IdentifiableObject contract; it is the same value that getID returns.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports FUNCTCLASS as the interface this object implements, for the runtime's type lookups.
     */
    public Class getPrimaryInterface() {
        return FUNCTCLASS.class;
    }

    /**
     * The grammar is built only when the static cache is still null. Every call then wraps it in a
     * new REDocumentDeclaration, so validators are not shared while the grammar is.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one element's attributes and children. The int state inherited from
     * the base class records how far the reader has got. Each callback switches on state and does
     * one of four things: it consumes the event, moves the state and re-dispatches, hands the
     * event to a spawned child handler, or gives control back to the parent once state 21 is
     * reached.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Starts in state 0, which expects the ID attribute first.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------");
        }

        /**
         * Lets a caller begin partway through the sequence. The state is overwritten after the
         * normal constructor runs.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Links events back to the enclosing instance; all eatText methods and spawned children
         * write into its fields.
         */
        public Object owner() {
            return FUNCTCLASSImpl.this;
        }

        /**
         * Handles a start tag. Before SHORT-NAME (states 0 and 3), it drains pending attributes
         * from the context. In states 6, 9, 15 and 18, it matches the expected child element. In
         * states 10, 13, 16, 19, 24 and 27, it delegates to a spawned child handler.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // A continue re-runs the switch for the same event in the new state. Skipping an
            // optional item therefore costs no extra event; a break falls through to
            // super.enterElement.
            while (true) {
                switch (state) {
                    default:
                        break;
                    // Attributes that were pushed with the element are read here instead of
                    // arriving as events. A found ID is consumed and stored through eatText1.
                    // Without it, the event falls to the base class.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // The OID is optional, so the code moves on to state 6 whether or not the
                    // attribute is found.
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Names are compared with ==, so a match requires the context to supply the
                    // same interned String instances as these literals.
                    case  6:
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            // Saves the element's attributes so that states 10 and onward can
                            // query them with context.getAttribute. The matching popAttributes
                            // happens in leaveElement.
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional. Any other start tag skips to state 15 and is
                    // re-checked there as a possible DESC.
                    case  9:
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 15;
                        continue;
                    // ADMIN-DATA is optional. A different tag jumps to state 21, which hands the
                    // tag to the parent.
                    case  18:
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 21;
                        continue;
                    // DESC is optional. A different tag moves to state 18 to see whether it is
                    // ADMIN-DATA instead.
                    case  15:
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    // Inside LONG-NAME, consuming a pending attribute makes the context fire
                    // attribute events. Those events create the child handler, so the start tag is
                    // replayed to whatever handler is now current.
                    case  10:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        // An xsi:type attribute is consumed the same way. The enterAttribute and
                        // leaveAttribute path through states 11, 12 and 13 then reads it.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // State 13 follows a consumed xsi:type on LONG-NAME; the remaining attribute
                    // is consumed and the event replayed.
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Any of the three child tags shown starts an ADMINDATAImpl handler that
                    // returns here at state 20. So does any other tag after the xsi:type check,
                    // because the final spawn is unconditional.
                    case  19:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // A pending xsi:type on ADMIN-DATA is consumed first. It is read through
                        // states 22 to 24 before the child handler is created.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 24 is reached after xsi:type on ADMIN-DATA has been read. Every start
                    // tag now creates the ADMINDATAImpl child with return state 20.
                    case  24:
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Every optional element has been passed. The tag belongs to the parent, so
                    // this handler gives up control together with the event.
                    case  21:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // State 27 follows a read xsi:type on DESC. A pending attribute is consumed
                    // and the event replayed; otherwise a DESCRIPTIONImpl handler returning at
                    // state 17 takes the tag.
                    case  27:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Inside DESC, DESCRIPTIONImpl receives the tag unless a pending attribute
                    // must be consumed first. Consuming an attribute or xsi:type replays the tag
                    // to the current handler.
                    case  16:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname, __atts));
                        return ;
                }
                // Reached only through a break, meaning the event does not fit the current state.
                // The base class decides how to report it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Handles an end tag. In states 8, 14, 17 and 20, it closes the matching element and pops
         * its saved attributes. In states 9, 15 and 18, it skips the optional elements, so an end
         * tag at that point finishes this object.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    default:
                        break;
                    // An empty element still has to supply its ID. It is drained from the pushed
                    // attributes before anything else.
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The end tag of the enclosing element arrives when LONG-NAME, DESC and
                    // ADMIN-DATA are all absent. States 9, 15 and 18 cascade to 21 for that case.
                    case  9:
                        state = 15;
                        continue;
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  8:
                        // Closes SHORT-NAME, whose text was stored in state 7. Popping restores
                        // the attribute set of the enclosing element.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  15:
                        state = 18;
                        continue;
                    case  18:
                        state = 21;
                        continue;
                    case  21:
                        // Passes the end tag to the parent handler; this object is complete at
                        // this point.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  24:
                        // An end tag right after xsi:type on ADMIN-DATA still creates the child,
                        // so an empty ADMIN-DATA yields an ADMINDATAImpl instead of null.
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  10:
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
                        }
                        break;
                    case  14:
                        // Closes LONG-NAME after the TEXTImpl child has returned control at state
                        // 14.
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  19:
                        // Consumes a pending xsi:type before creating the child for an empty
                        // ADMIN-DATA.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  20:
                        // Closes ADMIN-DATA after its child has returned at state 20. Popping here
                        // balances the pushAttributes done on entry.
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // An empty DESC still creates a DESCRIPTIONImpl once any pending attributes
                    // have been consumed.
                    case  16:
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
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                    case  27:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                    case  17:
                        // Closes DESC after its child has returned at state 17; the next expected
                        // item is ADMIN-DATA.
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                }
                // An end tag that fits no state goes to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes that arrive as separate events. For the ID and OID this is the event
         * path: 0 to 1 to 2 to 3 and 3 to 4 to 5 to 6. It is the alternative to draining pushed
         * attributes with getAttribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    default:
                        break;
                    case  0:
                        // A matching ID attribute moves to state 1. There, handleText stores the
                        // ID, and leaveAttribute in state 2 moves on to state 3.
                        if (("" == ___local)&&("" == ___uri)) {
                            state  = 1;
                            return ;
                        }
                        break;
                    // An attribute event in a state where an optional element is expected is
                    // treated as not belonging to this object. It cascades to state 21.
                    case  9:
                        state = 15;
                        continue;
                    case  3:
                        // The OID event path goes through states 4 and 5; any other attribute
                        // skips the optional OID.
                        if (("" == ___local)&&("" == ___uri)) {
                            state  = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  15:
                        state = 18;
                        continue;
                    case  18:
                        state = 21;
                        continue;
                    case  21:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  19:
                        // xsi:type on ADMIN-DATA is read through states 22 and 23. Any other
                        // attribute creates the ADMINDATAImpl child directly.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 22;
                            return ;
                        }
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  24:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  13:
                        if (("" == ___local)&&("" == ___uri)) {
                            // After xsi:type on LONG-NAME, the attribute begins the TEXTImpl
                            // child, which later returns control at state 14.
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  10:
                        if (("" == ___local)&&("" == ___uri)) {
                            _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class, 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on LONG-NAME moves to state 11. Its value is then skipped in
                        // handleText, and leaveAttribute moves on to state 13.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 11;
                            return ;
                        }
                        break;
                    case  27:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                    case  16:
                        if (("" == ___local)&&("" == ___uri)) {
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                            return ;
                        }
                        // xsi:type on DESC moves to state 25, and states 26 and 27 follow. Other
                        // attributes start the DESCRIPTIONImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 25;
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the end of an attribute. Each state that was moved on by handleText or
         * enterAttribute advances here to the next step. States 0 and 3 drain pending pushed
         * attributes first.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    default:
                        break;
                    case  0:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  24:
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  2:
                        // Closes the ID attribute event, whose value eatText1 has stored; the OID
                        // check follows.
                        if (("" == ___local)&&("" == ___uri)) {
                            state  = 3;
                            return ;
                        }
                        break;
                    case  9:
                        state = 15;
                        continue;
                    case  3:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            final String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  13:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  5:
                        // Closes the OID attribute event; the next step expects SHORT-NAME.
                        if (("" == ___local)&&("" == ___uri)) {
                            state  = 6;
                            return ;
                        }
                        break;
                    case  15:
                        state = 18;
                        continue;
                    case  18:
                        state = 21;
                        continue;
                    case  21:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  23:
                        // Ends xsi:type on ADMIN-DATA. State 24 then creates the child on whatever
                        // event comes next.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 24;
                            return ;
                        }
                        break;
                    case  10:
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
                        }
                        break;
                    case  27:
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                    case  26:
                        // Ends xsi:type on DESC. State 27 then creates the DESCRIPTIONImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 27;
                            return ;
                        }
                        break;
                    case  12:
                        // Ends xsi:type on LONG-NAME. State 13 then expects the attribute that
                        // starts the TEXTImpl child.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state  = 13;
                            return ;
                        }
                        break;
                    case  19:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // Without a pending xsi:type, the end of an attribute inside ADMIN-DATA is
                        // handed to a new ADMINDATAImpl child.
                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class, 20, ___uri, ___local, ___qname));
                        return ;
                    case  16:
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
                        }
                        _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class, 17, ___uri, ___local, ___qname));
                        return ;
                }
                // An attribute end that fits no state goes to the base class.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. Attribute values (states 1 and 4), SHORT-NAME text (state 7) and
         * skipped xsi:type values (states 11, 22 and 25) are consumed here. Element content in
         * states 10, 13, 16, 19, 24 and 27 goes to spawned children.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // Text after xsi:type on ADMIN-DATA becomes the first event of the
                        // ADMINDATAImpl child.
                        case  24:
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class, 20, value));
                            return ;
                        case  0:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            // Unlike the other callbacks, text with no pending ID returns quietly
                            // instead of reaching the base class.
                            return ;
                        case  25:
                            // The xsi:type value on DESC is discarded; only the state moves on so
                            // that leaveAttribute can close it.
                            state = 26;
                            return ;
                        case  27:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 17, value));
                            return ;
                        case  16:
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
                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class, 17, value));
                            return ;
                        case  22:
                            // The xsi:type value on ADMIN-DATA is discarded in the same way,
                            // moving from 22 to 23.
                            state = 23;
                            return ;
                        case  19:
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class, 20, value));
                            return ;
                        case  10:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text directly inside LONG-NAME starts a TEXTImpl child; pending
                            // attributes are consumed first in case one is present.
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        case  11:
                            // The xsi:type value on LONG-NAME is discarded; state 12 waits for the
                            // attribute to close.
                            state = 12;
                            return ;
                        // These cases fall through on purpose. For example, text in state 9 passes
                        // 15 and 18 and ends up in 21, skipping all three optional elements. The
                        // text is then given back to the parent.
                        case  9:
                            state = 15;
                        case  15:
                            state = 18;
                        case  18:
                            state = 21;
                        case  21:
                            revertToParentFromText(value);
                            return ;
                        case  13:
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            _LONGNAME = ((TEXTImpl) spawnChildFromText(TEXTImpl.class, 14, value));
                            return ;
                        case  7:
                            // SHORT-NAME text is stored, and state 8 then waits for the end tag.
                            // Text arriving in more than one call would reach state 8, where it is
                            // ignored by the default case.
                            eatText3(value);
                            state = 8;
                            return ;
                        case  4:
                            // Text of an OID attribute event is stored; state 5 waits for the
                            // attribute to close.
                            eatText2(value);
                            state = 5;
                            return ;
                        case  1:
                            // Text of an ID attribute event is collapsed and registered; state 2
                            // waits for the attribute to close.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3:
                            // The OID may already be among the pushed attributes. It is taken from
                            // there if present, and otherwise skipped, before moving on to
                            // SHORT-NAME.
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                final String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        // Text in any other state, for example whitespace after a closed child, is
                        // ignored without an error.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Copies SHORT-NAME text unchanged, so leading and trailing whitespace is kept.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                _SHORTNAME = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before registering the ID, so "  a   b " becomes "a b". The string
         * returned by addToIdTable is what gets stored in _ID.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                _ID = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(((String) value))));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID exactly as received, with no whitespace processing and no ID-table
         * registration.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                _OID = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
