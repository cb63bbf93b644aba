/*
 * Converts one RESPONSE element between Java objects and XML in both directions. Accessor pairs
 * hold its seven values, serializeAttributes and serializeBody write them out, and the inner
 * Unmarshaller rebuilds them from a stream of parse callbacks. Reading is a numbered state machine
 * in the handler's state field: a callback tests the current state, takes what that state expects,
 * moves on and often re-dispatches the same event so a later state can claim it. Both directions
 * use one fixed order: two attributes, then SHORT-NAME, optional LONG-NAME, DESC and ADMIN-DATA,
 * and finally PARAMS. Nested values are built by spawned child objects, and createRawValidator
 * wraps a grammar cached in a static field.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.PARAMS;
import com.torvatec.esys.domain.base.odx.RESPONSE;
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

/**
 * Implements the public RESPONSE interface together with the runtime's contracts for marshalling,
 * unmarshalling, identifiers and validation. serializeBody casts each object-valued child to
 * JAXBObject, so any TEXT, DESCRIPTION, ADMINDATA or PARAMS value stored here must also implement
 * JAXBObject, or the cast throws ClassCastException while writing.
 */
public class RESPONSEImpl
    implements RESPONSE, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Text content of the SHORT-NAME element. The reader stores it exactly as delivered by
     * handleText in state 7, with no whitespace processing, and serializeBody opens a SHORT-NAME
     * element for it whether or not it is null.
     */
    protected String _SHORTNAME;
    /**
     * Optional ADMIN-DATA child. When reading it stays null unless an ADMIN-DATA start tag arrives
     * after DESC and before PARAMS; when writing, null leaves the element out entirely.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * Value of the first attribute. On reading it is whitespace-collapsed and passed through
     * context.addToIdTable, and the string that call returns is kept here; on writing it goes
     * through context.onID, and ____jaxb____getId reports it to the runtime.
     */
    protected String _ID;
    /**
     * Value of the second, optional attribute, kept exactly as read. serializeAttributes writes it
     * only when it is non-null, so null and absent mean the same thing for output.
     */
    protected String _OID;
    /**
     * Optional LONG-NAME child, created by the reader as a TEXTImpl from the element's text or
     * attributes; null suppresses the element on output.
     */
    protected TEXT _LONGNAME;
    /**
     * PARAMS child. The reader requires a PARAMS element containing at least one PARAM, and
     * serializeBody writes a PARAMS element whether or not this field is set.
     */
    protected PARAMS _PARAMS;
    /**
     * Optional DESC child, created by the reader as a DESCRIPTIONImpl even when the element is
     * empty; null suppresses the element on output.
     */
    protected DESCRIPTION _DESC;
    /**
     * Public constant holding the JAXBVersion class from this package, giving this class a direct
     * reference to it.
     */
    public final static Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);
    /**
     * Grammar shared by every instance of this class; it starts null, is filled by the first
     * createRawValidator call and is reused by later calls.
     */
    private static Grammar schemaFragment;

    /**
     * Returns RESPONSE.class, the same interface that getPrimaryInterface reports.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return RESPONSE.class;
    }

    @Override
    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * Stores the reference as given with no check; a null here still leads serializeBody to open a
     * SHORT-NAME element, because that element has no null test.
     */
    @Override
    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    @Override
    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    /**
     * Setting null removes ADMIN-DATA from the next serialization; a non-null value is written
     * between DESC and PARAMS.
     */
    @Override
    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    @Override
    public String getID() {
        return _ID;
    }

    /**
     * Only assigns the field; setID makes no ID-table call, so it changes what serializeAttributes
     * and ____jaxb____getId report without touching any entry eatText1 made while reading.
     */
    @Override
    public void setID(String value) {
        _ID = value;
    }

    @Override
    public String getOID() {
        return _OID;
    }

    /**
     * Setting null makes serializeAttributes skip the second attribute altogether.
     */
    @Override
    public void setOID(String value) {
        _OID = value;
    }

    @Override
    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    /**
     * Setting null drops LONG-NAME from output; a non-null value must also be a JAXBObject because
     * serializeBody casts it.
     */
    @Override
    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    @Override
    public PARAMS getPARAMS() {
        return _PARAMS;
    }

    /**
     * A null value still reaches the PARAMS element in serializeBody, where the instanceof tests
     * fail and Util.handleTypeMismatchError is called once in each of the three passes.
     */
    @Override
    public void setPARAMS(PARAMS value) {
        _PARAMS = value;
    }

    @Override
    public DESCRIPTION getDESC() {
        return _DESC;
    }

    /**
     * Setting null drops DESC from output; a non-null value is cast to JAXBObject when written.
     */
    @Override
    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    /**
     * Each call returns a fresh handler whose owner is this instance, so whatever it reads is
     * written straight into this object's fields rather than into a new object.
     */
    @Override
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new RESPONSEImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller expects: SHORT-NAME, LONG-NAME,
     * DESC, ADMIN-DATA, PARAMS. Every object-valued child goes through three passes around one
     * element: childAsURIs before endNamespaceDecls, childAsAttributes before endAttributes, then
     * childAsBody before endElement. The passes must keep that order, since each end call closes a
     * phase before the next kind of output begins. Reordering elements here without changing the
     * reader's states would produce output that no longer matches the reader's state sequence.
     */
    @Override
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no namespace declarations or attributes of its own, so both phases
        // are closed straight away before its text is written.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure while printing the text is handed to Util.handlePrintConversionException
        // together with this object and the serializer, and endElement follows if that helper
        // returns.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // LONG-NAME is written only when set; a null value leaves no element at all, which the
        // reader accepts because state 9 treats LONG-NAME as optional.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // First pass: the TEXT child adds any namespace declarations it needs through
            // childAsURIs while the LONG-NAME start tag is still open for them.
            if (_LONGNAME instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the namespace phase for LONG-NAME; after this only attributes may be added to
            // the element.
            context.endNamespaceDecls();
            // Second pass: the child writes its attributes onto the open LONG-NAME element.
            if (_LONGNAME instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            // Closes the attribute phase so the child can write element content.
            context.endAttributes();
            // Third pass: the child writes its content, and the endElement below closes LONG-NAME.
            if (_LONGNAME instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // DESC follows LONG-NAME, is skipped when null, and uses the same three passes; on reading
        // it is handled by states 15 to 20.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if (_DESC instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Namespace phase for DESC ends here, before the DESCRIPTION child adds attributes.
            context.endNamespaceDecls();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            // Attribute phase for DESC ends here, before the child writes its content.
            context.endAttributes();
            if (_DESC instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ADMIN-DATA comes after DESC and before PARAMS, matching reader states 21 to 26, and is
        // omitted when null.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endNamespaceDecls();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endAttributes();
            if (_ADMINDATA instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
        // PARAMS is the only object-valued child written without a null check, mirroring the
        // reader, which accepts nothing but a PARAMS element in state 27.
        context.startElement("", "PARAMS");
        // When _PARAMS is null this test fails, so the else path runs and
        // Util.handleTypeMismatchError is called here and again in each later pass; what follows
        // then depends on that helper.
        if (_PARAMS instanceof PARAMS) {
            context.childAsURIs(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        // Closes the namespace phase for PARAMS before its attributes.
        context.endNamespaceDecls();
        if (_PARAMS instanceof PARAMS) {
            context.childAsAttributes(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "PARAMS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        // Closes the attribute phase for PARAMS before its content.
        context.endAttributes();
        if (_PARAMS instanceof PARAMS) {
            context.childAsBody(((JAXBObject) _PARAMS), "PARAMS");
        } else {
            if (_PARAMS instanceof PARAMS) {
                context.childAsBody(((JAXBObject) _PARAMS), "PARAMS");
            } else {
                Util.handleTypeMismatchError(context, this, "PARAMS", _PARAMS);
            }
        }
        // Closes PARAMS, the last element of the body; the reader's state 29 expects exactly this
        // end tag.
        context.endElement();
    }

    /**
     * Writes the two attributes in the same order the reader takes them in states 0 and 3. The
     * first is written unconditionally, and its printed text is whatever context.onID returns for
     * this object and _ID; the second appears only when _OID is non-null.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "");
        try {
            // Any exception from onID or from printing is passed to
            // Util.handlePrintConversionException, and endAttribute still runs afterwards if that
            // helper returns.
            context.text((context.onID(this, _ID)), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // The second attribute is optional, so a null _OID writes nothing rather than an empty
        // value.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This object declares no namespaces of its own; child elements add theirs during the
     * childAsURIs passes in serializeBody.
     */
    @Override
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports _ID as this object's identifier for the IdentifiableObject contract; it returns null
     * until the first attribute has been read or setID has been called.
     */
    @Override
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Tells the runtime which public interface this implementation represents.
     */
    @Override
    public Class getPrimaryInterface() {
        return RESPONSE.class;
    }

    /**
     * The grammar is deserialized only while the static field is still null and then reused; each
     * call still wraps it in a new REDocumentDeclaration, so callers never share one validator
     * object.
     */
    @Override
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that rebuilds the enclosing object from parse callbacks. Its int state walks a
     * fixed path: 0 to 5 read the two attributes, with 1, 2, 4 and 5 being steps inside an
     * attribute event; 6 to 8 read SHORT-NAME; 9 to 14 LONG-NAME; 15 to 20 DESC; 21 to 26
     * ADMIN-DATA; 27 to 33 PARAMS; and in 30 the body is complete. States 9, 15 and 21 test for an
     * optional element and, when it is absent, jump ahead and re-dispatch the same event.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the unmarshalling context, passing a fixed string as the second
         * argument of the base constructor.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------");
        }

        /**
         * Starts the machine at a caller-chosen state; the assignment comes after this(context),
         * so it overrides whatever the base constructor left in state.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing RESPONSEImpl, the object whose fields this handler fills.
         */
        @Override
        public Object owner() {
            return RESPONSEImpl.this;
        }

        /**
         * Dispatches a start tag on the current state. Several branches advance and call
         * enterElement again with the same arguments, so one tag can pass through several states
         * in a single call: with the first attribute present and the second absent, a SHORT-NAME
         * start tag goes 0 to 3 to 6, then to 7. A tag no state claims reaches super.enterElement.
         * Names are compared with ==, which compares references, so a match relies on the names
         * arriving as the same interned instances as these literals.
         */
        @Override
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The chain tests this snapshot taken on entry, while the branches assign new values
            // to state before recursing or returning.
            int __context__ = state;
            if (__context__ == 0) {
                // In state 0 the first attribute is looked up through the context; when found, its
                // text goes to eatText1, the state moves to 3 and the same start tag is
                // re-dispatched. When it is missing, state 0 falls through to super.enterElement,
                // so this attribute is required before any child element.
                attIdx = context.getAttribute("", "");
                if (attIdx >= 0) {
                    String v = context.eatAttribute(attIdx);
                    eatText1(v);
                    state = 3;
                    enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            } else {
                // State 3 handles the optional second attribute: when found it is stored through
                // eatText2, and either way the machine moves to 6 and re-dispatches the tag.
                if (__context__ == 3) {
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatText2(v);
                        state = 6;
                        enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    state = 6;
                    enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                } else {
                    if (__context__ == 6) {
                        // SHORT-NAME is required here; its attributes are pushed on the context
                        // and popped again in leaveElement at state 8, while state 7 waits for its
                        // text.
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                    } else {
                        // State 9 makes LONG-NAME optional: any other tag moves the machine to 15
                        // and lets the DESC check see the same start tag.
                        if (__context__ == 9) {
                            if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            state = 15;
                            enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        } else {
                            // Inside LONG-NAME a start tag is not read here: if an attribute is
                            // still pending on the context, consumeAttribute is given its index
                            // and the tag is re-sent to context.getCurrentHandler(), which after
                            // consuming may be a different handler from this one. With neither
                            // attribute pending the tag falls to super.enterElement, because in
                            // this state LONG-NAME content is only taken from text or attributes.
                            if (__context__ == 10) {
                                attIdx = context.getAttribute("", "");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                                // An xsi:type attribute is checked after the plain attribute and
                                // handled the same way, by consuming it and re-sending the tag.
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                    return ;
                                }
                            } else {
                                // State 13 is reached after an xsi:type attribute on LONG-NAME has
                                // been read; it repeats the plain-attribute check of state 10 but
                                // does not look for xsi:type again.
                                if (__context__ == 13) {
                                    attIdx = context.getAttribute("", "");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                        return ;
                                    }
                                } else {
                                    // DESC is optional: any other tag moves on to 21 for the
                                    // ADMIN-DATA check and is re-dispatched.
                                    if (__context__ == 15) {
                                        if (("DESC" == ___local)&&("" == ___uri)) {
                                            context.pushAttributes(__atts, false);
                                            state = 16;
                                            return ;
                                        }
                                        state = 21;
                                        enterElement(___uri, ___local, ___qname, __atts);
                                        return ;
                                    } else {
                                        // Inside DESC every path ends in one of two ways: a
                                        // pending attribute is consumed and the tag re-sent, or a
                                        // DESCRIPTIONImpl is spawned with 20 as the state to
                                        // resume in, where leaveElement expects the closing DESC
                                        // tag. The spawned object is kept in _DESC.
                                        if (__context__ == 16) {
                                            attIdx = context.getAttribute("", "");
                                            if (attIdx >= 0) {
                                                context.consumeAttribute(attIdx);
                                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                                return ;
                                            }
                                            if (("" == ___local)&&("" == ___uri)) {
                                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            }
                                            // A pending xsi:type on DESC is consumed before any
                                            // child is created; without it, the tag spawns the
                                            // DESCRIPTIONImpl below.
                                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                            if (attIdx >= 0) {
                                                context.consumeAttribute(attIdx);
                                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                                return ;
                                            }
                                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                            return ;
                                        } else {
                                            // State 19 follows a read xsi:type on DESC; after the
                                            // remaining attribute check, every start tag spawns
                                            // the DESCRIPTIONImpl, both calls below being the
                                            // same.
                                            if (__context__ == 19) {
                                                attIdx = context.getAttribute("", "");
                                                if (attIdx >= 0) {
                                                    context.consumeAttribute(attIdx);
                                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                                    return ;
                                                }
                                                if (("" == ___local)&&("" == ___uri)) {
                                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                                    return ;
                                                }
                                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname, __atts));
                                                return ;
                                            } else {
                                                // ADMIN-DATA is optional; when another tag arrives
                                                // the machine moves to 27, where only PARAMS is
                                                // accepted.
                                                if (__context__ == 21) {
                                                    if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                                                        context.pushAttributes(__atts, false);
                                                        state = 22;
                                                        return ;
                                                    }
                                                    state = 27;
                                                    enterElement(___uri, ___local, ___qname, __atts);
                                                    return ;
                                                } else {
                                                    // Inside ADMIN-DATA the three named child tags spawn
                                                    // one ADMINDATAImpl that resumes this handler at 26,
                                                    // with the triggering tag's arguments passed to
                                                    // spawnChildFromEnterElement. Any other tag does the
                                                    // same unless an xsi:type attribute is pending.
                                                    if (__context__ == 22) {
                                                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        }
                                                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        }
                                                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        }
                                                        // When xsi:type is pending it is consumed and the
                                                        // tag re-sent to the current handler instead of
                                                        // spawning here.
                                                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                        if (attIdx >= 0) {
                                                            context.consumeAttribute(attIdx);
                                                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                                            return ;
                                                        }
                                                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                        return ;
                                                    } else {
                                                        // State 25 follows a read xsi:type on ADMIN-DATA;
                                                        // every start tag spawns the ADMINDATAImpl, the
                                                        // named checks leading to the same call as the
                                                        // fallback.
                                                        if (__context__ == 25) {
                                                            if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                                                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            }
                                                            if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                                                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            }
                                                            if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                                                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                                return ;
                                                            }
                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname, __atts));
                                                            return ;
                                                        } else {
                                                            // PARAMS is required: state 27 has no skip path, so
                                                            // any other start tag here reaches
                                                            // super.enterElement.
                                                            if (__context__ == 27) {
                                                                if (("PARAMS" == ___local)&&("" == ___uri)) {
                                                                    context.pushAttributes(__atts, false);
                                                                    state = 28;
                                                                    return ;
                                                                }
                                                            } else {
                                                                // Inside PARAMS only a PARAM start tag spawns the
                                                                // PARAMSImpl, which resumes this handler at 29; any
                                                                // other tag without a pending xsi:type falls through
                                                                // to super.enterElement.
                                                                if (__context__ == 28) {
                                                                    if (("PARAM" == ___local)&&("" == ___uri)) {
                                                                        _PARAMS = ((PARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PARAMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                                                                        return ;
                                                                    }
                                                                    // A pending xsi:type on PARAMS is consumed and the
                                                                    // tag re-sent, so the side path through states 31 to
                                                                    // 33 can run.
                                                                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                    if (attIdx >= 0) {
                                                                        context.consumeAttribute(attIdx);
                                                                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                                                        return ;
                                                                    }
                                                                } else {
                                                                    // State 30 means the whole RESPONSE body has been
                                                                    // read; the next start tag belongs to an enclosing
                                                                    // element, so control and the event go back to the
                                                                    // parent handler.
                                                                    if (__context__ == 30) {
                                                                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                                                        return ;
                                                                    } else {
                                                                        // State 33 follows a read xsi:type on PARAMS and
                                                                        // again needs a PARAM start tag to spawn the child.
                                                                        if (__context__ == 33) {
                                                                            if (("PARAM" == ___local)&&("" == ___uri)) {
                                                                                _PARAMS = ((PARAMSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.PARAMSImpl.class), 29, ___uri, ___local, ___qname, __atts));
                                                                                return ;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No state claimed the tag, so the base handler receives it.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Collapses whitespace in the attribute text, for example turning "  R  1 " into "R 1",
         * then registers the result with context.addToIdTable and keeps the string that call
         * returns in _ID.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                // An exception from either the collapse or the registration goes to
                // handleParseConversionException instead of escaping directly.
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Keeps the second attribute's text exactly as received, so leading and trailing spaces
         * survive into _OID, unlike the collapsed first attribute.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Dispatches an end tag. States 0 and 3 repeat the attribute steps so an end tag can also
         * trigger them, and the optional-element states 9, 15 and 21 skip ahead and re-dispatch.
         * States 8, 14, 20, 26 and 29 each wait for one closing tag and pop the attributes pushed
         * when that element began.
         */
        @Override
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            int __context__ = state;
            // An end tag can arrive in state 0 when the element has no children; the first
            // attribute is then read here exactly as in enterElement.
            if (__context__ == 0) {
                attIdx = context.getAttribute("", "");
                if (attIdx >= 0) {
                    String v = context.eatAttribute(attIdx);
                    eatText1(v);
                    state = 3;
                    leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            } else {
                // Same optional second-attribute step as in enterElement, reached on an end tag.
                if (__context__ == 3) {
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatText2(v);
                        state = 6;
                        leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    state = 6;
                    leaveElement(___uri, ___local, ___qname);
                    return ;
                } else {
                    // The SHORT-NAME end tag pops the attributes pushed in state 6 and moves to 9,
                    // where LONG-NAME is optional.
                    if (__context__ == 8) {
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                    } else {
                        // An end tag in state 9 means LONG-NAME is absent; the machine moves on
                        // through 15, 21 and 27, and since 27 has no end-tag case, a RESPONSE
                        // ending without PARAMS reaches super.leaveElement.
                        if (__context__ == 9) {
                            state = 15;
                            leaveElement(___uri, ___local, ___qname);
                            return ;
                        } else {
                            // Inside LONG-NAME an end tag is handled only after consuming a
                            // pending attribute; there is no spawn from an end tag here, so a
                            // LONG-NAME with neither text nor attributes reaches
                            // super.leaveElement.
                            if (__context__ == 10) {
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
                            } else {
                                if (__context__ == 13) {
                                    attIdx = context.getAttribute("", "");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                        return ;
                                    }
                                } else {
                                    // Closing LONG-NAME pops its attributes and moves to the DESC
                                    // check in state 15.
                                    if (__context__ == 14) {
                                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                                            context.popAttributes();
                                            state = 15;
                                            return ;
                                        }
                                    } else {
                                        // DESC absent on an end tag: pass it on to the ADMIN-DATA
                                        // check at 21.
                                        if (__context__ == 15) {
                                            state = 21;
                                            leaveElement(___uri, ___local, ___qname);
                                            return ;
                                        } else {
                                            // An end tag in state 16 means DESC had no content;
                                            // unless an attribute is still pending, a
                                            // DESCRIPTIONImpl is created from the end tag, so
                                            // _DESC is set even for an empty element.
                                            if (__context__ == 16) {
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
                                                _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                                return ;
                                            } else {
                                                // Same as state 16 after an xsi:type was read: an
                                                // empty DESC still yields a DESCRIPTIONImpl.
                                                if (__context__ == 19) {
                                                    attIdx = context.getAttribute("", "");
                                                    if (attIdx >= 0) {
                                                        context.consumeAttribute(attIdx);
                                                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                                        return ;
                                                    }
                                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                                    return ;
                                                } else {
                                                    // Reached when the DESCRIPTION child resumes this
                                                    // handler at 20; the DESC end tag pops its
                                                    // attributes and moves to 21.
                                                    if (__context__ == 20) {
                                                        if (("DESC" == ___local)&&("" == ___uri)) {
                                                            context.popAttributes();
                                                            state = 21;
                                                            return ;
                                                        }
                                                    } else {
                                                        // ADMIN-DATA absent: pass the end tag on to 27.
                                                        if (__context__ == 21) {
                                                            state = 27;
                                                            leaveElement(___uri, ___local, ___qname);
                                                            return ;
                                                        } else {
                                                            // An empty ADMIN-DATA still yields an ADMINDATAImpl,
                                                            // unless an xsi:type attribute is pending, in which
                                                            // case it is consumed first and the tag re-sent.
                                                            if (__context__ == 22) {
                                                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                if (attIdx >= 0) {
                                                                    context.consumeAttribute(attIdx);
                                                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                                                    return ;
                                                                }
                                                                _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                                return ;
                                                            } else {
                                                                // After a read xsi:type an empty ADMIN-DATA also
                                                                // yields an ADMINDATAImpl.
                                                                if (__context__ == 25) {
                                                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                                    return ;
                                                                } else {
                                                                    // The ADMIN-DATA end tag, reached after the child
                                                                    // resumes this handler at 26, pops its attributes
                                                                    // and moves to the required PARAMS at 27.
                                                                    if (__context__ == 26) {
                                                                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                                                                            context.popAttributes();
                                                                            state = 27;
                                                                            return ;
                                                                        }
                                                                    } else {
                                                                        // An end tag in state 28 means PARAMS has no PARAM
                                                                        // child; apart from a pending xsi:type it is not
                                                                        // handled here and falls to super.leaveElement, so
                                                                        // PARAMS must hold at least one PARAM.
                                                                        if (__context__ == 28) {
                                                                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                            if (attIdx >= 0) {
                                                                                context.consumeAttribute(attIdx);
                                                                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                                                                return ;
                                                                            }
                                                                        } else {
                                                                            // The PARAMS end tag, reached after the PARAMSImpl
                                                                            // child resumes this handler at 29, finishes the
                                                                            // body and moves to 30.
                                                                            if (__context__ == 29) {
                                                                                if (("PARAMS" == ___local)&&("" == ___uri)) {
                                                                                    context.popAttributes();
                                                                                    state = 30;
                                                                                    return ;
                                                                                }
                                                                            } else {
                                                                                // In state 30 the end tag belongs to an enclosing
                                                                                // element, so it is handed to the parent handler.
                                                                                if (__context__ == 30) {
                                                                                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                                                                    return ;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No state claimed the end tag, so the base handler receives it.
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles the start of an attribute event. States 0 and 3 recognise this element's two
         * attributes and step into 1 and 4 so handleText can read their values. On an xsi:type
         * attribute the LONG-NAME, DESC, ADMIN-DATA and PARAMS states step into a side path (11,
         * 17, 23, 31) whose value is read but not stored.
         */
        @Override
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int __context__ = state;
            // In state 0 an attribute other than the first falls through to super.enterAttribute
            // rather than being skipped, because the first attribute is required.
            if (__context__ == 0) {
                if (("" == ___local)&&("" == ___uri)) {
                    state = 1;
                    return ;
                }
            } else {
                // State 3: the optional second attribute steps into 4; any other attribute means
                // it is absent, so the machine moves to 6 and re-dispatches.
                if (__context__ == 3) {
                    if (("" == ___local)&&("" == ___uri)) {
                        state = 4;
                        return ;
                    }
                    state = 6;
                    enterAttribute(___uri, ___local, ___qname);
                    return ;
                } else {
                    // An attribute event in state 9 means LONG-NAME is absent, so the check moves
                    // to 15.
                    if (__context__ == 9) {
                        state = 15;
                        enterAttribute(___uri, ___local, ___qname);
                        return ;
                    } else {
                        // Inside LONG-NAME the plain attribute spawns the TEXTImpl, resuming this
                        // handler at 14, while xsi:type only moves to 11.
                        if (__context__ == 10) {
                            if (("" == ___local)&&("" == ___uri)) {
                                _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                                return ;
                            }
                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                state = 11;
                                return ;
                            }
                        } else {
                            // After a read xsi:type only the plain attribute can start the
                            // TEXTImpl child.
                            if (__context__ == 13) {
                                if (("" == ___local)&&("" == ___uri)) {
                                    _LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, ___uri, ___local, ___qname));
                                    return ;
                                }
                            } else {
                                // DESC absent: the attribute event is re-dispatched from the
                                // ADMIN-DATA check at 21.
                                if (__context__ == 15) {
                                    state = 21;
                                    enterAttribute(___uri, ___local, ___qname);
                                    return ;
                                } else {
                                    // Inside DESC any attribute other than xsi:type spawns the
                                    // DESCRIPTIONImpl, resuming at 20.
                                    if (__context__ == 16) {
                                        if (("" == ___local)&&("" == ___uri)) {
                                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                            return ;
                                        }
                                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                            state = 17;
                                            return ;
                                        }
                                        _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                        return ;
                                    } else {
                                        // After a read xsi:type every attribute spawns the
                                        // DESCRIPTIONImpl, both branches making the same call.
                                        if (__context__ == 19) {
                                            if (("" == ___local)&&("" == ___uri)) {
                                                _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                                return ;
                                            }
                                            _DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                            return ;
                                        } else {
                                            // ADMIN-DATA absent: move to 27 and re-dispatch.
                                            if (__context__ == 21) {
                                                state = 27;
                                                enterAttribute(___uri, ___local, ___qname);
                                                return ;
                                            } else {
                                                // Inside ADMIN-DATA any attribute other than
                                                // xsi:type spawns the ADMINDATAImpl, resuming at 26.
                                                if (__context__ == 22) {
                                                    if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                                        state = 23;
                                                        return ;
                                                    }
                                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                    return ;
                                                } else {
                                                    // After a read xsi:type every attribute spawns the
                                                    // ADMINDATAImpl.
                                                    if (__context__ == 25) {
                                                        _ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                        return ;
                                                    } else {
                                                        // PARAMS accepts only xsi:type as an attribute here;
                                                        // any other reaches super.enterAttribute.
                                                        if (__context__ == 28) {
                                                            if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                                                state = 31;
                                                                return ;
                                                            }
                                                        } else {
                                                            // Once the body is complete, the attribute belongs
                                                            // to the parent.
                                                            if (__context__ == 30) {
                                                                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                                                return ;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No state claimed the attribute, so the base handler receives it.
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Handles the end of an attribute event and closes the side steps: 2 to 3 and 5 to 6
         * finish this element's two attributes, while 12 to 13, 18 to 19, 24 to 25 and 32 to 33
         * finish an xsi:type attribute. The other branches mirror enterElement, consuming a
         * pending attribute or skipping an optional element before re-dispatching.
         */
        @Override
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            int __context__ = state;
            // State 0 reads the first attribute from the context, as in the other callbacks,
            // before the event is re-dispatched from state 3.
            if (__context__ == 0) {
                attIdx = context.getAttribute("", "");
                if (attIdx >= 0) {
                    String v = context.eatAttribute(attIdx);
                    eatText1(v);
                    state = 3;
                    leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            } else {
                // End of the first attribute event; its value was stored in state 1, so the
                // machine goes on to the second attribute.
                if (__context__ == 2) {
                    if (("" == ___local)&&("" == ___uri)) {
                        state = 3;
                        return ;
                    }
                } else {
                    // Optional second attribute, taken from the context if present, then on to 6
                    // either way.
                    if (__context__ == 3) {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 6;
                            leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        state = 6;
                        leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    } else {
                        // End of the second attribute event; SHORT-NAME is next.
                        if (__context__ == 5) {
                            if (("" == ___local)&&("" == ___uri)) {
                                state = 6;
                                return ;
                            }
                        } else {
                            // LONG-NAME absent: move to 15 and re-dispatch.
                            if (__context__ == 9) {
                                state = 15;
                                leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            } else {
                                // Inside LONG-NAME, a pending plain or xsi:type attribute is
                                // consumed and the event re-sent to the current handler.
                                if (__context__ == 10) {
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
                                } else {
                                    // End of an xsi:type attribute on LONG-NAME; state 13 then
                                    // accepts only the plain attribute or text.
                                    if (__context__ == 12) {
                                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                            state = 13;
                                            return ;
                                        }
                                    } else {
                                        // After a read xsi:type, only a pending plain attribute is
                                        // consumed here.
                                        if (__context__ == 13) {
                                            attIdx = context.getAttribute("", "");
                                            if (attIdx >= 0) {
                                                context.consumeAttribute(attIdx);
                                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                                return ;
                                            }
                                        } else {
                                            if (__context__ == 15) {
                                                state = 21;
                                                leaveAttribute(___uri, ___local, ___qname);
                                                return ;
                                            } else {
                                                // Inside DESC, after the pending-attribute checks,
                                                // the end of an attribute spawns the
                                                // DESCRIPTIONImpl.
                                                if (__context__ == 16) {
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
                                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                                    return ;
                                                } else {
                                                    // End of an xsi:type attribute on DESC, moving to
                                                    // 19.
                                                    if (__context__ == 18) {
                                                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                                            state = 19;
                                                            return ;
                                                        }
                                                    } else {
                                                        // After a read xsi:type, DESC still spawns its child
                                                        // here unless a plain attribute is pending.
                                                        if (__context__ == 19) {
                                                            attIdx = context.getAttribute("", "");
                                                            if (attIdx >= 0) {
                                                                context.consumeAttribute(attIdx);
                                                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                                                return ;
                                                            }
                                                            _DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, ___uri, ___local, ___qname));
                                                            return ;
                                                        } else {
                                                            if (__context__ == 21) {
                                                                state = 27;
                                                                leaveAttribute(___uri, ___local, ___qname);
                                                                return ;
                                                            } else {
                                                                // Inside ADMIN-DATA a pending xsi:type is consumed
                                                                // first; otherwise the ADMINDATAImpl is spawned.
                                                                if (__context__ == 22) {
                                                                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                    if (attIdx >= 0) {
                                                                        context.consumeAttribute(attIdx);
                                                                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                                                        return ;
                                                                    }
                                                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                                    return ;
                                                                } else {
                                                                    // End of an xsi:type attribute on ADMIN-DATA, moving
                                                                    // to 25.
                                                                    if (__context__ == 24) {
                                                                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                                                            state = 25;
                                                                            return ;
                                                                        }
                                                                    } else {
                                                                        // After a read xsi:type, the ADMINDATAImpl is
                                                                        // spawned.
                                                                        if (__context__ == 25) {
                                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, ___uri, ___local, ___qname));
                                                                            return ;
                                                                        } else {
                                                                            // Inside PARAMS only a pending xsi:type is handled;
                                                                            // anything else reaches super.leaveAttribute.
                                                                            if (__context__ == 28) {
                                                                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                                if (attIdx >= 0) {
                                                                                    context.consumeAttribute(attIdx);
                                                                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                                                                    return ;
                                                                                }
                                                                            } else {
                                                                                // Once the body is complete, the event belongs to
                                                                                // the parent.
                                                                                if (__context__ == 30) {
                                                                                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                                                                    return ;
                                                                                } else {
                                                                                    // End of an xsi:type attribute on PARAMS, moving to
                                                                                    // 33 where a PARAM start tag is required.
                                                                                    if (__context__ == 32) {
                                                                                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                                                                                            state = 33;
                                                                                            return ;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // No state claimed the event, so the base handler receives it.
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Receives character data. In states 1 and 4 the text is an attribute value, in state 7 it
         * is SHORT-NAME content, and in states 11, 17, 23 and 31 it is an xsi:type value that is
         * dropped while the side path advances. Text inside LONG-NAME, DESC or ADMIN-DATA spawns
         * the matching child.
         */
        @Override
        public void handleText(String value)
            throws SAXException
        {
            // A RuntimeException thrown anywhere in the dispatch, including inside a spawned
            // child's creation or a recursive handleText call, is caught and handed on with the
            // text.
            try {
                int __context__ = state;
                int attIdx;
                // As in the other callbacks, state 0 reads the first attribute from the context
                // and re-dispatches the text from state 3.
                if (__context__ == 0) {
                    attIdx = context.getAttribute("", "");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatText1(v);
                        state = 3;
                        handleText(value);
                        return ;
                    }
                } else {
                    // The first attribute's value delivered as an attribute event rather than
                    // looked up in state 0; state 2 then waits for leaveAttribute.
                    if (__context__ == 1) {
                        eatText1(value);
                        state = 2;
                        return ;
                    } else {
                        // Optional second attribute, taken from the context if present, then on to
                        // 6 with the same text.
                        if (__context__ == 3) {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 6;
                                handleText(value);
                                return ;
                            }
                            state = 6;
                            handleText(value);
                            return ;
                        } else {
                            // The second attribute's value as an attribute event; state 5 then
                            // waits for leaveAttribute.
                            if (__context__ == 4) {
                                eatText2(value);
                                state = 5;
                                return ;
                            } else {
                                // SHORT-NAME text is stored unchanged in _SHORTNAME through
                                // eatText3, and state 8 then waits for the closing SHORT-NAME tag.
                                if (__context__ == 7) {
                                    eatText3(value);
                                    state = 8;
                                    return ;
                                } else {
                                    // Text in state 9 means LONG-NAME is absent, so the text is
                                    // re-dispatched from the DESC check.
                                    if (__context__ == 9) {
                                        state = 15;
                                        handleText(value);
                                        return ;
                                    } else {
                                        // Text inside LONG-NAME spawns the TEXTImpl, resuming at
                                        // 14, unless an attribute is pending and must be consumed
                                        // first.
                                        if (__context__ == 10) {
                                            attIdx = context.getAttribute("", "");
                                            if (attIdx >= 0) {
                                                context.consumeAttribute(attIdx);
                                                context.getCurrentHandler().text(value);
                                                return ;
                                            }
                                            _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                                            return ;
                                        } else {
                                            // The xsi:type value on LONG-NAME is not kept; reading
                                            // it only moves the side path on to 12.
                                            if (__context__ == 11) {
                                                state = 12;
                                                return ;
                                            } else {
                                                // After a read xsi:type, text spawns the TEXTImpl
                                                // unless a plain attribute is pending.
                                                if (__context__ == 13) {
                                                    attIdx = context.getAttribute("", "");
                                                    if (attIdx >= 0) {
                                                        context.consumeAttribute(attIdx);
                                                        context.getCurrentHandler().text(value);
                                                        return ;
                                                    }
                                                    _LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 14, value));
                                                    return ;
                                                } else {
                                                    // DESC absent: re-dispatch the text from 21.
                                                    if (__context__ == 15) {
                                                        state = 21;
                                                        handleText(value);
                                                        return ;
                                                    } else {
                                                        // Text inside DESC spawns the DESCRIPTIONImpl,
                                                        // resuming at 20, once no plain or xsi:type
                                                        // attribute is pending.
                                                        if (__context__ == 16) {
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
                                                            _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                                                            return ;
                                                        } else {
                                                            // The xsi:type value on DESC is dropped; the side
                                                            // path moves on to 18.
                                                            if (__context__ == 17) {
                                                                state = 18;
                                                                return ;
                                                            } else {
                                                                // After a read xsi:type, DESC text spawns the child
                                                                // unless a plain attribute is pending.
                                                                if (__context__ == 19) {
                                                                    attIdx = context.getAttribute("", "");
                                                                    if (attIdx >= 0) {
                                                                        context.consumeAttribute(attIdx);
                                                                        context.getCurrentHandler().text(value);
                                                                        return ;
                                                                    }
                                                                    _DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 20, value));
                                                                    return ;
                                                                } else {
                                                                    // ADMIN-DATA absent: re-dispatch the text from 27.
                                                                    if (__context__ == 21) {
                                                                        state = 27;
                                                                        handleText(value);
                                                                        return ;
                                                                    } else {
                                                                        // Text inside ADMIN-DATA spawns the ADMINDATAImpl,
                                                                        // resuming at 26, unless xsi:type is pending.
                                                                        if (__context__ == 22) {
                                                                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                            if (attIdx >= 0) {
                                                                                context.consumeAttribute(attIdx);
                                                                                context.getCurrentHandler().text(value);
                                                                                return ;
                                                                            }
                                                                            _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, value));
                                                                            return ;
                                                                        } else {
                                                                            // The xsi:type value on ADMIN-DATA is dropped; the
                                                                            // side path moves on to 24.
                                                                            if (__context__ == 23) {
                                                                                state = 24;
                                                                                return ;
                                                                            } else {
                                                                                // After a read xsi:type, ADMIN-DATA text spawns the
                                                                                // child directly.
                                                                                if (__context__ == 25) {
                                                                                    _ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 26, value));
                                                                                    return ;
                                                                                } else {
                                                                                    // Inside PARAMS only a pending xsi:type is acted on;
                                                                                    // the text itself does not create a PARAMSImpl.
                                                                                    if (__context__ == 28) {
                                                                                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                                                                                        if (attIdx >= 0) {
                                                                                            context.consumeAttribute(attIdx);
                                                                                            context.getCurrentHandler().text(value);
                                                                                            return ;
                                                                                        }
                                                                                    } else {
                                                                                        // Once the body is complete, the text belongs to the
                                                                                        // parent.
                                                                                        if (__context__ == 30) {
                                                                                            revertToParentFromText(value);
                                                                                            return ;
                                                                                        } else {
                                                                                            // The xsi:type value on PARAMS is dropped; the side
                                                                                            // path moves on to 32.
                                                                                            if (__context__ == 31) {
                                                                                                state = 32;
                                                                                                return ;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                // The caught exception is handed to the base handler together with the text that
                // caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the SHORT-NAME text exactly as received, with none of the whitespace collapsing
         * that eatText1 applies to the first attribute.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
