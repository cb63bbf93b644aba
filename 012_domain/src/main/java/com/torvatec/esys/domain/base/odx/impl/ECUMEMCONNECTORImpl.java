/*
 * Holds one connector record as eleven properties and converts it to and from XML through the
 * runtime classes in the impl.runtime package. serializeBody writes the child elements in a fixed
 * order: SHORT-NAME, LONG-NAME, DESC, ADMIN-DATA, FLASH-CLASSS, SESSION-DESCS, IDENT-DESCS, the
 * element carrying the ECUMEMREF link, then LAYER-REFS. serializeAttributes writes the ID and OID
 * attributes. The inner Unmarshaller is a numbered state machine that walks the same order as
 * events arrive. It stores simple values itself and spawns child objects of the Impl classes for
 * complex ones, giving each child the state to resume in afterwards. Because both directions
 * encode one element order, adding or reordering a property means changing serializeBody and every
 * event method of Unmarshaller together.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.ECUMEMCONNECTOR;
import com.torvatec.esys.domain.base.odx.FLASHCLASSS;
import com.torvatec.esys.domain.base.odx.IDENTDESCS;
import com.torvatec.esys.domain.base.odx.LAYERREFS;
import com.torvatec.esys.domain.base.odx.ODXLINK;
import com.torvatec.esys.domain.base.odx.SESSIONDESCS;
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

public class ECUMEMCONNECTORImpl
    implements ECUMEMCONNECTOR, JAXBObject, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    /**
     * Set by the unmarshaller when the first FLASH-CLASS element appears inside FLASH-CLASSS, and
     * serialized only when non-null.
     */
    protected FLASHCLASSS _FLASHCLASSS;
    /**
     * Filled from the first LAYER-REF inside LAYER-REFS; the last optional part of the content
     * both when writing and when reading.
     */
    protected LAYERREFS _LAYERREFS;
    /**
     * Always written by serializeBody, even when null. eatText3 fills it from the SHORT-NAME text
     * without trimming or collapsing whitespace.
     */
    protected String _SHORTNAME;
    protected ADMINDATA _ADMINDATA;
    /**
     * Optional; the unmarshaller spawns the ADMINDATAImpl as soon as any content of ADMIN-DATA
     * appears, including an end tag right after the start tag.
     */
    protected IDENTDESCS _IDENTDESCS;
    /**
     * When read from XML, eatText1 fills this after whitespace collapsing and registration in the
     * context's ID table; ____jaxb____getId returns the same field.
     */
    protected String _ID;
    /**
     * Optional attribute; eatText2 stores the raw text, and serializeAttributes writes it only
     * when non-null.
     */
    protected String _OID;
    /**
     * Filled by a TEXTImpl spawned inside LONG-NAME from an attribute or from text, and written
     * only when non-null.
     */
    protected TEXT _LONGNAME;
    /**
     * Filled from the first SESSION-DESC inside SESSION-DESCS; the SESSIONDESCSImpl child returns
     * control in state 26.
     */
    protected SESSIONDESCS _SESSIONDESCS;
    /**
     * The only child element serializeBody writes without a null check. The unmarshaller sets it
     * from the first DOCREF, DOCTYPE or ID-REF attribute of the link element.
     */
    protected ODXLINK _ECUMEMREF;
    /**
     * Filled by a DESCRIPTIONImpl spawned for whatever content DESC holds: an attribute, a nested
     * element, text or its end tag.
     */
    protected DESCRIPTION _DESC;
    /**
     * Public constant that refers to the JAXBVersion class of this package and carries no data of
     * its own.
     */
    public final static Class version = (JAXBVersion.class);
    /**
     * Static, so one grammar is shared by every instance. It starts null and is filled lazily by
     * createRawValidator.
     */
    private static Grammar schemaFragment;

    /**
     * Returns the same interface as getPrimaryInterface, but needs no instance because it is
     * static.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ECUMEMCONNECTOR.class;
    }

    public FLASHCLASSS getFLASHCLASSS() {
        return _FLASHCLASSS;
    }

    public void setFLASHCLASSS(FLASHCLASSS value) {
        this._FLASHCLASSS = value;
    }

    public LAYERREFS getLAYERREFS() {
        return _LAYERREFS;
    }

    public void setLAYERREFS(LAYERREFS value) {
        this._LAYERREFS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    /**
     * SHORT-NAME is written unconditionally, so a null set here is passed to context.text during
     * serialization rather than being skipped.
     */
    public void setSHORTNAME(String value) {
        this._SHORTNAME = value;
    }

    public ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(ADMINDATA value) {
        this._ADMINDATA = value;
    }

    public IDENTDESCS getIDENTDESCS() {
        return _IDENTDESCS;
    }

    public void setIDENTDESCS(IDENTDESCS value) {
        this._IDENTDESCS = value;
    }

    public String getID() {
        return _ID;
    }

    /**
     * Stores the value as given. The unmarshalling path in eatText1 collapses whitespace and
     * registers the ID; this setter does neither.
     */
    public void setID(String value) {
        this._ID = value;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        this._OID = value;
    }

    public TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(TEXT value) {
        this._LONGNAME = value;
    }

    public SESSIONDESCS getSESSIONDESCS() {
        return _SESSIONDESCS;
    }

    public void setSESSIONDESCS(SESSIONDESCS value) {
        this._SESSIONDESCS = value;
    }

    public ODXLINK getECUMEMREF() {
        return _ECUMEMREF;
    }

    /**
     * A null here does not make serializeBody skip the link element; each of its three
     * serialization phases then calls Util.handleTypeMismatchError.
     */
    public void setECUMEMREF(ODXLINK value) {
        this._ECUMEMREF = value;
    }

    public DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(DESCRIPTION value) {
        this._DESC = value;
    }

    /**
     * Each call returns a fresh state machine bound to this instance, so unmarshalled values are
     * written straight into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ECUMEMCONNECTORImpl.Unmarshaller(context);
    }

    /**
     * Writes the content elements only; attributes come from serializeAttributes and namespace
     * declarations from serializeURIs. The element order here must match the state order in
     * Unmarshaller, which expects SHORT-NAME first and LAYER-REFS last, or output written here
     * could not be read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Every element written here gets the same sequence of calls: startElement,
        // endNamespaceDecls, endAttributes, the body, then endElement.
        context.startElement("", "SHORT-NAME");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A conversion failure is handed to Util.handlePrintConversionException instead of
            // propagating, and endElement below still runs, so the element is closed either way.
            context.text(_SHORTNAME, "SHORTNAME");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional elements are skipped entirely when null, so no empty LONG-NAME element is ever
        // produced.
        if (_LONGNAME!= null) {
            context.startElement("", "LONG-NAME");
            // For a nested object, the three child calls match the element phases. childAsURIs
            // runs before endNamespaceDecls, childAsAttributes before endAttributes, and
            // childAsBody before endElement. This lets the TEXT object add namespaces, attributes
            // and content to this LONG-NAME element.
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    // When the value is not a TEXT, Util.handleTypeMismatchError is called here
                    // and again at the attribute and body phases, because each phase tests the
                    // type on its own.
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endNamespaceDecls();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "TEXT"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endAttributes();
            if ((_LONGNAME) instanceof TEXT) {
                context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
            } else {
                if ((_LONGNAME) instanceof TEXT) {
                    context.childAsBody(((JAXBObject) _LONGNAME), "LONGNAME");
                } else {
                    Util.handleTypeMismatchError(context, this, "LONGNAME", _LONGNAME);
                }
            }
            context.endElement();
        }
        // Same phase pattern as LONG-NAME, with DESCRIPTION as the required type. It is written
        // only when set, and on reading it follows LONG-NAME and precedes ADMIN-DATA.
        if (_DESC!= null) {
            context.startElement("", "DESC");
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsURIs(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endNamespaceDecls();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsAttributes(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "DESCRIPTION"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endAttributes();
            if ((_DESC) instanceof DESCRIPTION) {
                context.childAsBody(((JAXBObject) _DESC), "DESC");
            } else {
                if ((_DESC) instanceof DESCRIPTION) {
                    context.childAsBody(((JAXBObject) _DESC), "DESC");
                } else {
                    Util.handleTypeMismatchError(context, this, "DESC", _DESC);
                }
            }
            context.endElement();
        }
        // ADMIN-DATA follows DESC; its attributes and children come entirely from the ADMINDATA
        // object through the three child calls.
        if (_ADMINDATA!= null) {
            context.startElement("", "ADMIN-DATA");
            if ((_ADMINDATA) instanceof ADMINDATA) {
                context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endNamespaceDecls();
            if ((_ADMINDATA) instanceof ADMINDATA) {
                context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "ADMIN-DATA"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endAttributes();
            if ((_ADMINDATA) instanceof ADMINDATA) {
                context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
            } else {
                if ((_ADMINDATA) instanceof ADMINDATA) {
                    context.childAsBody(((JAXBObject) _ADMINDATA), "ADMINDATA");
                } else {
                    Util.handleTypeMismatchError(context, this, "ADMINDATA", _ADMINDATA);
                }
            }
            context.endElement();
        }
        // FLASH-CLASSS is only the wrapper element. Its FLASH-CLASS entries are written by the
        // FLASHCLASSS object's childAsBody, matching the unmarshaller, which hands the first
        // FLASH-CLASS tag to a FLASHCLASSSImpl.
        if (_FLASHCLASSS!= null) {
            context.startElement("", "FLASH-CLASSS");
            if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                context.childAsURIs(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
            } else {
                if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSS", _FLASHCLASSS);
                }
            }
            context.endNamespaceDecls();
            if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                context.childAsAttributes(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
            } else {
                if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "FLASH-CLASSS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSS", _FLASHCLASSS);
                }
            }
            context.endAttributes();
            if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                context.childAsBody(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
            } else {
                if ((_FLASHCLASSS) instanceof FLASHCLASSS) {
                    context.childAsBody(((JAXBObject) _FLASHCLASSS), "FLASHCLASSS");
                } else {
                    Util.handleTypeMismatchError(context, this, "FLASHCLASSS", _FLASHCLASSS);
                }
            }
            context.endElement();
        }
        // SESSION-DESCS wraps the SESSION-DESC entries written by the SESSIONDESCS object; it
        // comes after FLASH-CLASSS and before IDENT-DESCS.
        if (_SESSIONDESCS!= null) {
            context.startElement("", "SESSION-DESCS");
            if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                context.childAsURIs(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
            } else {
                if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SESSIONDESCS", _SESSIONDESCS);
                }
            }
            context.endNamespaceDecls();
            if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                context.childAsAttributes(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
            } else {
                if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "SESSION-DESCS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SESSIONDESCS", _SESSIONDESCS);
                }
            }
            context.endAttributes();
            if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                context.childAsBody(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
            } else {
                if ((_SESSIONDESCS) instanceof SESSIONDESCS) {
                    context.childAsBody(((JAXBObject) _SESSIONDESCS), "SESSIONDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "SESSIONDESCS", _SESSIONDESCS);
                }
            }
            context.endElement();
        }
        // IDENT-DESCS wraps the IDENT-DESC entries written by the IDENTDESCS object, and is the
        // last optional element before the required link element.
        if (_IDENTDESCS!= null) {
            context.startElement("", "IDENT-DESCS");
            if ((_IDENTDESCS) instanceof IDENTDESCS) {
                context.childAsURIs(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
            } else {
                if ((_IDENTDESCS) instanceof IDENTDESCS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "IDENTDESCS", _IDENTDESCS);
                }
            }
            context.endNamespaceDecls();
            if ((_IDENTDESCS) instanceof IDENTDESCS) {
                context.childAsAttributes(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
            } else {
                if ((_IDENTDESCS) instanceof IDENTDESCS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "IDENT-DESCS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "IDENTDESCS", _IDENTDESCS);
                }
            }
            context.endAttributes();
            if ((_IDENTDESCS) instanceof IDENTDESCS) {
                context.childAsBody(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
            } else {
                if ((_IDENTDESCS) instanceof IDENTDESCS) {
                    context.childAsBody(((JAXBObject) _IDENTDESCS), "IDENTDESCS");
                } else {
                    Util.handleTypeMismatchError(context, this, "IDENTDESCS", _IDENTDESCS);
                }
            }
            context.endElement();
        }
        // The link element is opened without a null check, because the unmarshaller has no skip
        // out of state 33 and therefore requires it. The ODXLINK object supplies its attributes,
        // from which the reader later rebuilds _ECUMEMREF.
        context.startElement("", "");
        // With _ECUMEMREF null, none of the instanceof tests pass, so Util.handleTypeMismatchError
        // is called once per phase while the element itself is still opened and closed.
        if ((_ECUMEMREF) instanceof ODXLINK) {
            context.childAsURIs(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
        } else {
            if ((_ECUMEMREF) instanceof ODXLINK) {
                context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                context.childAsURIs(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
            } else {
                Util.handleTypeMismatchError(context, this, "ECUMEMREF", _ECUMEMREF);
            }
        }
        context.endNamespaceDecls();
        if ((_ECUMEMREF) instanceof ODXLINK) {
            context.childAsAttributes(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
        } else {
            if ((_ECUMEMREF) instanceof ODXLINK) {
                context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                context.text(DatatypeConverter.printQName(new QName("", "ODXLINK"), context.getNamespaceContext()), null);
                context.endAttribute();
                context.childAsAttributes(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
            } else {
                Util.handleTypeMismatchError(context, this, "ECUMEMREF", _ECUMEMREF);
            }
        }
        context.endAttributes();
        if ((_ECUMEMREF) instanceof ODXLINK) {
            context.childAsBody(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
        } else {
            if ((_ECUMEMREF) instanceof ODXLINK) {
                context.childAsBody(((JAXBObject) _ECUMEMREF), "ECUMEMREF");
            } else {
                Util.handleTypeMismatchError(context, this, "ECUMEMREF", _ECUMEMREF);
            }
        }
        context.endElement();
        // LAYER-REFS is written last, matching state 39, the final optional step before the
        // unmarshaller hands control back to its parent.
        if (_LAYERREFS!= null) {
            context.startElement("", "LAYER-REFS");
            if ((_LAYERREFS) instanceof LAYERREFS) {
                context.childAsURIs(((JAXBObject) _LAYERREFS), "LAYERREFS");
            } else {
                if ((_LAYERREFS) instanceof LAYERREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
                    context.childAsURIs(((JAXBObject) _LAYERREFS), "LAYERREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LAYERREFS", _LAYERREFS);
                }
            }
            context.endNamespaceDecls();
            if ((_LAYERREFS) instanceof LAYERREFS) {
                context.childAsAttributes(((JAXBObject) _LAYERREFS), "LAYERREFS");
            } else {
                if ((_LAYERREFS) instanceof LAYERREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                    context.text(DatatypeConverter.printQName(new QName("", "LAYER-REFS"), context.getNamespaceContext()), null);
                    context.endAttribute();
                    context.childAsAttributes(((JAXBObject) _LAYERREFS), "LAYERREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LAYERREFS", _LAYERREFS);
                }
            }
            context.endAttributes();
            if ((_LAYERREFS) instanceof LAYERREFS) {
                context.childAsBody(((JAXBObject) _LAYERREFS), "LAYERREFS");
            } else {
                if ((_LAYERREFS) instanceof LAYERREFS) {
                    context.childAsBody(((JAXBObject) _LAYERREFS), "LAYERREFS");
                } else {
                    Util.handleTypeMismatchError(context, this, "LAYERREFS", _LAYERREFS);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the identifier attribute first and then, only when _OID is set, the OID attribute.
     * The identifier text is whatever context.onID returns for this object and _ID, which gives
     * the serializer a chance to record the ID.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The identifier attribute is emitted even when _ID is null. A printing failure is routed
        // to Util.handlePrintConversionException, and endAttribute still closes the attribute.
        context.startAttribute("", "");
        try {
            context.text(context.onID(this, _ID), "");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // OID is optional, matching state 3 of the unmarshaller, which moves on to 6 whether or
        // not the attribute is present.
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
     * Declares no namespaces of its own; every element and attribute written in this class uses
     * the empty namespace URI.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * IdentifiableObject hook through which the marshalling runtime reads this object's ID; it
     * returns the same field as getID.
     */
    public String ____jaxb____getId() {
        return _ID;
    }

    /**
     * Tells the runtime which public interface this implementation stands for.
     */
    public Class getPrimaryInterface() {
        return ECUMEMCONNECTOR.class;
    }

    /**
     * Builds a validator declaration from a grammar. The grammar is deserialized on the first call
     * and cached in the static schemaFragment, so later calls on any instance reuse it. Each call
     * wraps the shared grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event handler that fills the enclosing instance. The inherited field state holds a number
     * from 0 to 57, and each event method switches on it. A case either consumes the event and
     * returns, or moves to a later state and loops with continue to re-examine the same event.
     * Otherwise it breaks, so the superclass deals with an event this element does not expect. The
     * main path runs through states 0, 3, 6, 9, 12, 15, 18, 24, 27, 33 and 39, and ends in 42,
     * which returns control to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the superclass; no state is assigned here,
         * unlike in the constructor below.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------------------------------------------");
        }

        /**
         * Runs the plain constructor, then overrides the state so that reading can start partway
         * through the element order.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The runtime reaches the object being filled through this; it is the enclosing instance
         * itself, not a copy.
         */
        public Object owner() {
            return ECUMEMCONNECTORImpl.this;
        }

        /**
         * Handles a start tag. Names are compared with ==, so the runtime must pass interned
         * strings; an equal but non-interned name would not match any case. Worked example: in
         * state 9, after SHORT-NAME has closed, a DESC tag is not LONG-NAME. The state becomes 12
         * and the loop runs again, where DESC matches, its attributes are pushed, and the handler
         * stops in 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // The loop lets a skip case set a later state and continue. The same tag is then
            // tested against successive optional elements until one matches or a case breaks to
            // the superclass.
            while (true) {
                switch (state) {
                    // LONG-NAME is optional: any other tag skips to 12 without being consumed. Its
                    // attributes are pushed so the checks in state 10, or a child, can read them
                    // later.
                    case  9 : {
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        // The tag is re-examined in 12 rather than returned, so an element that
                        // skips LONG-NAME is still handled in this same call.
                        state = 12;
                        continue;
                    }
                    // Reached after an xsi:type on ADMIN-DATA has been read through states 49, 50
                    // and 51. Every branch spawns an ADMINDATAImpl the same way, so whatever the
                    // tag is, it becomes the child's first event, and the child returns control in
                    // state 17.
                    case  51 : {
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // ADMIN-DATA is optional; any other tag skips to 18 and is tested against
                    // FLASH-CLASSS.
                    case  15 : {
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    }
                    // Inside FLASH-CLASSS, the first FLASH-CLASS tag spawns a FLASHCLASSSImpl that
                    // returns control in state 23. The end of FLASH-CLASSS is expected in state
                    // 23, so the child reads any further FLASH-CLASS entries.
                    case  19 : {
                        if (("FLASH-CLASS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._FLASHCLASSS = ((FLASHCLASSSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // A pending xsi:type attribute is consumed first. The tag is then passed
                        // to context.getCurrentHandler(), which may be this handler in a later
                        // state or a handler set up meanwhile, instead of being handled again in
                        // this case.
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After an xsi:type on DESC (states 52, 53, 54), a DESCRIPTIONImpl is spawned
                    // for any tag and returns in state 14. Before that, a pending attribute of the
                    // kind tested first is consumed and the tag re-dispatched.
                    case  54 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // OID is optional. If it is still among the pending attributes, eatAttribute
                    // takes its value directly and eatText2 stores it. Either way the machine
                    // moves on to 6 and re-examines the tag there.
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    // SESSION-DESCS is optional; any other tag skips to 27.
                    case  24 : {
                        if (("SESSION-DESCS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue;
                    }
                    // Unlike the optional steps, this case has no skip. If the link element does
                    // not come next, the break hands the tag to super.enterElement. Its attributes
                    // are pushed because the link values are read from DOCREF, DOCTYPE and ID-REF
                    // in state 34.
                    case  33 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    }
                    // After an xsi:type on the link element (states 35, 36, 37), a tag is only
                    // accepted once a pending DOCREF, DOCTYPE or ID-REF is consumed. The
                    // ODXLINKImpl itself is spawned by enterAttribute in this state, and the tag
                    // is forwarded to the current handler.
                    case  37 : {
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
                    }
                    // LAYER-REFS is optional. Any other tag skips to 42, where the tag and control
                    // go back to the parent.
                    case  39 : {
                        if (("LAYER-REFS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue;
                    }
                    // The first LAYER-REF spawns a LAYERREFSImpl that returns in state 41, where
                    // the end of LAYER-REFS is expected.
                    case  40 : {
                        if (("LAYER-REF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._LAYERREFS = ((LAYERREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl.class), 41, ___uri, ___local, ___qname, __atts));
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
                    // After an xsi:type on LONG-NAME (states 55, 56, 57), a tag is only accepted
                    // once a pending attribute of the tested kind is consumed; otherwise it goes
                    // to the superclass.
                    case  57 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // The first IDENT-DESC spawns an IDENTDESCSImpl that returns in state 32,
                    // where the end of IDENT-DESCS is expected.
                    case  28 : {
                        if (("IDENT-DESC" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._IDENTDESCS = ((IDENTDESCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl.class), 32, ___uri, ___local, ___qname, __atts));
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
                    // After an xsi:type on FLASH-CLASSS (states 20, 21, 22), only FLASH-CLASS is
                    // accepted and no further xsi:type is checked.
                    case  22 : {
                        if (("FLASH-CLASS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._FLASHCLASSS = ((FLASHCLASSSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl.class), 23, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // SHORT-NAME is required: with no skip here, any other tag goes to
                    // super.enterElement. Its attributes are pushed, and state 7 waits for its
                    // text.
                    case  6 : {
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    }
                    // All of this element's content has been read, so the tag belongs to the
                    // parent and is handed back with the event.
                    case  42 : {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // DESC is optional; any other tag skips to 15.
                    case  12 : {
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    }
                    // After an xsi:type on SESSION-DESCS (states 46, 47, 48), only SESSION-DESC is
                    // accepted and spawns the child returning in 26.
                    case  48 : {
                        if (("SESSION-DESC" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._SESSIONDESCS = ((SESSIONDESCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl.class), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // Inside DESC, a pending attribute of the first tested kind and then a pending
                    // xsi:type are consumed before anything else. Otherwise any tag starts a
                    // DESCRIPTIONImpl, which owns the DESC content and returns in state 14.
                    case  13 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    case  34 : {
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
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    // After an xsi:type on IDENT-DESCS (states 29, 30, 31), only IDENT-DESC is
                    // accepted.
                    case  31 : {
                        if (("IDENT-DESC" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._IDENTDESCS = ((IDENTDESCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl.class), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // After an xsi:type on LAYER-REFS (states 43, 44, 45), only LAYER-REF is
                    // accepted.
                    case  45 : {
                        if (("LAYER-REF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._LAYERREFS = ((LAYERREFSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl.class), 41, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    // IDENT-DESCS is optional; any other tag skips to 33, where the link element
                    // is required.
                    case  27 : {
                        if (("IDENT-DESCS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 28;
                            return ;
                        }
                        state = 33;
                        continue;
                    }
                    // Inside ADMIN-DATA, LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS all start
                    // the ADMINDATAImpl child. So does any other tag, once no pending xsi:type
                    // remains to be consumed. The child returns in state 17.
                    case  16 : {
                        if (("LANGUAGE" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    // The ID attribute is required. If still pending, eatAttribute reads it and
                    // eatText1 stores it, then the loop continues in 3; without it, the tag goes
                    // to super.enterElement.
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    // Inside LONG-NAME, a tag is only accepted after a pending attribute is
                    // consumed. The TEXTImpl for the name is spawned from enterAttribute or
                    // handleText in this state.
                    case  10 : {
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
                    }
                    // Inside SESSION-DESCS, the first SESSION-DESC spawns a SESSIONDESCSImpl that
                    // returns in state 26; otherwise a pending xsi:type is consumed and the tag
                    // forwarded.
                    case  25 : {
                        if (("SESSION-DESC" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._SESSIONDESCS = ((SESSIONDESCSImpl) spawnChildFromEnterElement((com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl.class), 26, ___uri, ___local, ___qname, __atts));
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
                    // FLASH-CLASSS is optional; any other tag skips to 24.
                    case  18 : {
                        if (("FLASH-CLASSS" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 19;
                            return ;
                        }
                        state = 24;
                        continue;
                    }
                    // States that expect text, an attribute or an end tag, such as 7 while
                    // SHORT-NAME text is awaited, treat a start tag as unexpected.
                    default: {
                        break;
                    }
                }
                // Reached by every break. The superclass receives the start tag this state did not
                // accept, and the return leaves the loop.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the ID. WhiteSpaceProcessor.collapse first folds whitespace, turning '  ab  c '
         * into 'ab c'. The result is then registered in the context's ID table, and the string
         * addToIdTable returns becomes _ID. A failure is passed to handleParseConversionException.
         */
        private void eatText1(final String value)
            throws SAXException
        {
            try {
                ECUMEMCONNECTORImpl.this._ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the OID text exactly as received, with no whitespace processing and no ID-table
         * entry. It is a plain assignment, and the catch only forwards to
         * handleParseConversionException.
         */
        private void eatText2(final String value)
            throws SAXException
        {
            try {
                ECUMEMCONNECTORImpl.this._OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. The skip states 9, 12, 15, 18, 24, 27 and 39 move forward as in
         * enterElement. So an end tag right after SHORT-NAME walks 9, 12, 15, 18, 24, 27 and stops
         * at 33. State 33 has no case here, so that end tag goes to super.leaveElement because the
         * link element never appeared.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // SESSION-DESCS was not present when the end tag arrived, so the state
                    // advances to 27 and the tag is checked again.
                    case  24 : {
                        state = 27;
                        continue;
                    }
                    // After an xsi:type on LONG-NAME, an end tag is only handled after consuming a
                    // pending attribute of the tested kind; the forwarded call then goes to the
                    // current handler.
                    case  57 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // An ADMIN-DATA that ends right after its start tag still gets an
                    // ADMINDATAImpl, spawned from the end tag, unless a pending xsi:type is
                    // consumed and the tag forwarded first.
                    case  16 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  40 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  15 : {
                        state = 18;
                        continue;
                    }
                    // If the link element closes without DOCREF, DOCTYPE or ID-REF having been
                    // read, a pending one is consumed first, so the link child exists before the
                    // end tag is processed. With none pending, the superclass gets the tag.
                    case  34 : {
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
                    // An empty DESC still produces a DESCRIPTIONImpl. When nothing is pending, the
                    // end tag itself spawns it, and the child returns in state 14.
                    case  13 : {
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
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  10 : {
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
                    }
                    case  19 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // As in enterElement, a pending OID is read directly before moving to 6;
                    // without one the machine just moves on.
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    // The end tag belongs to the parent element, so it is passed back together
                    // with control.
                    case  42 : {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case  27 : {
                        state = 33;
                        continue;
                    }
                    case  28 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  18 : {
                        state = 24;
                        continue;
                    }
                    case  54 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  39 : {
                        state = 42;
                        continue;
                    }
                    // SHORT-NAME text has been read. Its end tag pops the attributes pushed in
                    // state 6 and moves to 9. Each push made on entering one of the nine elements
                    // has a matching pop in states 8, 11, 14, 17, 23, 26, 32, 38 or 41.
                    case  8 : {
                        if (("SHORT-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    }
                    // The IDENTDESCSImpl child has returned. Closing IDENT-DESCS pops its
                    // attributes and leads to 33, where the link element is required.
                    case  32 : {
                        if (("IDENT-DESCS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    }
                    // Closing the link element, after the ODXLINKImpl returned in 38, pops the
                    // attributes pushed in 33 and moves to the optional LAYER-REFS.
                    case  38 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    }
                    // LONG-NAME absent: advance to 12 and re-check the end tag against the later
                    // optional steps.
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    case  25 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // The TEXTImpl child has returned; closing LONG-NAME pops its attributes and
                    // moves to 12.
                    case  11 : {
                        if (("LONG-NAME" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    }
                    // The LAYERREFSImpl child has returned; closing LAYER-REFS leads to 42, where
                    // the next event goes to the parent.
                    case  41 : {
                        if (("LAYER-REFS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on ADMIN-DATA, even an end tag creates the ADMINDATAImpl,
                    // which then processes that tag.
                    case  51 : {
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveElement((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The DESCRIPTIONImpl child has returned; closing DESC pops its attributes and
                    // moves to 15.
                    case  14 : {
                        if (("DESC" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    }
                    // The ADMINDATAImpl child has returned; closing ADMIN-DATA leads to 18.
                    case  17 : {
                        if (("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    }
                    // The SESSIONDESCSImpl child has returned; closing SESSION-DESCS leads to 27.
                    case  26 : {
                        if (("SESSION-DESCS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    }
                    // The FLASHCLASSSImpl child has returned; closing FLASH-CLASSS leads to 24.
                    case  23 : {
                        if (("FLASH-CLASSS" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    }
                    // An end tag before the ID has been seen: the ID is taken from the pending
                    // attributes if present; otherwise the superclass receives the tag.
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    case  37 : {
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
                    default: {
                        break;
                    }
                }
                // Every break ends here. The end tag goes to the superclass for states that did
                // not expect it, including 33 when the link element is missing.
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles the start of an attribute. For ID (0 to 1) and OID (3 to 4) this only moves the
         * state, so their values are taken in handleText. Attributes of nested objects spawn the
         * child that owns them. An xsi:type starts a three-step side path, such as 10 to 55, then
         * text to 56, then its end to 57; the type name itself is never stored.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // The skip states advance exactly as in the other event methods, so an
                    // attribute after an absent optional element is tested against the next step.
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    // After xsi:type on ADMIN-DATA, any attribute is handed to a new ADMINDATAImpl
                    // returning in 17.
                    case  51 : {
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // The ODXLINKImpl is spawned from whichever of DOCREF, DOCTYPE or ID-REF comes
                    // first. The child reads the remaining link attributes and returns in 38,
                    // where the end of the link element is expected.
                    case  37 : {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    case  39 : {
                        state = 42;
                        continue;
                    }
                    // After xsi:type on LONG-NAME, only the attribute tested here spawns the
                    // TEXTImpl; any other attribute goes to the superclass.
                    case  57 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    // Inside LONG-NAME, the attribute tested first spawns the TEXTImpl that
                    // returns in 11.
                    case  10 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        // An xsi:type on LONG-NAME enters the side path 55, 56, 57 instead of
                        // creating the child at once.
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 55;
                            return ;
                        }
                        break;
                    }
                    // An xsi:type on SESSION-DESCS enters the side path 46, 47, 48; any other
                    // attribute goes to the superclass.
                    case  25 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 46;
                            return ;
                        }
                        break;
                    }
                    case  24 : {
                        state = 27;
                        continue;
                    }
                    // An xsi:type on IDENT-DESCS enters the side path 29, 30, 31.
                    case  28 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 29;
                            return ;
                        }
                        break;
                    }
                    // On the link element, DOCREF, DOCTYPE or ID-REF spawns the ODXLINKImpl
                    // directly. An xsi:type detours through 35, 36, 37, after which the same three
                    // attributes are accepted.
                    case  34 : {
                        if (("DOCREF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("DOCTYPE" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("ID-REF" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._ECUMEMREF = ((ODXLINKImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 35;
                            return ;
                        }
                        break;
                    }
                    // An xsi:type on LAYER-REFS enters the side path 43, 44, 45.
                    case  40 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 43;
                            return ;
                        }
                        break;
                    }
                    case  15 : {
                        state = 18;
                        continue;
                    }
                    // Inside DESC, every attribute other than xsi:type ends up in a new
                    // DESCRIPTIONImpl, whether or not it matches the first test; xsi:type enters
                    // 52, 53, 54.
                    case  13 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 52;
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    case  18 : {
                        state = 24;
                        continue;
                    }
                    // An xsi:type on ADMIN-DATA enters 49, 50, 51; any other attribute is handed
                    // to a new ADMINDATAImpl.
                    case  16 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 49;
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    // An attribute arriving after LAYER-REFS belongs to the parent and is passed
                    // back with control.
                    case  42 : {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  27 : {
                        state = 33;
                        continue;
                    }
                    // The OID attribute moves to 4 so its text is stored by eatText2; any other
                    // attribute means OID is absent, and the machine continues in 6.
                    case  3 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    }
                    // An xsi:type on FLASH-CLASSS enters the side path 20, 21, 22.
                    case  19 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 20;
                            return ;
                        }
                        break;
                    }
                    // Only the ID attribute is accepted at the start; moving to 1 makes handleText
                    // store its value.
                    case  0 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    }
                    // After xsi:type on DESC, any attribute is handed to a new DESCRIPTIONImpl
                    // returning in 14.
                    case  54 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromEnterAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    default: {
                        break;
                    }
                }
                // Reached by every break; the superclass receives attributes this state did not
                // expect.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes the attribute side paths: 2 to 3 after the ID text and 5 to 6 after the OID text.
         * For xsi:type the steps are 53 to 54, 56 to 57, 36 to 37, 30 to 31, 47 to 48, 21 to 22,
         * 44 to 45 and 50 to 51. The skip states advance as in the other methods.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    // End of xsi:type on DESC: state 54 now waits for DESC content to spawn the
                    // DESCRIPTIONImpl.
                    case  53 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 54;
                            return ;
                        }
                        break;
                    }
                    case  24 : {
                        state = 27;
                        continue;
                    }
                    case  57 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  10 : {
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
                    }
                    case  51 : {
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  18 : {
                        state = 24;
                        continue;
                    }
                    // End of the OID attribute; SHORT-NAME is expected next in state 6.
                    case  5 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    }
                    case  16 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  54 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  28 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  34 : {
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
                    // End of the ID attribute; state 3 then tests for the optional OID.
                    case  2 : {
                        if (("" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on the link element; state 37 accepts only DOCREF, DOCTYPE
                    // or ID-REF next.
                    case  36 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 37;
                            return ;
                        }
                        break;
                    }
                    case  25 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on LONG-NAME; state 57 waits for the attribute that spawns
                    // the TEXTImpl.
                    case  56 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 57;
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on IDENT-DESCS; state 31 accepts only IDENT-DESC next.
                    case  30 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 31;
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on SESSION-DESCS; state 48 accepts only SESSION-DESC next.
                    case  47 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 48;
                            return ;
                        }
                        break;
                    }
                    case  19 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // End of xsi:type on FLASH-CLASSS; state 22 accepts only FLASH-CLASS next.
                    case  21 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 22;
                            return ;
                        }
                        break;
                    }
                    case  42 : {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  27 : {
                        state = 33;
                        continue;
                    }
                    case  40 : {
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  12 : {
                        state = 15;
                        continue;
                    }
                    // As in the other methods, a pending OID is read directly before moving to 6.
                    case  3 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    }
                    case  15 : {
                        state = 18;
                        continue;
                    }
                    // An attribute end before the ID has been seen: a pending ID is read through
                    // eatAttribute and eatText1; otherwise the superclass receives the event.
                    case  0 : {
                        attIdx = context.getAttribute("", "");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        }
                        break;
                    }
                    case  13 : {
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
                        ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromLeaveAttribute((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    }
                    case  9 : {
                        state = 12;
                        continue;
                    }
                    case  39 : {
                        state = 42;
                        continue;
                    }
                    // End of xsi:type on LAYER-REFS; state 45 accepts only LAYER-REF next.
                    case  44 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 45;
                            return ;
                        }
                        break;
                    }
                    case  37 : {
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
                    // End of xsi:type on ADMIN-DATA; state 51 hands the next event of any kind to
                    // a new ADMINDATAImpl.
                    case  50 : {
                        if (("type" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 51;
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Reached by every break; the superclass receives attribute ends this state did
                // not expect.
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles character data. Text stores the ID in state 1, the OID in 4 and SHORT-NAME in 7,
         * through eatText1, eatText2 and eatText3. In the xsi:type side paths, text only advances
         * the state and the type name is discarded. A state with no case leaves the switch and
         * reaches the final return, so that text is dropped without calling the superclass.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            // The do-while(true) with continue lets skip states advance and reprocess the same
            // text; every other path ends in a return.
            do {
                try {
                    switch (state) {
                        case  54 : {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  51 : {
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, value));
                            return ;
                        }
                        // Text of an xsi:type on FLASH-CLASSS: the value is not kept, and the
                        // state moves on to 21 to wait for the attribute's end.
                        case  20 : {
                            state = 21;
                            return ;
                        }
                        // Text directly inside FLASH-CLASSS is dropped, unless a pending xsi:type
                        // is consumed first and the text forwarded to the current handler.
                        case  19 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        case  29 : {
                            state = 30;
                            return ;
                        }
                        case  24 : {
                            state = 27;
                            continue;
                        }
                        case  9 : {
                            state = 12;
                            continue;
                        }
                        case  46 : {
                            state = 47;
                            return ;
                        }
                        case  34 : {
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
                            return ;
                        }
                        case  37 : {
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
                            return ;
                        }
                        // ID attribute text: eatText1 stores it, and state 2 waits for the end of
                        // the attribute.
                        case  1 : {
                            eatText1(value);
                            state = 2;
                            return ;
                        }
                        case  42 : {
                            revertToParentFromText(value);
                            return ;
                        }
                        // LONG-NAME text with no pending attribute spawns the TEXTImpl with this
                        // text as its first event; the child returns in 11.
                        case  10 : {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMCONNECTORImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        }
                        case  49 : {
                            state = 50;
                            return ;
                        }
                        case  52 : {
                            state = 53;
                            return ;
                        }
                        // DESC text, once no attribute or xsi:type is pending, spawns the
                        // DESCRIPTIONImpl with this text; the child returns in 14.
                        case  13 : {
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
                            ECUMEMCONNECTORImpl.this._DESC = ((DESCRIPTIONImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class), 14, value));
                            return ;
                        }
                        case  35 : {
                            state = 36;
                            return ;
                        }
                        case  15 : {
                            state = 18;
                            continue;
                        }
                        case  16 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMCONNECTORImpl.this._ADMINDATA = ((ADMINDATAImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class), 17, value));
                            return ;
                        }
                        case  12 : {
                            state = 15;
                            continue;
                        }
                        // OID attribute text: eatText2 stores it unchanged, and state 5 waits for
                        // the end of the attribute.
                        case  4 : {
                            eatText2(value);
                            state = 5;
                            return ;
                        }
                        case  18 : {
                            state = 24;
                            continue;
                        }
                        case  57 : {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            ECUMEMCONNECTORImpl.this._LONGNAME = ((TEXTImpl) spawnChildFromText((com.torvatec.esys.domain.base.odx.impl.TEXTImpl.class), 11, value));
                            return ;
                        }
                        case  3 : {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                eatText2(context.eatAttribute(attIdx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                        case  43 : {
                            state = 44;
                            return ;
                        }
                        case  55 : {
                            state = 56;
                            return ;
                        }
                        case  39 : {
                            state = 42;
                            continue;
                        }
                        case  27 : {
                            state = 33;
                            continue;
                        }
                        // Text before the ID has been seen: the ID is taken from the pending
                        // attributes if present; otherwise the text is dropped and the state stays
                        // 0.
                        case  0 : {
                            attIdx = context.getAttribute("", "");
                            if (attIdx >= 0) {
                                eatText1(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            }
                            return ;
                        }
                        case  40 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        case  25 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        case  28 : {
                            attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "type");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        }
                        // SHORT-NAME text: eatText3 stores it unchanged and state 8 waits for the
                        // closing tag. Because 7 moves straight to 8, text arriving in a second
                        // call would find state 8, which has no case here, and be ignored.
                        case  7 : {
                            eatText3(value);
                            state = 8;
                            return ;
                        }
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from any step, including child creation, is passed to
                    // handleUnexpectedTextException with the text, and the method then returns.
                    handleUnexpectedTextException(value, e);
                }
                return ;
            } while (true);
        }

        /**
         * Stores SHORT-NAME text exactly as given, without trimming or collapsing; an exception is
         * forwarded to handleParseConversionException.
         */
        private void eatText3(final String value)
            throws SAXException
        {
            try {
                ECUMEMCONNECTORImpl.this._SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
