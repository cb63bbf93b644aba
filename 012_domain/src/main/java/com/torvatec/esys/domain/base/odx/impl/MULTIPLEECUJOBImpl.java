/*
 * Holds one MULTIPLEECUJOB record and converts it to and from XML. Setters and getters keep the
 * values, serializeAttributes and serializeBody write them out, and the inner Unmarshaller
 * rebuilds them from SAX events. Attributes are handled before the body, and the body's child
 * elements are written in one fixed order. The Unmarshaller expects that same order and steps
 * through numbered states as each attribute, element, text or end tag arrives. Nested parts such
 * as the parameter lists and reference lists are handed to their own Impl classes, which take over
 * the event stream and return control to a resume state here. Three primitive values carry has_
 * flags, so a value that was never set is left out when writing and reported as its default when
 * read.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.AUDIENCE;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.DIAGLAYERREFS;
import com.torvatec.esys.domain.base.odx.FUNCTCLASSREFS;
import com.torvatec.esys.domain.base.odx.INPUTPARAMS;
import com.torvatec.esys.domain.base.odx.MULTIPLEECUJOB;
import com.torvatec.esys.domain.base.odx.NEGOUTPUTPARAMS;
import com.torvatec.esys.domain.base.odx.OUTPUTPARAMS;
import com.torvatec.esys.domain.base.odx.PROGCODES;
import com.torvatec.esys.domain.base.odx.SDGS;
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
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the MULTIPLEECUJOB interface plus the runtime interfaces that let the marshaller
 * write it (XMLSerializable), the unmarshaller fill it (UnmarshallableObject), a validator check
 * it (ValidatableObject) and the ID handling find it (IdentifiableObject). The record's data lives
 * in the protected fields below. There is no constructor, so every object reference starts null
 * and every has_ flag starts false until a setter or the Unmarshaller assigns it.
 */
public class MULTIPLEECUJOBImpl implements MULTIPLEECUJOB, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Written as PROG-CODES on every serializeBody call, with no null guard. The Unmarshaller has
     * no skip path for it, so a document without that element is handed to the base class.
     */
    protected PROGCODES _PROGCODES;
    /**
     * Optional: serializeBody leaves the FUNCT-CLASS-REFS element out when this is null, and
     * unmarshalling fills it only when that element appears after the optional SDGS part.
     */
    protected FUNCTCLASSREFS _FUNCTCLASSREFS;
    /**
     * Text of the SHORT-NAME element, the first body element. It is written on every call and is
     * stored by eatText7 from the raw text, without whitespace collapsing.
     */
    protected String _SHORTNAME;
    /**
     * Becomes true once setISEXECUTABLE or eatText5 stores a value. While it is false,
     * isISEXECUTABLE reports the default true and serializeAttributes omits IS-EXECUTABLE.
     */
    protected boolean has_ISEXECUTABLE;
    /**
     * Read by isISEXECUTABLE and serializeAttributes only while has_ISEXECUTABLE is true.
     * Otherwise its Java default of false is ignored.
     */
    protected boolean _ISEXECUTABLE;
    /**
     * The last element of the body. It is written on every serializeBody call, and closing it is
     * what moves the Unmarshaller to its final state 72.
     */
    protected AUDIENCE _AUDIENCE;
    /**
     * Stored exactly as received by eatText3, with no whitespace collapsing. It is written as an
     * attribute only when non-null.
     */
    protected String _OID;
    /**
     * Written as the SEMANTIC attribute only when non-null. eatText1 sets it to the attribute
     * value exactly as received.
     */
    protected String _SEMANTIC;
    /**
     * Optional LONG-NAME child. The Unmarshaller builds it as a TEXTImpl and resumes in state 23
     * when that child is done.
     */
    protected TEXT _LONGNAME;
    /**
     * Optional OUTPUT-PARAMS child. It is built as an OUTPUTPARAMSImpl starting at the first
     * OUTPUT-PARAM element, and the Unmarshaller resumes in state 56.
     */
    protected OUTPUTPARAMS _OUTPUTPARAMS;
    /**
     * Optional DESC child. It is built as a DESCRIPTIONImpl, and the Unmarshaller resumes in state
     * 26 to wait for the closing tag.
     */
    protected DESCRIPTION _DESC;
    /**
     * Written on every serializeBody call. The Unmarshaller reaches it in state 60 with no path
     * around it, so the element must be present.
     */
    protected DIAGLAYERREFS _DIAGLAYERREFS;
    /**
     * Controls only whether SECURITY-ACCESS-LEVEL is written. Unlike the two boolean flags, it
     * does not change what the getter returns.
     */
    protected boolean has_SECURITYACCESSLEVEL;
    /**
     * Reads as 0 until something is stored, because getSECURITYACCESSLEVEL returns the field
     * without looking at the flag.
     */
    protected long _SECURITYACCESSLEVEL;
    /**
     * Optional ADMIN-DATA child. It is built as an ADMINDATAImpl and the Unmarshaller resumes in
     * state 32.
     */
    protected ADMINDATA _ADMINDATA;
    /**
     * Optional NEG-OUTPUT-PARAMS child. It is built from the first NEG-OUTPUT-PARAM element and
     * the Unmarshaller resumes in state 59.
     */
    protected NEGOUTPUTPARAMS _NEGOUTPUTPARAMS;
    /**
     * Optional INPUT-PARAMS child. It is built from the first INPUT-PARAM element and the
     * Unmarshaller resumes in state 50.
     */
    protected INPUTPARAMS _INPUTPARAMS;
    /**
     * Identifier of this record. It is written through context.onID and returned both by getID and
     * by ____jaxb____getId. During unmarshalling eatText6 stores the value returned after the
     * collapsed text is registered with addToIdTable.
     */
    protected String _ID;
    /**
     * Optional child. The Unmarshaller builds it as an SDGSImpl and resumes in state 38.
     */
    protected SDGS _SDGS;
    /**
     * Becomes true once setISREDUCEDRESULTENABLED or eatText4 stores a value. While it is false,
     * the getter reports false and the attribute is not written.
     */
    protected boolean has_ISREDUCEDRESULTENABLED;
    /**
     * Read only while has_ISREDUCEDRESULTENABLED is true.
     */
    protected boolean _ISREDUCEDRESULTENABLED;
    public static final Class version = JAXBVersion.class;
    /**
     * Grammar shared by all instances of this class. It is built on the first createRawValidator
     * call and reused by every later call.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MULTIPLEECUJOB.class;
    }

    public PROGCODES getPROGCODES() {
        return _PROGCODES;
    }

    /**
     * No null check. Because PROG-CODES is always written, a null stored here later reaches
     * Util.handleTypeMismatchError during serializeBody.
     */
    public void setPROGCODES(PROGCODES value) {
        _PROGCODES = value;
    }

    public FUNCTCLASSREFS getFUNCTCLASSREFS() {
        return _FUNCTCLASSREFS;
    }

    public void setFUNCTCLASSREFS(FUNCTCLASSREFS value) {
        _FUNCTCLASSREFS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    /**
     * With no stored value the default is produced from its lexical form. installHook is handed
     * the literal "true" so that DatatypeConverter has an implementation registered before
     * parseBoolean runs, and parsing that literal yields true.
     */
    public boolean isISEXECUTABLE() {
        if (!has_ISEXECUTABLE) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISEXECUTABLE;
        }
    }

    /**
     * Storing any value also raises the flag. Even setISEXECUTABLE(true), which matches the
     * default, makes serializeAttributes write IS-EXECUTABLE explicitly, and nothing in this class
     * lowers the flag again.
     */
    public void setISEXECUTABLE(boolean value) {
        _ISEXECUTABLE = value;
        has_ISEXECUTABLE = true;
    }

    public AUDIENCE getAUDIENCE() {
        return _AUDIENCE;
    }

    /**
     * AUDIENCE is always written. Leaving this null makes each of the three serialization passes
     * for that element end in handleTypeMismatchError.
     */
    public void setAUDIENCE(AUDIENCE value) {
        _AUDIENCE = value;
    }

    public String getOID() {
        return _OID;
    }

    /**
     * The value is kept as given. serializeAttributes writes it only when it is non-null.
     */
    public void setOID(String value) {
        _OID = value;
    }

    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        _LONGNAME = value;
    }

    public OUTPUTPARAMS getOUTPUTPARAMS() {
        return _OUTPUTPARAMS;
    }

    public void setOUTPUTPARAMS(OUTPUTPARAMS value) {
        _OUTPUTPARAMS = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        _DESC = value;
    }

    public DIAGLAYERREFS getDIAGLAYERREFS() {
        return _DIAGLAYERREFS;
    }

    /**
     * DIAG-LAYER-REFS has no null guard in serializeBody, so this should hold a value before
     * marshalling.
     */
    public void setDIAGLAYERREFS(DIAGLAYERREFS value) {
        _DIAGLAYERREFS = value;
    }

    /**
     * Returns the stored long whatever the flag says. An unset level and an explicit 0 therefore
     * look the same here; only the serialized output tells them apart.
     */
    public long getSECURITYACCESSLEVEL() {
        return _SECURITYACCESSLEVEL;
    }

    /**
     * Raising the flag is what makes serializeAttributes emit the value. For example,
     * setSECURITYACCESSLEVEL(0) writes SECURITY-ACCESS-LEVEL="0", while never calling it writes
     * nothing.
     */
    public void setSECURITYACCESSLEVEL(long value) {
        _SECURITYACCESSLEVEL = value;
        has_SECURITYACCESSLEVEL = true;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        _ADMINDATA = value;
    }

    public NEGOUTPUTPARAMS getNEGOUTPUTPARAMS() {
        return _NEGOUTPUTPARAMS;
    }

    public void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value) {
        _NEGOUTPUTPARAMS = value;
    }

    public INPUTPARAMS getINPUTPARAMS() {
        return _INPUTPARAMS;
    }

    public void setINPUTPARAMS(INPUTPARAMS value) {
        _INPUTPARAMS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Only stores the value. Registration in an ID table happens only on the unmarshalling path,
     * through eatText6.
     */
    public void setID(String value) {
        _ID = value;
    }

    public SDGS getSDGS() {
        return _SDGS;
    }

    public void setSDGS(SDGS value) {
        _SDGS = value;
    }

    /**
     * Same default scheme as isISEXECUTABLE, but the literal here is "false". An unset value
     * therefore reads as false.
     */
    public boolean isISREDUCEDRESULTENABLED() {
        if (!has_ISREDUCEDRESULTENABLED) {
            return DatatypeConverter.parseBoolean(DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISREDUCEDRESULTENABLED;
        }
    }

    /**
     * Raises the flag, so the value is written back even when it equals the default false.
     */
    public void setISREDUCEDRESULTENABLED(boolean value) {
        _ISREDUCEDRESULTENABLED = value;
        has_ISREDUCEDRESULTENABLED = true;
    }

    /**
     * Returns a new handler bound to this instance. Every value it parses is written into this
     * object's fields, and each call starts a separate state machine.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MULTIPLEECUJOBImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in this fixed order: SHORT-NAME, LONG-NAME, DESC, ADMIN-DATA, the
     * SDGS element, FUNCT-CLASS-REFS, PROG-CODES, INPUT-PARAMS, OUTPUT-PARAMS, NEG-OUTPUT-PARAMS,
     * DIAG-LAYER-REFS and AUDIENCE. The Unmarshaller reads them in that order, so reordering the
     * blocks would produce documents this class cannot read back. Elements backed by optional
     * fields are skipped when null. SHORT-NAME, PROG-CODES, DIAG-LAYER-REFS and AUDIENCE are
     * written on every call.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // SHORT-NAME carries no attributes or namespace declarations of its own. endNamespaceDecls
        // and endAttributes therefore follow straight after startElement, before the text.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure inside text() is passed to Util.handlePrintConversionException
        // instead of escaping. The element is still closed afterwards, which keeps the start and
        // end calls paired.
        try {
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each child element is written in three passes. First the child declares its namespaces,
        // then it writes its attributes, then it writes its body. These must finish before
        // endNamespaceDecls, endAttributes and endElement respectively, because the serializer
        // cannot accept a namespace after the attributes or an attribute after body content.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // Any non-null value of the declared TEXT type passes this test and is written through
            // childAsURIs. A value that fails it ends in Util.handleTypeMismatchError, which
            // receives the property name for reporting.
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
            // Closes the namespace phase of LONG-NAME. The child's attributes may only be written
            // after this call.
            context.endNamespaceDecls();
            if (_LONGNAME instanceof TEXT) {
                // Second pass: the child writes its own attributes onto the already-open LONG-NAME
                // element.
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
            // Closes the attribute phase. From here on only child content can be added to
            // LONG-NAME.
            context.endAttributes();
            if (_LONGNAME instanceof TEXT) {
                // Third pass: the child writes its content inside LONG-NAME, and endElement then
                // closes it.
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
        // DESC is written only when set and follows the same three passes as LONG-NAME, with
        // DESCRIPTION as the type tested.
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
            // The namespace phase ends before any DESC attribute is written, for the same ordering
            // reason as in LONG-NAME.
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
            context.endAttributes();
            // Body pass for DESC. Its content comes from the DESCRIPTION object itself.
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
        // ADMIN-DATA is written only when set. Its three passes mirror the blocks above.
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
            // The ADMIN-DATA content is written by the child object before the element is closed.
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
        // The SDGS part is written only when _SDGS is non-null, using the element and property
        // names given in these calls. It sits between ADMIN-DATA and FUNCT-CLASS-REFS, matching
        // the Unmarshaller's states 33 and 39.
        if (_SDGS!= null) {
            context.startElement("", "");
            if (_SDGS instanceof SDGS) {
                context.childAsURIs(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endNamespaceDecls();
            if (_SDGS instanceof SDGS) {
                context.childAsAttributes(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", ""), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endAttributes();
            if (_SDGS instanceof SDGS) {
                context.childAsBody(((JAXBObject) _SDGS), "");
            } else {
                if (_SDGS instanceof SDGS) {
                    context.childAsBody(((JAXBObject) _SDGS), "");
                } else {
                    Util.handleTypeMismatchError(context, this, "", _SDGS);
                }
            }
            context.endElement();
        }
        // FUNCT-CLASS-REFS is optional and written only when set. The Unmarshaller expects it
        // after the SDGS part and before PROG-CODES.
        if (_FUNCTCLASSREFS!= null) {
            context.startElement("", "FUNCT-CLASS-REFS");
            if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                context.childAsURIs(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
            } else {
                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSREFS", _FUNCTCLASSREFS);
                }
            }
            context.endNamespaceDecls();
            if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                context.childAsAttributes(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
            } else {
                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "FUNCT-CLASS-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSREFS", _FUNCTCLASSREFS);
                }
            }
            context.endAttributes();
            // The reference list's own elements are written by the child in this body pass.
            if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                context.childAsBody(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
            } else {
                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.childAsBody(((JAXBObject) _FUNCTCLASSREFS), "FUNCTCLASSREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FUNCTCLASSREFS", _FUNCTCLASSREFS);
                }
            }
            context.endElement();
        }
        // PROG-CODES has no null guard. The element is opened even when _PROGCODES is null, and
        // then each instanceof test fails. All three passes then go to handleTypeMismatchError
        // before the element is closed.
        context.startElement("", "PROG-CODES");
        if (_PROGCODES instanceof PROGCODES) {
            context.childAsURIs(((JAXBObject) _PROGCODES), "PROGCODES");
        } else {
            if (_PROGCODES instanceof PROGCODES) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _PROGCODES), "PROGCODES");
            } else {
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        // Ends the namespace phase for PROG-CODES. The order of the three passes is the same as
        // for the optional elements.
        context.endNamespaceDecls();
        if (_PROGCODES instanceof PROGCODES) {
            context.childAsAttributes(((JAXBObject) _PROGCODES), "PROGCODES");
        } else {
            if (_PROGCODES instanceof PROGCODES) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "PROG-CODES"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _PROGCODES), "PROGCODES");
            } else {
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        context.endAttributes();
        // The PROG-CODE entries themselves are written by the child object during this pass.
        if (_PROGCODES instanceof PROGCODES) {
            context.childAsBody(((JAXBObject) _PROGCODES), "PROGCODES");
        } else {
            if (_PROGCODES instanceof PROGCODES) {
                context.childAsBody(((JAXBObject) _PROGCODES), "PROGCODES");
            } else {
                Util.handleTypeMismatchError(context, this, "PROGCODES", _PROGCODES);
            }
        }
        context.endElement();
        // INPUT-PARAMS is optional and comes right after the required PROG-CODES, matching states
        // 48 and 49 of the Unmarshaller.
        if (_INPUTPARAMS!= null) {
            context.startElement("", "INPUT-PARAMS");
            if (_INPUTPARAMS instanceof INPUTPARAMS) {
                context.childAsURIs(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
            } else {
                if (_INPUTPARAMS instanceof INPUTPARAMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            context.endNamespaceDecls();
            if (_INPUTPARAMS instanceof INPUTPARAMS) {
                context.childAsAttributes(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
            } else {
                if (_INPUTPARAMS instanceof INPUTPARAMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "INPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            context.endAttributes();
            // Body pass: the child writes the individual parameters inside INPUT-PARAMS.
            if (_INPUTPARAMS instanceof INPUTPARAMS) {
                context.childAsBody(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
            } else {
                if (_INPUTPARAMS instanceof INPUTPARAMS) {
                    context.childAsBody(((JAXBObject) _INPUTPARAMS), "INPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "INPUTPARAMS", _INPUTPARAMS);
                }
            }
            context.endElement();
        }
        // OUTPUT-PARAMS is optional and written only when set. It follows INPUT-PARAMS in the
        // order the Unmarshaller expects.
        if (_OUTPUTPARAMS!= null) {
            context.startElement("", "OUTPUT-PARAMS");
            if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                context.childAsURIs(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endNamespaceDecls();
            if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                context.childAsAttributes(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "OUTPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endAttributes();
            // Body pass for OUTPUT-PARAMS, which is closed by the endElement that follows.
            if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                context.childAsBody(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
            } else {
                if (_OUTPUTPARAMS instanceof OUTPUTPARAMS) {
                    context.childAsBody(((JAXBObject) _OUTPUTPARAMS), "OUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "OUTPUTPARAMS", _OUTPUTPARAMS);
                }
            }
            context.endElement();
        }
        // NEG-OUTPUT-PARAMS is optional. It is the last optional element before the required
        // DIAG-LAYER-REFS and AUDIENCE.
        if (_NEGOUTPUTPARAMS!= null) {
            context.startElement("", "NEG-OUTPUT-PARAMS");
            if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                context.childAsURIs(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endNamespaceDecls();
            if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                context.childAsAttributes(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "NEG-OUTPUT-PARAMS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endAttributes();
            // Body pass for NEG-OUTPUT-PARAMS.
            if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                context.childAsBody(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
            } else {
                if (_NEGOUTPUTPARAMS instanceof NEGOUTPUTPARAMS) {
                    context.childAsBody(((JAXBObject) _NEGOUTPUTPARAMS), "NEGOUTPUTPARAMS");
                } else {
                    Util.handleTypeMismatchError(context, this, "NEGOUTPUTPARAMS", _NEGOUTPUTPARAMS);
                }
            }
            context.endElement();
        }
        // DIAG-LAYER-REFS is written on every call with no null guard. A null _DIAGLAYERREFS
        // therefore triggers the mismatch handler in each pass, as with PROG-CODES.
        context.startElement("", "DIAG-LAYER-REFS");
        if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
            context.childAsURIs(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
        } else {
            if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGLAYERREFS", _DIAGLAYERREFS);
            }
        }
        context.endNamespaceDecls();
        if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
            context.childAsAttributes(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
        } else {
            if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "DIAG-LAYER-REFS"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGLAYERREFS", _DIAGLAYERREFS);
            }
        }
        context.endAttributes();
        // The DIAG-LAYER-REF entries are written by the child object here.
        if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
            context.childAsBody(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
        } else {
            if (_DIAGLAYERREFS instanceof DIAGLAYERREFS) {
                context.childAsBody(((JAXBObject) _DIAGLAYERREFS), "DIAGLAYERREFS");
            } else {
                Util.handleTypeMismatchError(context, this, "DIAGLAYERREFS", _DIAGLAYERREFS);
            }
        }
        context.endElement();
        // AUDIENCE closes the body and is written on every call. When reading, its end tag moves
        // the Unmarshaller to state 72, after which control returns to the parent.
        context.startElement("", "AUDIENCE");
        if (_AUDIENCE instanceof AUDIENCE) {
            context.childAsURIs(((JAXBObject) _AUDIENCE), "AUDIENCE");
        } else {
            if (_AUDIENCE instanceof AUDIENCE) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _AUDIENCE), "AUDIENCE");
            } else {
                Util.handleTypeMismatchError(context, this, "AUDIENCE", _AUDIENCE);
            }
        }
        context.endNamespaceDecls();
        // The audience object writes its own attributes here, such as the IS-AFTERMARKET or
        // IS-SUPPLIER flags that the Unmarshaller replays into AUDIENCEImpl.
        if (_AUDIENCE instanceof AUDIENCE) {
            context.childAsAttributes(((JAXBObject) _AUDIENCE), "AUDIENCE");
        } else {
            if (_AUDIENCE instanceof AUDIENCE) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "AUDIENCE"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _AUDIENCE), "AUDIENCE");
            } else {
                Util.handleTypeMismatchError(context, this, "AUDIENCE", _AUDIENCE);
            }
        }
        context.endAttributes();
        if (_AUDIENCE instanceof AUDIENCE) {
            context.childAsBody(((JAXBObject) _AUDIENCE), "AUDIENCE");
        } else {
            if (_AUDIENCE instanceof AUDIENCE) {
                context.childAsBody(((JAXBObject) _AUDIENCE), "AUDIENCE");
            } else {
                Util.handleTypeMismatchError(context, this, "AUDIENCE", _AUDIENCE);
            }
        }
        // Closes AUDIENCE, the last element this method writes.
        context.endElement();
    }

    /**
     * Writes the record's own attributes in the order the Unmarshaller's states 0 to 15 look for
     * them. Those states look attributes up by name, so the order here does not affect reading.
     * Values behind has_ flags or null references are written only when set.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The identifier attribute is written on every call. context.onID receives both this
        // object and _ID, and its return value becomes the attribute text.
        context.startAttribute("", "");
        try {
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // Written only when explicitly set. An unset flag therefore stays absent on output, and
        // after reading back, the getter's default true applies again.
        if (has_ISEXECUTABLE) {
            context.startAttribute("", "IS-EXECUTABLE");
            try {
                // printBoolean turns the stored value into its lexical form; a conversion failure
                // goes to handlePrintConversionException.
                context.text(DatatypeConverter.printBoolean(_ISEXECUTABLE), "ISEXECUTABLE");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Same rule as IS-EXECUTABLE: it is absent unless set, and an absent attribute reads back
        // as false.
        if (has_ISREDUCEDRESULTENABLED) {
            context.startAttribute("", "IS-REDUCED-RESULT-ENABLED");
            try {
                context.text(DatatypeConverter.printBoolean(_ISREDUCEDRESULTENABLED), "ISREDUCEDRESULTENABLED");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Written only when _OID is non-null. The value is passed through without conversion.
        if (_OID!= null) {
            context.startAttribute("", "");
            try {
                context.text(_OID, "");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Example: after setSECURITYACCESSLEVEL(7) this writes the value 7 through printLong. With
        // no setter call nothing is written, even though the getter returns 0.
        if (has_SECURITYACCESSLEVEL) {
            context.startAttribute("", "SECURITY-ACCESS-LEVEL");
            try {
                context.text(DatatypeConverter.printLong(_SECURITYACCESSLEVEL), "SECURITYACCESSLEVEL");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // SEMANTIC is written only when non-null, exactly as stored.
        if (_SEMANTIC!= null) {
            context.startAttribute("", "SEMANTIC");
            try {
                context.text(_SEMANTIC, "SEMANTIC");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Contributes no namespace URIs of its own. Namespaces needed by the children are declared
     * through the childAsURIs calls in serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Identifier lookup used through IdentifiableObject. It returns the same field as getID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Reports MULTIPLEECUJOB as the interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return MULTIPLEECUJOB.class;
    }

    /**
     * Builds the grammar lazily, once, and keeps it in the static schemaFragment, so later calls
     * from any instance reuse it. Each call still returns a new REDocumentDeclaration wrapping
     * that shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Unmarshalling state machine driven by SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds the handler to the context that holds the pushed attribute stack, the current
         * handler and the ID table. Every event method below reads and updates that context.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------------------------------------------");
        }

        /**
         * Lets a caller resume the machine at a chosen state instead of the beginning. state is
         * assigned after this(context) returns, so the chosen value replaces whatever the base
         * constructor set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing MULTIPLEECUJOBImpl, the object into which every eatText and
         * spawnChild result is stored.
         */
        public Object owner() {
            return MULTIPLEECUJOBImpl.this;
        }

        /**
         * Handles a start tag according to the current state. States 0 to 15 first pick up the
         * record's own attributes from the context. Even-numbered waiting states then match the
         * next expected child element, and skip states move past absent optional parts. Anything
         * not matched is passed to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a state that only skips ahead (continue) look at the same event again
            // in its new state. One start tag can therefore pass over several absent optional
            // parts before it is matched or rejected.
            while (true) {
                switch (state) {
                    // The identifier attribute is required. If it is present, its value goes
                    // through eatText6 and the machine moves to 3. If it is absent, break hands
                    // the event to the base class.
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // States 3, 6, 9, 12 and 15 each look for one optional attribute by name and
                    // advance whether or not it is found. For example, IS-EXECUTABLE=" true " is
                    // collapsed to "true" by eatText5, has_ISEXECUTABLE becomes true and the state
                    // goes from 3 to 6.
                    case  3 :
                        attIdx = context.getAttribute("", "IS-EXECUTABLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // Optional IS-REDUCED-RESULT-ENABLED. Its value is parsed by eatText4, and the
                    // machine moves to 9 either way.
                    case  6 :
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    // The attribute looked up here feeds eatText3, which fills _OID. The state
                    // moves to 12 whether or not it is present.
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    // Optional SECURITY-ACCESS-LEVEL, parsed as a long by eatText2. If it is
                    // missing, has_SECURITYACCESSLEVEL keeps its previous value.
                    case  12 :
                        attIdx = context.getAttribute("", "SECURITY-ACCESS-LEVEL");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    // Optional SEMANTIC. After this state every attribute of the record has been
                    // handled and state 18 expects the first body element.
                    case  15 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    // SHORT-NAME must be the first body element. Pushing its attributes and moving
                    // to 19 makes the next text event go to eatText7. Any other element here goes
                    // to the base class.
                    case  18 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        break;
                    // LONG-NAME is optional. A different element sends the machine to 24, and the
                    // loop retries that element as a possible DESC.
                    case  21 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue;
                    // Inside LONG-NAME. If the attribute this state looks for is present,
                    // consumeAttribute replays it into the handler and the same start tag is
                    // re-sent to whichever handler is then current, so the event is not lost. An
                    // xsi:type attribute takes the route through states 85, 86 and 87.
                    case  22 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DESC is optional. Another element moves the machine to 27 and is retried as
                    // ADMIN-DATA.
                    case  24 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue;
                    // Inside DESC. If no attribute needs replaying, a DESCRIPTIONImpl child is
                    // created from this start tag and takes over the stream. When that child
                    // finishes, this handler resumes in state 26 to wait for the DESC end tag.
                    case  25 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    // ADMIN-DATA is optional. Another element moves the machine to 33, the SDGS
                    // check.
                    case  27 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue;
                    // Inside ADMIN-DATA, each listed element name, and any other element as well,
                    // creates an ADMINDATAImpl child that hands back control in state 32. An
                    // xsi:type attribute is replayed first, so its value is skipped through states
                    // 29 to 31.
                    case  28 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached once an xsi:type on ADMIN-DATA has been skipped. The type check is
                    // not repeated and the child is created directly from this start tag.
                    case  31 :
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname, __atts));
                        return ;
                    // The SDGS part is optional. Any other element moves on to 39, the
                    // FUNCT-CLASS-REFS check.
                    case  33 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        state = 39;
                        continue;
                    // Inside the SDGS element there is no fallback child creation. Only the
                    // expected element or an xsi:type attribute is accepted; anything else goes to
                    // the base class.
                    case  34 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on the SDGS element has been skipped (34, 35, 36,
                    // 37). Only the expected element starts the SDGSImpl child.
                    case  37 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._SDGS = ((SDGSImpl) spawnChildFromEnterElement((SDGSImpl.class), 38, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // FUNCT-CLASS-REFS is optional. Another element moves to 45, where PROG-CODES
                    // is required.
                    case  39 :
                        if (("FUNCT-CLASS-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 45;
                        continue;
                    // The first FUNCT-CLASS-REF element starts a FUNCTCLASSREFSImpl child. The
                    // child reads the rest of the list and hands control back in state 44.
                    case  40 :
                        if (("FUNCT-CLASS-REF" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._FUNCTCLASSREFS = ((FUNCTCLASSREFSImpl) spawnChildFromEnterElement((FUNCTCLASSREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on FUNCT-CLASS-REFS has been skipped (40, 41, 42,
                    // 43).
                    case  43 :
                        if (("FUNCT-CLASS-REF" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._FUNCTCLASSREFS = ((FUNCTCLASSREFSImpl) spawnChildFromEnterElement((FUNCTCLASSREFSImpl.class), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // PROG-CODES is required. There is no skip path, so a missing element falls
                    // through to the base class. For example, a record whose body goes straight
                    // from SHORT-NAME to INPUT-PARAMS skips through 21, 24, 27, 33 and 39 and is
                    // rejected here.
                    case  45 :
                        if (("PROG-CODES" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 46;
                            return ;
                        }
                        break;
                    // The first PROG-CODE element starts the PROGCODESImpl child, which returns
                    // control in state 47.
                    case  46 :
                        if (("PROG-CODE" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._PROGCODES = ((PROGCODESImpl) spawnChildFromEnterElement((PROGCODESImpl.class), 47, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // INPUT-PARAMS is optional. Another element is retried in state 51 as
                    // OUTPUT-PARAMS.
                    case  48 :
                        if (("INPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 49;
                            return ;
                        }
                        state = 51;
                        continue;
                    // The first INPUT-PARAM element creates the INPUTPARAMSImpl child, which
                    // resumes this handler in state 50.
                    case  49 :
                        if (("INPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._INPUTPARAMS = ((INPUTPARAMSImpl) spawnChildFromEnterElement((INPUTPARAMSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // OUTPUT-PARAMS is optional. Another element is retried in state 57.
                    case  51 :
                        if (("OUTPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 52;
                            return ;
                        }
                        state = 57;
                        continue;
                    // The first OUTPUT-PARAM element creates the OUTPUTPARAMSImpl child, which
                    // resumes this handler in state 56.
                    case  52 :
                        if (("OUTPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._OUTPUTPARAMS = ((OUTPUTPARAMSImpl) spawnChildFromEnterElement((OUTPUTPARAMSImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on OUTPUT-PARAMS has been skipped (52, 53, 54,
                    // 55).
                    case  55 :
                        if (("OUTPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._OUTPUTPARAMS = ((OUTPUTPARAMSImpl) spawnChildFromEnterElement((OUTPUTPARAMSImpl.class), 56, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // NEG-OUTPUT-PARAMS is optional. Another element is retried in state 60.
                    case  57 :
                        if (("NEG-OUTPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 58;
                            return ;
                        }
                        state = 60;
                        continue;
                    // The first NEG-OUTPUT-PARAM element creates the NEGOUTPUTPARAMSImpl child,
                    // which resumes this handler in state 59.
                    case  58 :
                        if (("NEG-OUTPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._NEGOUTPUTPARAMS = ((NEGOUTPUTPARAMSImpl) spawnChildFromEnterElement((NEGOUTPUTPARAMSImpl.class), 59, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // DIAG-LAYER-REFS is required. No other element is accepted here.
                    case  60 :
                        if (("DIAG-LAYER-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 61;
                            return ;
                        }
                        break;
                    // The first DIAG-LAYER-REF element creates the DIAGLAYERREFSImpl child, which
                    // resumes this handler in state 65.
                    case  61 :
                        if (("DIAG-LAYER-REF" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DIAGLAYERREFS = ((DIAGLAYERREFSImpl) spawnChildFromEnterElement((DIAGLAYERREFSImpl.class), 65, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on DIAG-LAYER-REFS has been skipped (61, 62, 63,
                    // 64).
                    case  64 :
                        if (("DIAG-LAYER-REF" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DIAGLAYERREFS = ((DIAGLAYERREFSImpl) spawnChildFromEnterElement((DIAGLAYERREFSImpl.class), 65, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // AUDIENCE is required and is the last body element.
                    case  66 :
                        if (("AUDIENCE" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 67;
                            return ;
                        }
                        break;
                    // The AUDIENCE element's own attributes are replayed one at a time. The
                    // replayed attribute event creates the AUDIENCEImpl child in enterAttribute,
                    // and the start tag is then re-sent to that child. With no such attribute, the
                    // child is created directly from this start tag.
                    case  67 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterElement((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type on AUDIENCE has been skipped (67, 68, 69, 70). The
                    // remaining attributes are replayed the same way, but without another xsi:type
                    // check.
                    case  70 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterElement((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname, __atts));
                        return ;
                    // State 72 means the record is complete. Any further start tag belongs to the
                    // parent, so it is handed back through revertToParentFromEnterElement.
                    case  72 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // Reached after an xsi:type on NEG-OUTPUT-PARAMS has been skipped (58, 73, 74,
                    // 75). Only NEG-OUTPUT-PARAM starts the child.
                    case  75 :
                        if (("NEG-OUTPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._NEGOUTPUTPARAMS = ((NEGOUTPUTPARAMSImpl) spawnChildFromEnterElement((NEGOUTPUTPARAMSImpl.class), 59, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on INPUT-PARAMS has been skipped (49, 76, 77, 78).
                    case  78 :
                        if (("INPUT-PARAM" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._INPUTPARAMS = ((INPUTPARAMSImpl) spawnChildFromEnterElement((INPUTPARAMSImpl.class), 50, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on PROG-CODES has been skipped (46, 79, 80, 81).
                    case  81 :
                        if (("PROG-CODE" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._PROGCODES = ((PROGCODESImpl) spawnChildFromEnterElement((PROGCODESImpl.class), 47, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    // Reached after an xsi:type on DESC has been skipped (25, 82, 83, 84). The
                    // child is created from this start tag once no further attribute needs
                    // replaying.
                    case  84 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    // Reached after an xsi:type on LONG-NAME has been skipped (22, 85, 86, 87).
                    // Only a replayed attribute is accepted here; a plain start tag goes to the
                    // base class.
                    case  87 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                // States without a case, and cases that break, end here. The base class deals with
                // the start tag this state cannot accept.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores SEMANTIC exactly as received. Like every eatText method, it sends any exception
         * to handleParseConversionException instead of letting it propagate.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._SEMANTIC = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so "  42 " becomes "42" and 42 is stored. A value
         * such as "abc" throws inside parseLong, so the flag assignment after it is skipped and
         * has_SECURITYACCESSLEVEL keeps its previous value.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._SECURITYACCESSLEVEL = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                MULTIPLEECUJOBImpl.this.has_SECURITYACCESSLEVEL = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the attribute value into _OID with no collapsing or conversion.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Example: " false " collapses to "false" and parses to false. has_ISREDUCEDRESULTENABLED
         * also becomes true, so the explicit value is written back on the next marshal.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._ISREDUCEDRESULTENABLED = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                MULTIPLEECUJOBImpl.this.has_ISREDUCEDRESULTENABLED = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same pattern for IS-EXECUTABLE. The flag is raised only after a successful parse.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._ISEXECUTABLE = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                MULTIPLEECUJOBImpl.this.has_ISEXECUTABLE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Registers the collapsed identifier through addToIdTable and stores the string that call
         * returns as _ID.
         */
        private void eatText6(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Called from handleText in state 19. The raw text is kept, so spaces inside SHORT-NAME
         * are preserved.
         */
        private void eatText7(String value)
            throws SAXException
        {
            try {
                MULTIPLEECUJOBImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. The attribute states still read any pending attributes, because
         * attributes are processed on whichever event arrives first. Skip states advance past
         * absent optional parts, and the closing states 20, 23, 26, 32, 38, 44, 47, 50, 56, 59, 65
         * and 71 match the element they opened and pop its attributes.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "IS-EXECUTABLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        attIdx = context.getAttribute("", "SECURITY-ACCESS-LEVEL");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case  15 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    // Closing SHORT-NAME. popAttributes undoes the push made in state 18, and
                    // state 21 is where LONG-NAME may begin.
                    case  20 :
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    // An end tag in state 21 means no optional child follows. The chain 21, 24,
                    // 27, 33, 39, 45 advances until state 45, which has no case here, so the tag
                    // goes to the base class because PROG-CODES is required.
                    case  21 :
                        state = 24;
                        continue;
                    // An end tag while LONG-NAME's attributes are still pending replays the
                    // attribute first, then re-sends the end tag to the current handler.
                    case  22 :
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
                    // Closing LONG-NAME after its TEXTImpl child finished. DESC may come next.
                    case  23 :
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue;
                    // An empty DESC element reaches its end tag in state 25.
                    // spawnChildFromLeaveElement still creates a DESCRIPTIONImpl from the end tag,
                    // so _DESC ends up non-null.
                    case  25 :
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
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    // Closing DESC. ADMIN-DATA may come next.
                    case  26 :
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 33;
                        continue;
                    // An empty ADMIN-DATA element likewise produces an ADMINDATAImpl from its end
                    // tag, unless an xsi:type attribute must be replayed first.
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    // After the xsi:type of ADMIN-DATA has been skipped, an immediate end tag
                    // creates the child without another check.
                    case  31 :
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    // Closing ADMIN-DATA and moving on to the optional SDGS part.
                    case  32 :
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  33 :
                        state = 39;
                        continue;
                    // With the SDGS element open, only a pending xsi:type is handled. An end tag
                    // with no child content goes to the base class.
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // The SDGS child has finished; this end tag closes the element and moves on to
                    // the optional FUNCT-CLASS-REFS.
                    case  38 :
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing FUNCT-CLASS-REFS after its child handed control back. The next
                    // element must be PROG-CODES.
                    case  44 :
                        if (("FUNCT-CLASS-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing PROG-CODES. The optional parameter lists follow from state 48.
                    case  47 :
                        if (("PROG-CODES" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 48;
                            return ;
                        }
                        break;
                    // No optional parameter list follows, so the end tag moves on through 51 and
                    // 57 to 60. There is no case for 60 here, so it reaches the base class because
                    // DIAG-LAYER-REFS is required.
                    case  48 :
                        state = 51;
                        continue;
                    case  49 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing INPUT-PARAMS. OUTPUT-PARAMS may follow.
                    case  50 :
                        if (("INPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 51;
                            return ;
                        }
                        break;
                    case  51 :
                        state = 57;
                        continue;
                    case  52 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing OUTPUT-PARAMS. NEG-OUTPUT-PARAMS may follow.
                    case  56 :
                        if (("OUTPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 57;
                            return ;
                        }
                        break;
                    case  57 :
                        state = 60;
                        continue;
                    case  58 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing NEG-OUTPUT-PARAMS. DIAG-LAYER-REFS must follow.
                    case  59 :
                        if (("NEG-OUTPUT-PARAMS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 60;
                            return ;
                        }
                        break;
                    case  61 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // Closing DIAG-LAYER-REFS. State 66 then waits for the required AUDIENCE start
                    // tag.
                    case  65 :
                        if (("DIAG-LAYER-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 66;
                            return ;
                        }
                        break;
                    // An AUDIENCE element without content reaches its end tag here. Pending
                    // attributes are replayed first, and otherwise the AUDIENCEImpl child is
                    // created from the end tag itself.
                    case  67 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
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
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromLeaveElement((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    // Reached after an xsi:type on AUDIENCE has been skipped. The remaining
                    // attributes are replayed without another xsi:type check.
                    case  70 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromLeaveElement((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    // Closing AUDIENCE completes the record. State 72 passes every later event to
                    // the parent.
                    case  71 :
                        if (("AUDIENCE" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 72;
                            return ;
                        }
                        break;
                    // The parent's own end tag arrives here and is handed back through
                    // revertToParentFromLeaveElement.
                    case  72 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // An empty DESC reached after an xsi:type was skipped. The DESCRIPTIONImpl
                    // child is created from the end tag.
                    case  84 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  87 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                // End tags that no state accepts go to the base class.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Receives the attributes that consumeAttribute replays as events. For the record's own
         * attributes it moves to the value states 1, 4, 7, 10, 13 and 16, where handleText stores
         * the value. For xsi:type on a child element it enters that element's skip chain, and for
         * other attributes of a child element it creates the child.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // The replayed identifier attribute moves the machine to 1, where its text is
                    // stored by eatText6.
                    case  0 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    // IS-EXECUTABLE moves to 4 for its value. Any other attribute skips ahead to 6
                    // and is examined again.
                    case  3 :
                        if (("IS-EXECUTABLE" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    // IS-REDUCED-RESULT-ENABLED moves to 7. Any other attribute is retried in
                    // state 9.
                    case  6 :
                        if (("IS-REDUCED-RESULT-ENABLED" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    // The attribute expected here moves to 10, where eatText3 will store it as
                    // _OID.
                    case  9 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    // SECURITY-ACCESS-LEVEL moves to 13 for its value, which eatText2 parses.
                    case  12 :
                        if (("SECURITY-ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    // SEMANTIC moves to 16. Any other attribute moves past the attribute states to
                    // 18.
                    case  15 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    case  21 :
                        state = 24;
                        continue;
                    // On LONG-NAME, the attribute this state accepts creates the TEXTImpl child
                    // directly, which resumes this handler in state 23. An xsi:type attribute
                    // instead enters state 85, so its value is skipped.
                    case  22 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 85;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue;
                    // On DESC, an xsi:type attribute enters the skip chain at 82. Any other
                    // attribute creates the DESCRIPTIONImpl child so the child can read it.
                    case  25 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 82;
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 33;
                        continue;
                    // On ADMIN-DATA, xsi:type enters the skip chain at 29. Any other attribute
                    // creates the ADMINDATAImpl child.
                    case  28 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    // After the ADMIN-DATA type was skipped, the next attribute creates the child
                    // directly.
                    case  31 :
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        state = 39;
                        continue;
                    // On the SDGS element only xsi:type is accepted. It leads to 35, and anything
                    // else goes to the base class.
                    case  34 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue;
                    // On FUNCT-CLASS-REFS only xsi:type is accepted, leading to 41.
                    case  40 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 41;
                            return ;
                        }
                        break;
                    // On PROG-CODES, xsi:type leads to 79.
                    case  46 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 79;
                            return ;
                        }
                        break;
                    case  48 :
                        state = 51;
                        continue;
                    // On INPUT-PARAMS, xsi:type leads to 76.
                    case  49 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 76;
                            return ;
                        }
                        break;
                    case  51 :
                        state = 57;
                        continue;
                    // On OUTPUT-PARAMS, xsi:type leads to 53.
                    case  52 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 53;
                            return ;
                        }
                        break;
                    case  57 :
                        state = 60;
                        continue;
                    // On NEG-OUTPUT-PARAMS, xsi:type leads to 73.
                    case  58 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 73;
                            return ;
                        }
                        break;
                    // On DIAG-LAYER-REFS, xsi:type leads to 62.
                    case  61 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 62;
                            return ;
                        }
                        break;
                    // Each of the five audience flag attributes creates the AUDIENCEImpl child,
                    // which then reads that attribute and resumes this handler in state 71.
                    // xsi:type instead leads to 68, and any other attribute also creates the
                    // child.
                    case  67 :
                        if (("IS-AFTERMARKET" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-AFTERSALES" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-DEVELOPMENT" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-MANUFACTURING" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-SUPPLIER" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 68;
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    // Reached after the AUDIENCE type was skipped. Every attribute, named or not,
                    // now creates the child.
                    case  70 :
                        if (("IS-AFTERMARKET" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-AFTERSALES" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-DEVELOPMENT" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-MANUFACTURING" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("IS-SUPPLIER" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromEnterAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    // After the record is complete, attribute events belong to the parent.
                    case  72 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    // After the DESC type was skipped, any attribute creates the DESCRIPTIONImpl
                    // child.
                    case  84 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    // After the LONG-NAME type was skipped, only the attribute this state accepts
                    // creates the TEXTImpl child; anything else goes to the base class.
                    case  87 :
                        if (("" == ___local)&&("" == ___uri)) {
                            MULTIPLEECUJOBImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((TEXTImpl.class), 23, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                }
                // Attributes no state accepts go to the base class.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Ends a replayed attribute. The value states 2, 5, 8, 11, 14 and 17 advance to the next
         * attribute check, and the xsi:type skip states 30, 36, 42, 54, 63, 69, 74, 77, 80, 83 and
         * 86 move to the state that creates the child. The attribute-picking prologue is repeated
         * here so attributes are handled whichever event comes first.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 3;
                            continue;
                        }
                        break;
                    // The identifier's value has been stored, so the machine moves on to look for
                    // IS-EXECUTABLE.
                    case  2 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "IS-EXECUTABLE");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    // End of IS-EXECUTABLE. Its value was already stored by eatText5 in handleText
                    // state 4.
                    case  5 :
                        if (("IS-EXECUTABLE" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    // End of IS-REDUCED-RESULT-ENABLED. The next check is state 9.
                    case  8 :
                        if (("IS-REDUCED-RESULT-ENABLED" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    // End of the attribute stored as _OID. SECURITY-ACCESS-LEVEL is checked next.
                    case  11 :
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        attIdx = context.getAttribute("", "SECURITY-ACCESS-LEVEL");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    // End of SECURITY-ACCESS-LEVEL. SEMANTIC is checked next.
                    case  14 :
                        if (("SECURITY-ACCESS-LEVEL" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        attIdx = context.getAttribute("", "SEMANTIC");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    // End of SEMANTIC. State 18 then waits for SHORT-NAME.
                    case  17 :
                        if (("SEMANTIC" == ___local)&&("" == ___uri)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue;
                    case  22 :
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
                    case  24 :
                        state = 27;
                        continue;
                    case  25 :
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
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 33;
                        continue;
                    case  28 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    // End of the skipped xsi:type on ADMIN-DATA. State 31 creates the child on the
                    // next event.
                    case  30 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    case  31 :
                        MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((ADMINDATAImpl.class), 32, ___uri, ___local, ___qname));
                        return ;
                    case  33 :
                        state = 39;
                        continue;
                    case  34 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on the SDGS element. State 37 accepts only the
                    // expected start tag.
                    case  36 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 45;
                        continue;
                    case  40 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on FUNCT-CLASS-REFS. State 43 waits for
                    // FUNCT-CLASS-REF.
                    case  42 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    case  46 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  48 :
                        state = 51;
                        continue;
                    case  49 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  51 :
                        state = 57;
                        continue;
                    case  52 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on OUTPUT-PARAMS. State 55 waits for
                    // OUTPUT-PARAM.
                    case  54 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 55;
                            return ;
                        }
                        break;
                    case  57 :
                        state = 60;
                        continue;
                    case  58 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  61 :
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on DIAG-LAYER-REFS. State 64 waits for
                    // DIAG-LAYER-REF.
                    case  63 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 64;
                            return ;
                        }
                        break;
                    case  67 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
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
                        // No attribute left to replay, so the end of the attribute event itself
                        // creates the AUDIENCEImpl child.
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromLeaveAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    // End of the skipped xsi:type on AUDIENCE. State 70 replays the remaining
                    // flags or creates the child.
                    case  69 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 70;
                            return ;
                        }
                        break;
                    case  70 :
                        attIdx = context.getAttribute("", "IS-AFTERMARKET");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-AFTERSALES");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-MANUFACTURING");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        attIdx = context.getAttribute("", "IS-SUPPLIER");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromLeaveAttribute((AUDIENCEImpl.class), 71, ___uri, ___local, ___qname));
                        return ;
                    case  72 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // End of the skipped xsi:type on NEG-OUTPUT-PARAMS. State 75 waits for
                    // NEG-OUTPUT-PARAM.
                    case  74 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 75;
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on INPUT-PARAMS. State 78 waits for INPUT-PARAM.
                    case  77 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 78;
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on PROG-CODES. State 81 waits for PROG-CODE.
                    case  80 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 81;
                            return ;
                        }
                        break;
                    // End of the skipped xsi:type on DESC. State 84 creates the DESCRIPTIONImpl
                    // child.
                    case  83 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 84;
                            return ;
                        }
                        break;
                    case  84 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((DESCRIPTIONImpl.class), 26, ___uri, ___local, ___qname));
                        return ;
                    // End of the skipped xsi:type on LONG-NAME. State 87 handles the attribute
                    // still pending.
                    case  86 :
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 87;
                            return ;
                        }
                        break;
                    case  87 :
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                }
                // Attribute ends that no state accepts go to the base class.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. The value states store replayed attribute values or SHORT-NAME
         * text. The xsi:type states only step forward without reading the text, and content states
         * create the child that the text belongs to. Any RuntimeException is routed to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        // Text before the identifier attribute has been handled is ignored here,
                        // instead of being passed to the base class.
                        case  0 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText6(v);
                                state = 3;
                                continue;
                            }
                            return ;
                        // The identifier's value is stored, and state 2 waits for that attribute
                        // to end.
                        case  1 :
                            eatText6(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "IS-EXECUTABLE");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        // The IS-EXECUTABLE value is parsed by eatText5, and state 5 waits for the
                        // attribute end.
                        case  4 :
                            eatText5(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "IS-REDUCED-RESULT-ENABLED");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        // The IS-REDUCED-RESULT-ENABLED value is parsed by eatText4.
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return ;
                        case  9 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 12;
                                continue;
                            }
                            state = 12;
                            continue;
                        // The value stored as _OID is kept exactly as received.
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return ;
                        case  12 :
                            attIdx = context.getAttribute("", "SECURITY-ACCESS-LEVEL");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 15;
                                continue;
                            }
                            state = 15;
                            continue;
                        // SECURITY-ACCESS-LEVEL is parsed as a long. A bad value is reported by
                        // eatText2 and the machine still moves to 14.
                        case  13 :
                            eatText2(value);
                            state = 14;
                            return ;
                        case  15 :
                            attIdx = context.getAttribute("", "SEMANTIC");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 18;
                                continue;
                            }
                            state = 18;
                            continue;
                        // The SEMANTIC value is stored, and state 17 waits for the attribute end.
                        case  16 :
                            eatText1(value);
                            state = 17;
                            return ;
                        // SHORT-NAME content is stored by eatText7, then state 20 waits for the
                        // SHORT-NAME end tag.
                        case  19 :
                            eatText7(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue;
                        // Text inside LONG-NAME with no pending attribute creates the TEXTImpl
                        // child from this text, resuming in state 23.
                        case  22 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            MULTIPLEECUJOBImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 23, value));
                            return ;
                        case  24 :
                            state = 27;
                            continue;
                        // Text directly inside DESC creates the DESCRIPTIONImpl child once any
                        // pending attribute has been replayed.
                        case  25 :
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
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 26, value));
                            return ;
                        case  27 :
                            state = 33;
                            continue;
                        // Text directly inside ADMIN-DATA creates the ADMINDATAImpl child, unless
                        // an xsi:type attribute must be replayed first.
                        case  28 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 32, value));
                            return ;
                        // The xsi:type value on ADMIN-DATA is not read. Text here only advances
                        // from 29 to 30, so the type name does not change which class is created.
                        case  29 :
                            state = 30;
                            return ;
                        case  31 :
                            MULTIPLEECUJOBImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((ADMINDATAImpl.class), 32, value));
                            return ;
                        case  33 :
                            state = 39;
                            continue;
                        // Text inside the SDGS element, before its first child, is ignored once no
                        // xsi:type is pending.
                        case  34 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The xsi:type value on the SDGS element is skipped in the same way.
                        case  35 :
                            state = 36;
                            return ;
                        case  39 :
                            state = 45;
                            continue;
                        // Text inside FUNCT-CLASS-REFS before the first reference is ignored.
                        case  40 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The xsi:type value on FUNCT-CLASS-REFS is skipped.
                        case  41 :
                            state = 42;
                            return ;
                        // Text inside PROG-CODES before the first PROG-CODE is ignored.
                        case  46 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  48 :
                            state = 51;
                            continue;
                        // Text inside INPUT-PARAMS before the first INPUT-PARAM is ignored.
                        case  49 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  51 :
                            state = 57;
                            continue;
                        // Text inside OUTPUT-PARAMS before the first OUTPUT-PARAM is ignored.
                        case  52 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The xsi:type value on OUTPUT-PARAMS is skipped.
                        case  53 :
                            state = 54;
                            return ;
                        case  57 :
                            state = 60;
                            continue;
                        // Text inside NEG-OUTPUT-PARAMS before the first NEG-OUTPUT-PARAM is
                        // ignored.
                        case  58 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // Text inside DIAG-LAYER-REFS before the first DIAG-LAYER-REF is ignored.
                        case  61 :
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        // The xsi:type value on DIAG-LAYER-REFS is skipped.
                        case  62 :
                            state = 63;
                            return ;
                        // Text directly inside AUDIENCE first replays any pending flag or type
                        // attribute, then creates the AUDIENCEImpl child from this text.
                        case  67 :
                            attIdx = context.getAttribute("", "IS-AFTERMARKET");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-AFTERSALES");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-MANUFACTURING");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-SUPPLIER");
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
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromText((AUDIENCEImpl.class), 71, value));
                            return ;
                        // The xsi:type value on AUDIENCE is skipped.
                        case  68 :
                            state = 69;
                            return ;
                        // Same as state 67, but without the xsi:type check, because that attribute
                        // has already been skipped.
                        case  70 :
                            attIdx = context.getAttribute("", "IS-AFTERMARKET");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-AFTERSALES");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-DEVELOPMENT");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-MANUFACTURING");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            attIdx = context.getAttribute("", "IS-SUPPLIER");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            MULTIPLEECUJOBImpl.this._AUDIENCE = ((AUDIENCEImpl) spawnChildFromText((AUDIENCEImpl.class), 71, value));
                            return ;
                        // Text after the record is complete goes back to the parent handler.
                        case  72 :
                            revertToParentFromText(value);
                            return ;
                        // The xsi:type values on NEG-OUTPUT-PARAMS, INPUT-PARAMS, PROG-CODES and
                        // DESC are skipped in these states, each advancing by one without reading
                        // the text.
                        case  73 :
                            state = 74;
                            return ;
                        case  76 :
                            state = 77;
                            return ;
                        case  79 :
                            state = 80;
                            return ;
                        case  82 :
                            state = 83;
                            return ;
                        // After the DESC type was skipped, text creates the DESCRIPTIONImpl child
                        // unless another attribute is pending.
                        case  84 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            MULTIPLEECUJOBImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((DESCRIPTIONImpl.class), 26, value));
                            return ;
                        // The xsi:type value on LONG-NAME is skipped.
                        case  85 :
                            state = 86;
                            return ;
                        // After the LONG-NAME type was skipped, text creates the TEXTImpl child,
                        // resuming in state 23.
                        case  87 :
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            MULTIPLEECUJOBImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((TEXTImpl.class), 23, value));
                            return ;
                        // Text in any state without a case, such as whitespace between child
                        // elements, is ignored.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure during text handling is reported with the offending text
                // rather than thrown.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
