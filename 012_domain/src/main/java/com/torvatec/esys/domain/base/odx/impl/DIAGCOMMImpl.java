/*
 * Holds one DIAG-COMM record in memory and converts it to and from XML. The getters and setters
 * keep the record's fields. serializeAttributes and serializeBody write those fields through an
 * XMLSerializer, and the inner Unmarshaller rebuilds them from SAX-style events fed to it by an
 * UnmarshallingContext. Output follows a fixed order: the attributes first, then SHORT-NAME,
 * LONG-NAME, DESC, ADMIN-DATA, the SDGS child, COMPARAM-REFS, FUNCT-CLASS-REFS, AUDIENCE,
 * PROTOCOL-SNREFS and RELATED-DIAG-COMM-REFS. The Unmarshaller's numbered states accept them in
 * the same order, so the two must change together. Four primitive attributes pair their value with
 * a has_ flag, so that a value never supplied can be told apart from false or 0.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.ADMINDATA;
import com.torvatec.esys.domain.base.odx.AUDIENCE;
import com.torvatec.esys.domain.base.odx.COMPARAMREFS;
import com.torvatec.esys.domain.base.odx.DESCRIPTION;
import com.torvatec.esys.domain.base.odx.DIAGCOMM;
import com.torvatec.esys.domain.base.odx.FUNCTCLASSREFS;
import com.torvatec.esys.domain.base.odx.PROTOCOLSNREFS;
import com.torvatec.esys.domain.base.odx.RELATEDDIAGCOMMREFS;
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

public class DIAGCOMMImpl implements DIAGCOMM, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    , IdentifiableObject
{

    /**
     * The object-typed fields here (the *REFS lists, TEXT, DESCRIPTION, ADMINDATA, SDGS and
     * AUDIENCE) are filled by the Unmarshaller with the *Impl child it spawns for that element,
     * and serializeBody writes each one as a nested element. A null value makes serializeBody skip
     * its element, except for _AUDIENCE, which has no null check.
     */
    protected com.torvatec.esys.domain.base.odx.FUNCTCLASSREFS _FUNCTCLASSREFS;
    /**
     * Content of the SHORT-NAME element, stored verbatim by eatText9 with no whitespace
     * collapsing. serializeBody writes a SHORT-NAME element even while this is null.
     */
    protected String _SHORTNAME ;
    /**
     * Becomes true once setISEXECUTABLE or eatText4 stores a value. While it is false,
     * isISEXECUTABLE reports the default true and serializeAttributes leaves IS-EXECUTABLE out.
     * Nothing in this class clears it again.
     */
    protected boolean has_ISEXECUTABLE = false;
    protected boolean _ISEXECUTABLE ;
    /**
     * The COMPARAM-REFS child. The Unmarshaller assigns it only when a COMPARAM-REF element is
     * seen inside COMPARAM-REFS, so an empty list element never sets it.
     */
    protected com.torvatec.esys.domain.base.odx.COMPARAMREFS _COMPARAMREFS;
    protected com.torvatec.esys.domain.base.odx.AUDIENCE _AUDIENCE;
    /**
     * Presence flag for _ISFINAL. While it is false, isISFINAL answers false and IS-FINAL is
     * omitted on output.
     */
    protected boolean has_ISFINAL = false;
    protected boolean _ISFINAL ;
    /**
     * String attribute copied as is by eatText2. serializeAttributes writes it only when it is
     * non-null.
     */
    protected String _OID ;
    /**
     * SEMANTIC attribute text, stored without trimming by eatText6 and emitted only when non-null.
     */
    protected String _SEMANTIC ;
    protected com.torvatec.esys.domain.base.odx.TEXT _LONGNAME;
    protected com.torvatec.esys.domain.base.odx.DESCRIPTION _DESC;
    /**
     * The PROTOCOL-SNREFS child, which the Unmarshaller creates on the first PROTOCOL-SNREF
     * element inside that list.
     */
    protected com.torvatec.esys.domain.base.odx.PROTOCOLSNREFS _PROTOCOLSNREFS;
    /**
     * Marks that _SECURITYACCESSLEVEL holds a supplied value. It controls only whether
     * serializeAttributes emits the attribute, because getSECURITYACCESSLEVEL returns the long
     * without consulting it.
     */
    protected boolean has_SECURITYACCESSLEVEL = false;
    protected long _SECURITYACCESSLEVEL ;
    /**
     * The ADMIN-DATA child. The Unmarshaller spawns it for any content of ADMIN-DATA, and even for
     * an empty ADMIN-DATA element, so a present element always yields a non-null value here.
     */
    protected com.torvatec.esys.domain.base.odx.ADMINDATA _ADMINDATA;
    protected com.torvatec.esys.domain.base.odx.RELATEDDIAGCOMMREFS _RELATEDDIAGCOMMREFS;
    /**
     * DIAGNOSTIC-CLASS attribute text, stored verbatim by eatText5 and written back only when
     * non-null.
     */
    protected String _DIAGNOSTICCLASS ;
    /**
     * Identifier of this record. eatText1 registers it in the context's ID table, and
     * ____jaxb____getId returns it so that other objects can resolve references to this one.
     */
    protected String _ID ;
    protected com.torvatec.esys.domain.base.odx.SDGS _SDGS;
    /**
     * Presence flag for _ISMANDATORY. It follows the same rules as has_ISFINAL: the getter default
     * is false, and the attribute is emitted only when the flag is set.
     */
    protected boolean has_ISMANDATORY = false;
    protected boolean _ISMANDATORY ;
    public com.torvatec.esys.domain.base.odx.FUNCTCLASSREFS getFUNCTCLASSREFS() {
        return _FUNCTCLASSREFS;
    }

    public void setFUNCTCLASSREFS(com.torvatec.esys.domain.base.odx.FUNCTCLASSREFS value) {
        _FUNCTCLASSREFS = value;
    }

    public String getSHORTNAME() {
        return _SHORTNAME;
    }

    public void setSHORTNAME(String value) {
        _SHORTNAME = value;
    }

    /**
     * An unset flag reads as true: the literal is parsed through DatatypeConverter instead of
     * being taken from the field. A fresh object therefore answers true here, yet
     * serializeAttributes still omits IS-EXECUTABLE until a value is set or parsed.
     */
    public boolean isISEXECUTABLE() {
        if( !has_ISEXECUTABLE ) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("true"));
        } else {
            return _ISEXECUTABLE;
        }
    }

    /**
     * Raising the flag is what makes the value visible on output. Even setISEXECUTABLE(true),
     * which equals the default, makes serializeAttributes write IS-EXECUTABLE="true".
     */
    public void setISEXECUTABLE(boolean value) {
        _ISEXECUTABLE = value;
        has_ISEXECUTABLE = true;
    }

    public com.torvatec.esys.domain.base.odx.COMPARAMREFS getCOMPARAMREFS() {
        return _COMPARAMREFS;
    }

    public void setCOMPARAMREFS(com.torvatec.esys.domain.base.odx.COMPARAMREFS value) {
        _COMPARAMREFS = value;
    }

    public com.torvatec.esys.domain.base.odx.AUDIENCE getAUDIENCE() {
        return _AUDIENCE;
    }

    public void setAUDIENCE(com.torvatec.esys.domain.base.odx.AUDIENCE value) {
        _AUDIENCE = value;
    }

    /**
     * The default for an unset flag is false, parsed from the literal. The getter and the stored
     * field therefore agree before any value is supplied.
     */
    public boolean isISFINAL() {
        if( !has_ISFINAL ) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISFINAL;
        }
    }

    /**
     * Setting marks the attribute as present, so setISFINAL(false) produces IS-FINAL="false" on
     * output, whereas an object never set writes no IS-FINAL at all.
     */
    public void setISFINAL(boolean value) {
        _ISFINAL = value;
        has_ISFINAL = true;
    }

    public String getOID() {
        return _OID;
    }

    public void setOID(String value) {
        _OID = value;
    }

    public String getSEMANTIC() {
        return _SEMANTIC;
    }

    public void setSEMANTIC(String value) {
        _SEMANTIC = value;
    }

    public com.torvatec.esys.domain.base.odx.TEXT getLONGNAME() {
        return _LONGNAME;
    }

    public void setLONGNAME(com.torvatec.esys.domain.base.odx.TEXT value) {
        _LONGNAME = value;
    }

    public com.torvatec.esys.domain.base.odx.DESCRIPTION getDESC() {
        return _DESC;
    }

    public void setDESC(com.torvatec.esys.domain.base.odx.DESCRIPTION value) {
        _DESC = value;
    }

    public com.torvatec.esys.domain.base.odx.PROTOCOLSNREFS getPROTOCOLSNREFS() {
        return _PROTOCOLSNREFS;
    }

    public void setPROTOCOLSNREFS(com.torvatec.esys.domain.base.odx.PROTOCOLSNREFS value) {
        _PROTOCOLSNREFS = value;
    }

    /**
     * Unlike the boolean getters, this returns the stored long directly. Before any set or parse
     * that is Java's default 0, and only has_SECURITYACCESSLEVEL shows whether 0 was actually
     * supplied.
     */
    public long getSECURITYACCESSLEVEL() {
        return _SECURITYACCESSLEVEL;
    }

    /**
     * setSECURITYACCESSLEVEL(0) still raises the flag, so the attribute is then written as
     * SECURITY-ACCESS-LEVEL="0" rather than left out.
     */
    public void setSECURITYACCESSLEVEL(long value) {
        _SECURITYACCESSLEVEL = value;
        has_SECURITYACCESSLEVEL = true;
    }

    public com.torvatec.esys.domain.base.odx.ADMINDATA getADMINDATA() {
        return _ADMINDATA;
    }

    public void setADMINDATA(com.torvatec.esys.domain.base.odx.ADMINDATA value) {
        _ADMINDATA = value;
    }

    public com.torvatec.esys.domain.base.odx.RELATEDDIAGCOMMREFS getRELATEDDIAGCOMMREFS() {
        return _RELATEDDIAGCOMMREFS;
    }

    public void setRELATEDDIAGCOMMREFS(com.torvatec.esys.domain.base.odx.RELATEDDIAGCOMMREFS value) {
        _RELATEDDIAGCOMMREFS = value;
    }

    public String getDIAGNOSTICCLASS() {
        return _DIAGNOSTICCLASS;
    }

    public void setDIAGNOSTICCLASS(String value) {
        _DIAGNOSTICCLASS = value;
    }

    public String getID() {
        return _ID;
    }

    public void setID(String value) {
        _ID = value;
    }

    public com.torvatec.esys.domain.base.odx.SDGS getSDGS() {
        return _SDGS;
    }

    public void setSDGS(com.torvatec.esys.domain.base.odx.SDGS value) {
        _SDGS = value;
    }

    /**
     * An unset IS-MANDATORY reads as false through the parsed literal, matching the default the
     * field would hold anyway.
     */
    public boolean isISMANDATORY() {
        if( !has_ISMANDATORY ) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.DatatypeConverterImpl.installHook("false"));
        } else {
            return _ISMANDATORY;
        }
    }

    /**
     * After this call serializeAttributes emits IS-MANDATORY with the given value, including
     * false.
     */
    public void setISMANDATORY(boolean value) {
        _ISMANDATORY = value;
        has_ISMANDATORY = true;
    }

    public static final Class version = JAXBVersion.class;
    /**
     * Supplies DIAGCOMM.class to getPrimaryInterface, which tells the binding runtime which
     * interface this implementation stands for.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {return DIAGCOMM.class;}
    
    /**
     * Each call returns a new handler bound to this instance. Parsing through it writes straight
     * into this object's fields, so one object should be filled by one handler at a time.
     */
    public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order the Unmarshaller's states 24 to 60 accept them.
     * Reordering these blocks without changing those states would produce output this class cannot
     * read back, because each state only looks forward.
     */
    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException {

		// ---- _SHORTNAME inlined property ({}SHORT-NAME) ---- 
            {
                // SHORT-NAME is written unconditionally. It has no namespaces or attributes of its
                // own, so both declaration phases are closed at once before the text is added.
                context.startElement("","SHORT-NAME");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // A failed conversion of the text is passed to
                    // Util.handlePrintConversionException, and the element is then still closed by
                    // endElement. This keeps start and end calls balanced whatever that handler
                    // does short of throwing.
                    context.text( _SHORTNAME , "SHORTNAME");
                } catch (Exception e) {
                    com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                    
                }
                context.endElement();
            }

			// ---- _LONGNAME inlined property ({}LONG-NAME) ---- 
            if( _LONGNAME!=null ) {
                // Each nested child is written in three passes because the serializer takes an
                // open element's namespace declarations, then its attributes, then its content.
                // childAsURIs runs before endNamespaceDecls, childAsAttributes before
                // endAttributes, and childAsBody before endElement. Moving a call past its closing
                // step would emit namespace or attribute output after that phase has ended.
                context.startElement("","LONG-NAME");

                // A value that is not a TEXT is never cast. In each of the three passes it is
                // handed to Util.handleTypeMismatchError together with the property name LONGNAME.
                if (_LONGNAME instanceof TEXT) {
                    context.childAsURIs( (JAXBObject) _LONGNAME , "LONGNAME");
                } else if (_LONGNAME instanceof TEXT) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _LONGNAME , "LONGNAME");
                } else
                    Util.handleTypeMismatchError(context,this,"LONGNAME",_LONGNAME);
                    
                context.endNamespaceDecls();

                if (_LONGNAME instanceof TEXT) {
                    context.childAsAttributes( (JAXBObject) _LONGNAME , "LONGNAME");
                } else if (_LONGNAME instanceof TEXT) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","TEXT"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _LONGNAME , "LONGNAME");
                } else
                    Util.handleTypeMismatchError(context,this,"LONGNAME",_LONGNAME);
                    
                context.endAttributes();

                if (_LONGNAME instanceof TEXT) {
                    context.childAsBody( (JAXBObject) _LONGNAME , "LONGNAME");
                } else if (_LONGNAME instanceof TEXT) {
                    context.childAsBody( (JAXBObject) _LONGNAME , "LONGNAME");
                } else
                    Util.handleTypeMismatchError(context,this,"LONGNAME",_LONGNAME);
                    
                context.endElement();
            }

			// ---- _DESC inlined property ({}DESC) ---- 
            if( _DESC!=null ) {
                // DESC is written only when set. On input, state 33 treats DESC as optional, so an
                // object without one round-trips with _DESC still null.
                context.startElement("","DESC");

                if (_DESC instanceof DESCRIPTION) {
                    context.childAsURIs( (JAXBObject) _DESC , "DESC");
                } else if (_DESC instanceof DESCRIPTION) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _DESC , "DESC");
                } else
                    Util.handleTypeMismatchError(context,this,"DESC",_DESC);
                    
                context.endNamespaceDecls();

                if (_DESC instanceof DESCRIPTION) {
                    context.childAsAttributes( (JAXBObject) _DESC , "DESC");
                } else if (_DESC instanceof DESCRIPTION) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","DESCRIPTION"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _DESC , "DESC");
                } else
                    Util.handleTypeMismatchError(context,this,"DESC",_DESC);
                    
                context.endAttributes();

                if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody( (JAXBObject) _DESC , "DESC");
                } else if (_DESC instanceof DESCRIPTION) {
                    context.childAsBody( (JAXBObject) _DESC , "DESC");
                } else
                    Util.handleTypeMismatchError(context,this,"DESC",_DESC);
                    
                context.endElement();
            }

			// ---- _ADMINDATA inlined property ({}ADMIN-DATA) ---- 
            if( _ADMINDATA!=null ) {
                // ADMIN-DATA is optional on both sides: it is skipped here when null, and states
                // 36 to 38 of the Unmarshaller accept it or pass it by.
                context.startElement("","ADMIN-DATA");

                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsURIs( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else if (_ADMINDATA instanceof ADMINDATA) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else
                    Util.handleTypeMismatchError(context,this,"ADMINDATA",_ADMINDATA);
                    
                context.endNamespaceDecls();

                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsAttributes( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else if (_ADMINDATA instanceof ADMINDATA) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","ADMIN-DATA"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else
                    Util.handleTypeMismatchError(context,this,"ADMINDATA",_ADMINDATA);
                    
                context.endAttributes();

                if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else if (_ADMINDATA instanceof ADMINDATA) {
                    context.childAsBody( (JAXBObject) _ADMINDATA , "ADMINDATA");
                } else
                    Util.handleTypeMismatchError(context,this,"ADMINDATA",_ADMINDATA);
                    
                context.endElement();
            }

			// ---- _SDGS inlined property ---- 
            if( _SDGS!=null ) {
                // The SDGS child is optional, and when present it is written between ADMIN-DATA
                // and COMPARAM-REFS, matching Unmarshaller states 39 to 41.
                context.startElement("","");

                if (_SDGS instanceof SDGS) {
                    context.childAsURIs( (JAXBObject) _SDGS , "");
                } else if (_SDGS instanceof SDGS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _SDGS , "");
                } else
                    Util.handleTypeMismatchError(context,this,"",_SDGS);
                    
                context.endNamespaceDecls();

                if (_SDGS instanceof SDGS) {
                    context.childAsAttributes( (JAXBObject) _SDGS , "");
                } else if (_SDGS instanceof SDGS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("",""), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _SDGS , "");
                } else
                    Util.handleTypeMismatchError(context,this,"",_SDGS);
                    
                context.endAttributes();

                if (_SDGS instanceof SDGS) {
                    context.childAsBody( (JAXBObject) _SDGS , "");
                } else if (_SDGS instanceof SDGS) {
                    context.childAsBody( (JAXBObject) _SDGS , "");
                } else
                    Util.handleTypeMismatchError(context,this,"",_SDGS);
                    
                context.endElement();
            }

			// ---- _COMPARAMREFS inlined property ({}COMPARAM-REFS) ---- 
            if( _COMPARAMREFS!=null ) {
                // COMPARAM-REFS is written only when set. On input, states 42 to 44 require at
                // least one COMPARAM-REF inside it before the closing tag.
                context.startElement("","COMPARAM-REFS");

                if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.childAsURIs( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"COMPARAMREFS",_COMPARAMREFS);
                    
                context.endNamespaceDecls();

                if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.childAsAttributes( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","COMPARAM-REFS"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"COMPARAMREFS",_COMPARAMREFS);
                    
                context.endAttributes();

                if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.childAsBody( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else if (_COMPARAMREFS instanceof COMPARAMREFS) {
                    context.childAsBody( (JAXBObject) _COMPARAMREFS , "COMPARAMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"COMPARAMREFS",_COMPARAMREFS);
                    
                context.endElement();
            }

			// ---- _FUNCTCLASSREFS inlined property ({}FUNCT-CLASS-REFS) ---- 
            if( _FUNCTCLASSREFS!=null ) {
                // FUNCT-CLASS-REFS follows the same pattern as COMPARAM-REFS, with Unmarshaller
                // states 45 to 47 on the reading side.
                context.startElement("","FUNCT-CLASS-REFS");

                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.childAsURIs( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"FUNCTCLASSREFS",_FUNCTCLASSREFS);
                    
                context.endNamespaceDecls();

                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.childAsAttributes( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","FUNCT-CLASS-REFS"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"FUNCTCLASSREFS",_FUNCTCLASSREFS);
                    
                context.endAttributes();

                if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.childAsBody( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else if (_FUNCTCLASSREFS instanceof FUNCTCLASSREFS) {
                    context.childAsBody( (JAXBObject) _FUNCTCLASSREFS , "FUNCTCLASSREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"FUNCTCLASSREFS",_FUNCTCLASSREFS);
                    
                context.endElement();
            }

			// ---- _AUDIENCE inlined property ({}AUDIENCE) ---- 
            {
                // AUDIENCE has no null guard: the element is always opened, and a null _AUDIENCE
                // fails every instanceof test and is reported through
                // Util.handleTypeMismatchError. The Unmarshaller likewise requires AUDIENCE, since
                // state 48 accepts nothing else.
                context.startElement("","AUDIENCE");

                if (_AUDIENCE instanceof AUDIENCE) {
                    context.childAsURIs( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else if (_AUDIENCE instanceof AUDIENCE) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else
                    Util.handleTypeMismatchError(context,this,"AUDIENCE",_AUDIENCE);
                    
                context.endNamespaceDecls();

                if (_AUDIENCE instanceof AUDIENCE) {
                    context.childAsAttributes( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else if (_AUDIENCE instanceof AUDIENCE) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","AUDIENCE"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else
                    Util.handleTypeMismatchError(context,this,"AUDIENCE",_AUDIENCE);
                    
                context.endAttributes();

                if (_AUDIENCE instanceof AUDIENCE) {
                    context.childAsBody( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else if (_AUDIENCE instanceof AUDIENCE) {
                    context.childAsBody( (JAXBObject) _AUDIENCE , "AUDIENCE");
                } else
                    Util.handleTypeMismatchError(context,this,"AUDIENCE",_AUDIENCE);
                    
                context.endElement();
            }

			// ---- _PROTOCOLSNREFS inlined property ({}PROTOCOL-SNREFS) ---- 
            if( _PROTOCOLSNREFS!=null ) {
                // PROTOCOL-SNREFS is optional and follows AUDIENCE, matching the reader's states
                // 51 to 56.
                context.startElement("","PROTOCOL-SNREFS");

                if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.childAsURIs( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"PROTOCOLSNREFS",_PROTOCOLSNREFS);
                    
                context.endNamespaceDecls();

                if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.childAsAttributes( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","PROTOCOL-SNREFS"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"PROTOCOLSNREFS",_PROTOCOLSNREFS);
                    
                context.endAttributes();

                if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.childAsBody( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else if (_PROTOCOLSNREFS instanceof PROTOCOLSNREFS) {
                    context.childAsBody( (JAXBObject) _PROTOCOLSNREFS , "PROTOCOLSNREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"PROTOCOLSNREFS",_PROTOCOLSNREFS);
                    
                context.endElement();
            }

			// ---- _RELATEDDIAGCOMMREFS inlined property ({}RELATED-DIAG-COMM-REFS) ---- 
            if( _RELATEDDIAGCOMMREFS!=null ) {
                // RELATED-DIAG-COMM-REFS is the last child. After its closing tag the reader
                // reaches state 60 and hands control back to the parent handler.
                context.startElement("","RELATED-DIAG-COMM-REFS");

                if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.childAsURIs( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance",null,true);
                    context.childAsURIs( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"RELATEDDIAGCOMMREFS",_RELATEDDIAGCOMMREFS);
                    
                context.endNamespaceDecls();

                if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.childAsAttributes( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.startAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    context.text( DatatypeConverter.printQName(new QName("","RELATED-DIAG-COMM-REFS"), context.getNamespaceContext()) , null);
                    context.endAttribute();
                    context.childAsAttributes( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"RELATEDDIAGCOMMREFS",_RELATEDDIAGCOMMREFS);
                    
                context.endAttributes();

                if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.childAsBody( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else if (_RELATEDDIAGCOMMREFS instanceof RELATEDDIAGCOMMREFS) {
                    context.childAsBody( (JAXBObject) _RELATEDDIAGCOMMREFS , "RELATEDDIAGCOMMREFS");
                } else
                    Util.handleTypeMismatchError(context,this,"RELATEDDIAGCOMMREFS",_RELATEDDIAGCOMMREFS);
                    
                context.endElement();
            }

    }

    /**
     * Writes the attributes in the same order the Unmarshaller probes them in states 0, 3, 6, up
     * to 21. Each optional attribute is emitted only if its field is non-null or its has_ flag is
     * set; the identifier attribute is always written.
     */
    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException {

			// ---- _DIAGNOSTICCLASS inlined attribute ({}DIAGNOSTIC-CLASS) ---- 
            {
                // A null DIAGNOSTIC-CLASS is simply omitted, which reads back as null because
                // state 0 skips to state 3 when the attribute is missing.
                if (_DIAGNOSTICCLASS!=null) {
                    context.startAttribute("","DIAGNOSTIC-CLASS");

                    try {
                        context.text(_DIAGNOSTICCLASS,"DIAGNOSTICCLASS");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _ID inlined attribute ---- 
            {
                {
                    // The identifier is always emitted, and its text is first passed through
                    // context.onID together with this object before being written.
                    context.startAttribute("","");
                    try {
                        context.text( context.onID(this,_ID) , "");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _ISEXECUTABLE inlined attribute ({}IS-EXECUTABLE) ---- 
            {
                // IS-EXECUTABLE is written only when the flag is set. For example, a parsed
                // IS-EXECUTABLE="false" writes back as "false", while an absent one stays absent
                // even though the getter reports true.
                if (has_ISEXECUTABLE) {
                    context.startAttribute("","IS-EXECUTABLE");

                    try {
                        // printBoolean yields the canonical words true or false. A parsed value of
                        // "1" is therefore written back as "true".
                        context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ISEXECUTABLE),"ISEXECUTABLE");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _ISFINAL inlined attribute ({}IS-FINAL) ---- 
            {
                if (has_ISFINAL) {
                    context.startAttribute("","IS-FINAL");

                    try {
                        context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ISFINAL),"ISFINAL");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _ISMANDATORY inlined attribute ({}IS-MANDATORY) ---- 
            {
                if (has_ISMANDATORY) {
                    context.startAttribute("","IS-MANDATORY");

                    try {
                        context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ISMANDATORY),"ISMANDATORY");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _OID inlined attribute ---- 
            {
                // Written only when _OID is non-null. The value goes out exactly as stored, since
                // eatText2 does not collapse whitespace.
                if (_OID!=null) {
                    context.startAttribute("","");

                    try {
                        context.text(_OID,"");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _SECURITYACCESSLEVEL inlined attribute ({}SECURITY-ACCESS-LEVEL) ---- 
            {
                // The flag, not the value, decides whether this attribute appears. A stored 0 with
                // the flag unset produces nothing.
                if (has_SECURITYACCESSLEVEL) {
                    context.startAttribute("","SECURITY-ACCESS-LEVEL");

                    try {
                        // printLong renders the canonical decimal form, so a value parsed from "
                        // 07 " (collapsed to "07", giving 7) is written back as "7".
                        context.text(javax.xml.bind.DatatypeConverter.printLong(_SECURITYACCESSLEVEL),"SECURITYACCESSLEVEL");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

			// ---- _SEMANTIC inlined attribute ({}SEMANTIC) ---- 
            {
                // SEMANTIC is the last attribute and is written only when non-null, mirroring
                // state 21 on input.
                if (_SEMANTIC!=null) {
                    context.startAttribute("","SEMANTIC");

                    try {
                        context.text(_SEMANTIC,"SEMANTIC");
                    } catch (Exception e) {
                        com.torvatec.esys.domain.base.odx.impl.runtime.Util.handlePrintConversionException(this,e,context);
                        
                    }
                    context.endAttribute();
                }
            }

    }

    /**
     * This object contributes no namespace URIs of its own. The URIs needed by nested children are
     * announced in serializeBody through the childAsURIs calls.
     */
    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException {

    }


    /**
     * Returns the same _ID that eatText1 registered, giving the runtime's identifiable-object
     * support access to this record's identifier.
     */
    public String ____jaxb____getId() {return _ID;}
    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }
    /**
     * The schema fragment is deserialized on the first call and kept in the static field. Later
     * calls only wrap the cached Grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if(schemaFragment==null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }
    /**
     * Shared by every instance and null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;

    /**
     * A state machine driven by element, attribute and text events. States 0 to 21, in steps of 3,
     * each test one attribute of DIAG-COMM itself. The state one above each waits for that
     * attribute's text when it arrives as separate events, and the state two above waits for
     * leaveAttribute. States 24 to 60 walk the child elements in output order, and states 61 to 81
     * handle an xsi:type attribute on a child before its content is read.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Passes the context and a fixed string to the superclass and leaves the starting state to
         * whatever the superclass sets.
         */
        public Unmarshaller( UnmarshallingContext context ) {
            super(context,"----------------------------------------------------------------------------------");
        }

        /**
         * Lets a caller resume parsing at a chosen state number instead of the initial one.
         */
        protected Unmarshaller( UnmarshallingContext context, int startState ) {
            this(context);
            state = startState;
        }

        /**
         * Identifies the DIAGCOMMImpl whose fields this handler fills; the enclosing instance
         * comes from the inner-class binding.
         */
        public Object owner() {
            return DIAGCOMMImpl.this;
        }

        /**
         * The loop inside the switch encodes three outcomes. continue re-examines the same event
         * under a new state without consuming it, return means the event was accepted, and break
         * leaves both the switch and the loop so that super.enterElement receives an event this
         * state does not accept.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while( true ) {
                switch( state ) {
                case 0:
                    // Attributes of DIAG-COMM are read from the context's pending attribute set
                    // whenever any event arrives in states 0 to 21. For example, if the first
                    // event is the start of SHORT-NAME, the loop moves through 0, 3, 6 and so on,
                    // eating each attribute it finds, until state 24 accepts SHORT-NAME.
                    attIdx = context.getAttribute("","DIAGNOSTIC-CLASS");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText5(v);
                        // Found or not, the machine moves to state 3. DIAGNOSTIC-CLASS is
                        // optional, and continue re-tests the same event against the identifier
                        // check.
                        state = 3;
                        continue;
                    }
                    state = 3;
                    continue;
                case 3:
                    // The identifier attribute is required. If it is missing, break sends the
                    // element event to the superclass instead of advancing, unlike every other
                    // attribute state.
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText1(v);
                        state = 6;
                        continue;
                    }
                    break;
                case 6:
                    attIdx = context.getAttribute("","IS-EXECUTABLE");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        // eatText4 parses and flags IS-EXECUTABLE. If the parse fails, the state
                        // still advances to 9, leaving the flag false.
                        eatText4(v);
                        state = 9;
                        continue;
                    }
                    state = 9;
                    continue;
                case 9:
                    attIdx = context.getAttribute("","IS-FINAL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText3(v);
                        state = 12;
                        continue;
                    }
                    state = 12;
                    continue;
                case 12:
                    attIdx = context.getAttribute("","IS-MANDATORY");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText8(v);
                        state = 15;
                        continue;
                    }
                    state = 15;
                    continue;
                case 15:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText2(v);
                        state = 18;
                        continue;
                    }
                    state = 18;
                    continue;
                case 18:
                    attIdx = context.getAttribute("","SECURITY-ACCESS-LEVEL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        // SECURITY-ACCESS-LEVEL is parsed by eatText7. A non-numeric value goes to
                        // handleParseConversionException, and the state still advances to 21.
                        eatText7(v);
                        state = 21;
                        continue;
                    }
                    state = 21;
                    continue;
                case 21:
                    attIdx = context.getAttribute("","SEMANTIC");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText6(v);
                        state = 24;
                        continue;
                    }
                    state = 24;
                    continue;
                case 24:
                    // The names are compared with ==, by reference. This matches only when the
                    // strings passed in are the same interned instances as these literals; an
                    // equal but separately built String would fall through to the superclass.
                    if(("SHORT-NAME" == ___local)&&("" == ___uri)) {
                        // The attributes of SHORT-NAME are pushed here and popped in leaveElement
                        // state 26. Between those points, state 25 takes the element's text
                        // through eatText9.
                        context.pushAttributes(__atts, true );
                        state = 25;
                        return;
                    }
                    // SHORT-NAME is required. Any other element in state 24 is rejected through
                    // the superclass rather than skipped.
                    break;
                case 27:
                    // LONG-NAME is optional. Any other element moves the machine to state 33, and
                    // continue lets that state check the same event for DESC.
                    if(("LONG-NAME" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, true );
                        state = 28;
                        return;
                    }
                    state = 33;
                    continue;
                case 28:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // If the LONG-NAME element carries xsi:type, that attribute is consumed first
                    // and the element event is re-delivered to whichever handler is then current.
                    // The type attribute thus passes through states 29 to 31 before any content is
                    // handled.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 31:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 33:
                    // DESC is optional; anything else moves on to state 36 and is re-tested there
                    // for ADMIN-DATA.
                    if(("DESC" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 34;
                        return;
                    }
                    state = 36;
                    continue;
                case 34:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    if(("" == ___local)&&("" == ___uri)) {
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,35,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // An xsi:type on DESC is consumed before the content, sending the machine
                    // through states 79 to 81 before the child is created.
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // Any remaining element inside DESC creates the DESCRIPTIONImpl child with
                    // resume state 35. The child is handed the element event to interpret, and
                    // state 35 later waits for the closing DESC tag.
                    _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,35,___uri, ___local, ___qname, __atts);
                    return;
                case 36:
                    // ADMIN-DATA is optional; if it is absent, state 39 checks the same event for
                    // the SDGS child.
                    if(("ADMIN-DATA" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 37;
                        return;
                    }
                    state = 39;
                    continue;
                case 37:
                    // LANGUAGE, COMPANY-DOC-INFOS and DOC-REVISIONS all start the same
                    // ADMINDATAImpl child with resume state 38. The child, not this handler,
                    // decides how those elements are stored.
                    if(("LANGUAGE" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if(("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if(("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // Even an element not listed above starts the ADMINDATAImpl child, so
                    // unexpected content inside ADMIN-DATA is judged by the child rather than
                    // rejected here.
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                    return;
                case 39:
                    if(("" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 40;
                        return;
                    }
                    // When the SDGS child is absent, the machine moves to state 42 and re-tests
                    // the event for COMPARAM-REFS.
                    state = 42;
                    continue;
                case 40:
                    if(("" == ___local)&&("" == ___uri)) {
                        _SDGS = (SDGSImpl) spawnChildFromEnterElement(SDGSImpl.class,41,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 42:
                    // COMPARAM-REFS is optional; otherwise the machine skips to FUNCT-CLASS-REFS
                    // at state 45.
                    if(("COMPARAM-REFS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 43;
                        return;
                    }
                    state = 45;
                    continue;
                case 43:
                    // The first COMPARAM-REF starts the COMPARAMREFSImpl child, which receives
                    // this event. Control comes back in state 44, which only accepts the closing
                    // COMPARAM-REFS tag.
                    if(("COMPARAM-REF" == ___local)&&("" == ___uri)) {
                        _COMPARAMREFS = (COMPARAMREFSImpl) spawnChildFromEnterElement(COMPARAMREFSImpl.class,44,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // Inside COMPARAM-REFS, any element other than COMPARAM-REF is rejected
                    // through the superclass.
                    break;
                case 45:
                    // FUNCT-CLASS-REFS is optional; otherwise the machine moves on to the required
                    // AUDIENCE at state 48.
                    if(("FUNCT-CLASS-REFS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 46;
                        return;
                    }
                    state = 48;
                    continue;
                case 46:
                    // The first FUNCT-CLASS-REF hands the list to FUNCTCLASSREFSImpl, and parsing
                    // resumes at state 47 on the list's closing tag.
                    if(("FUNCT-CLASS-REF" == ___local)&&("" == ___uri)) {
                        _FUNCTCLASSREFS = (FUNCTCLASSREFSImpl) spawnChildFromEnterElement(FUNCTCLASSREFSImpl.class,47,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 48:
                    // AUDIENCE is mandatory. Any other element here breaks to the superclass, so a
                    // DIAG-COMM that skips AUDIENCE is not accepted.
                    if(("AUDIENCE" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 49;
                        return;
                    }
                    break;
                case 49:
                    // The five IS-* attributes belong to the AUDIENCE child. Consuming one
                    // re-delivers the element event to the current handler, and enterAttribute
                    // state 49 creates AUDIENCEImpl on that attribute. For example, AUDIENCE with
                    // IS-SUPPLIER set creates the child on the attribute, and the child then
                    // receives the element event.
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // With no attribute pending, the element itself starts AUDIENCEImpl, and
                    // parsing resumes at state 50 on the closing AUDIENCE tag.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterElement(AUDIENCEImpl.class,50,___uri, ___local, ___qname, __atts);
                    return;
                case 51:
                    // PROTOCOL-SNREFS is optional; when it is missing, state 57 checks the event
                    // for RELATED-DIAG-COMM-REFS.
                    if(("PROTOCOL-SNREFS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 52;
                        return;
                    }
                    state = 57;
                    continue;
                case 52:
                    // The first PROTOCOL-SNREF starts PROTOCOLSNREFSImpl with resume state 56, the
                    // closing tag of the list.
                    if(("PROTOCOL-SNREF" == ___local)&&("" == ___uri)) {
                        _PROTOCOLSNREFS = (PROTOCOLSNREFSImpl) spawnChildFromEnterElement(PROTOCOLSNREFSImpl.class,56,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 55:
                    // State 55 is reached after an xsi:type on PROTOCOL-SNREFS has been read. Only
                    // PROTOCOL-SNREF may follow, and it starts the same child as state 52 does.
                    if(("PROTOCOL-SNREF" == ___local)&&("" == ___uri)) {
                        _PROTOCOLSNREFS = (PROTOCOLSNREFSImpl) spawnChildFromEnterElement(PROTOCOLSNREFSImpl.class,56,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 57:
                    // RELATED-DIAG-COMM-REFS is optional; without it the machine goes to state 60,
                    // where DIAG-COMM is finished.
                    if(("RELATED-DIAG-COMM-REFS" == ___local)&&("" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 58;
                        return;
                    }
                    state = 60;
                    continue;
                case 58:
                    if(("RELATED-DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        _RELATEDDIAGCOMMREFS = (RELATEDDIAGCOMMREFSImpl) spawnChildFromEnterElement(RELATEDDIAGCOMMREFSImpl.class,59,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    break;
                case 60:
                    // Any element arriving after all children belongs to the parent, so the event
                    // is passed back along with control rather than being handled here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                case 63:
                    // This is the path after an xsi:type on RELATED-DIAG-COMM-REFS: only
                    // RELATED-DIAG-COMM-REF is accepted, and it resumes at state 59 like the plain
                    // path.
                    if(("RELATED-DIAG-COMM-REF" == ___local)&&("" == ___uri)) {
                        _RELATEDDIAGCOMMREFS = (RELATEDDIAGCOMMREFSImpl) spawnChildFromEnterElement(RELATEDDIAGCOMMREFSImpl.class,59,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 66:
                    // AUDIENCE after its xsi:type has been read. The IS-* attributes are still
                    // consumed before the child is made, but the type attribute itself is no
                    // longer checked.
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    // With no IS-* attribute pending, the element starts AUDIENCEImpl, converging
                    // with the plain path at resume state 50.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterElement(AUDIENCEImpl.class,50,___uri, ___local, ___qname, __atts);
                    return;
                case 69:
                    // After an xsi:type on FUNCT-CLASS-REFS, only FUNCT-CLASS-REF is accepted, and
                    // it resumes at state 47 like the untyped path.
                    if(("FUNCT-CLASS-REF" == ___local)&&("" == ___uri)) {
                        _FUNCTCLASSREFS = (FUNCTCLASSREFSImpl) spawnChildFromEnterElement(FUNCTCLASSREFSImpl.class,47,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 72:
                    // After an xsi:type on COMPARAM-REFS, only COMPARAM-REF is accepted, and it
                    // resumes at state 44.
                    if(("COMPARAM-REF" == ___local)&&("" == ___uri)) {
                        _COMPARAMREFS = (COMPARAMREFSImpl) spawnChildFromEnterElement(COMPARAMREFSImpl.class,44,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 75:
                    if(("" == ___local)&&("" == ___uri)) {
                        _SDGS = (SDGSImpl) spawnChildFromEnterElement(SDGSImpl.class,41,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    break;
                case 78:
                    // ADMIN-DATA after its xsi:type: the same three child names, and anything
                    // else, start ADMINDATAImpl with resume state 38.
                    if(("LANGUAGE" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if(("COMPANY-DOC-INFOS" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    if(("DOC-REVISIONS" == ___local)&&("" == ___uri)) {
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterElement(ADMINDATAImpl.class,38,___uri, ___local, ___qname, __atts);
                    return;
                case 81:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname,__atts);
                        return;
                    }
                    if(("" == ___local)&&("" == ___uri)) {
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,35,___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // After an xsi:type on DESC, every element starts the DESCRIPTIONImpl child,
                    // converging on resume state 35.
                    _DESC = (DESCRIPTIONImpl) spawnChildFromEnterElement(DESCRIPTIONImpl.class,35,___uri, ___local, ___qname, __atts);
                    return;
                }
                break;
            }
            // Reached only through break, meaning no case accepted the element in the current
            // state; the superclass decides how to report it.
            super.enterElement(___uri,___local,___qname,__atts);
        }

        private void eatText1(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Whitespace is collapsed before registration, so an identifier written as " d1 "
                // is stored and registered as "d1". The value kept is whatever addToIdTable
                // returns.
                _ID = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // OID is kept exactly as read, with no whitespace processing.
                _OID = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The text is collapsed and parsed as an XML boolean, so " 1 " becomes "1" and
                // then true. The flag is set only after the parse succeeds, so a bad value leaves
                // has_ISFINAL false and the getter on its default.
                _ISFINAL = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISFINAL = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Same rule as IS-FINAL. Because the flag is raised after parseBoolean returns, a
                // failed parse leaves isISEXECUTABLE reporting its default true.
                _ISEXECUTABLE = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISEXECUTABLE = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // DIAGNOSTIC-CLASS is stored without collapsing, so surrounding spaces survive a
                // round trip.
                _DIAGNOSTICCLASS = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // SEMANTIC is likewise stored as read, with no trimming.
                _SEMANTIC = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText7(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // After collapsing, " 42 " parses to 42. A non-numeric or out-of-range value
                // throws inside parseLong, so has_SECURITYACCESSLEVEL is not raised and
                // handleParseConversionException receives the error.
                _SECURITYACCESSLEVEL = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                has_SECURITYACCESSLEVEL = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText8(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // IS-MANDATORY uses the same collapse-then-parse order, with the flag raised only
                // after a successful parse.
                _ISMANDATORY = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                has_ISMANDATORY = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Uses the same loop conventions as enterElement. An end tag in states 0 to 21 means
         * DIAG-COMM closed before any child, so its attributes are still eaten. State 24 has no
         * case here, so the missing SHORT-NAME makes the event reach the superclass.
         */
        public void leaveElement(String __uri, String __local, String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while( true ) {
                switch( state ) {
                case 0:
                    attIdx = context.getAttribute("","DIAGNOSTIC-CLASS");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText5(v);
                        state = 3;
                        continue;
                    }
                    state = 3;
                    continue;
                case 3:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText1(v);
                        state = 6;
                        continue;
                    }
                    break;
                case 6:
                    attIdx = context.getAttribute("","IS-EXECUTABLE");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText4(v);
                        state = 9;
                        continue;
                    }
                    state = 9;
                    continue;
                case 9:
                    attIdx = context.getAttribute("","IS-FINAL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText3(v);
                        state = 12;
                        continue;
                    }
                    state = 12;
                    continue;
                case 12:
                    attIdx = context.getAttribute("","IS-MANDATORY");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText8(v);
                        state = 15;
                        continue;
                    }
                    state = 15;
                    continue;
                case 15:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText2(v);
                        state = 18;
                        continue;
                    }
                    state = 18;
                    continue;
                case 18:
                    attIdx = context.getAttribute("","SECURITY-ACCESS-LEVEL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText7(v);
                        state = 21;
                        continue;
                    }
                    state = 21;
                    continue;
                case 21:
                    attIdx = context.getAttribute("","SEMANTIC");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText6(v);
                        state = 24;
                        continue;
                    }
                    state = 24;
                    continue;
                case 26:
                    // Closing SHORT-NAME pops the attributes pushed in state 24 and moves to state
                    // 27, where LONG-NAME may follow.
                    if(("SHORT-NAME" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 27;
                        return;
                    }
                    break;
                case 27:
                    // An end tag while LONG-NAME could still start means it was omitted. The
                    // machine skips to 33 and keeps going through the optional children until a
                    // state accepts the event.
                    state = 33;
                    continue;
                case 28:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 31:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 32:
                    // The LONG-NAME child has finished, so its pushed attributes are released and
                    // DESC becomes possible.
                    if(("LONG-NAME" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 33;
                        return;
                    }
                    break;
                case 33:
                    state = 36;
                    continue;
                case 34:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // An empty DESC element still gets a DESCRIPTIONImpl: the child is created on
                    // the end tag, and once it hands back, state 35 consumes the closing DESC.
                    _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                case 35:
                    if(("DESC" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 36;
                        return;
                    }
                    break;
                case 36:
                    state = 39;
                    continue;
                case 37:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // An empty ADMIN-DATA likewise creates its child on the end tag, so _ADMINDATA
                    // is non-null whenever the element appeared.
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 38:
                    if(("ADMIN-DATA" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 39;
                        return;
                    }
                    break;
                case 39:
                    state = 42;
                    continue;
                case 40:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 41:
                    if(("" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 42;
                        return;
                    }
                    break;
                case 42:
                    state = 45;
                    continue;
                case 43:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // Closing COMPARAM-REFS before any COMPARAM-REF breaks to the superclass. An
                    // empty list element is not accepted, unlike an empty DESC.
                    break;
                case 44:
                    if(("COMPARAM-REFS" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 45;
                        return;
                    }
                    break;
                case 45:
                    state = 48;
                    continue;
                case 46:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // FUNCT-CLASS-REFS also needs at least one entry before its closing tag.
                    break;
                case 47:
                    if(("FUNCT-CLASS-REFS" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 48;
                        return;
                    }
                    break;
                case 49:
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // An AUDIENCE element with neither attributes nor content still creates
                    // AUDIENCEImpl on the end tag, so a present AUDIENCE always yields a child
                    // object.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromLeaveElement(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 50:
                    // The closing AUDIENCE tag releases its attributes and moves to state 51,
                    // where PROTOCOL-SNREFS may start.
                    if(("AUDIENCE" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 51;
                        return;
                    }
                    break;
                case 51:
                    state = 57;
                    continue;
                case 52:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // An empty PROTOCOL-SNREFS element is rejected through the superclass, as with
                    // the other reference lists.
                    break;
                case 56:
                    if(("PROTOCOL-SNREFS" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 57;
                        return;
                    }
                    break;
                case 57:
                    state = 60;
                    continue;
                case 58:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 59:
                    if(("RELATED-DIAG-COMM-REFS" == __local)&&("" == __uri)) {
                        context.popAttributes();
                        state = 60;
                        return;
                    }
                    break;
                case 60:
                    // The closing DIAG-COMM tag arrives here after all optional children are
                    // passed. It is handed to the parent together with control.
                    revertToParentFromLeaveElement(__uri, __local, __qname);
                    return;
                case 66:
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    // The same empty-AUDIENCE handling as state 49, used after an xsi:type has
                    // already been consumed.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromLeaveElement(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 78:
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveElement(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 81:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(__uri, __local, __qname);
                        return;
                    }
                    _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveElement(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                }
                break;
            }
            // Any end tag no state accepted ends up with the superclass.
            super.leaveElement(__uri,__local,__qname);
        }


        /**
         * This path is taken when an attribute arrives as its own events, for example when
         * consumeAttribute replays it. The state then steps to the one above, and handleText
         * supplies the value. For DIAGNOSTIC-CLASS this goes 0 to 1 here, 1 to 2 in handleText,
         * and 2 to 3 in leaveAttribute.
         */
        public void enterAttribute(String __uri, String __local, String __qname)
            throws org.xml.sax.SAXException
        {
            while( true ) {
                switch( state ) {
                case 0:
                    if(("DIAGNOSTIC-CLASS" == __local)&&("" == __uri)) {
                        state = 1;
                        return;
                    }
                    // A different attribute in state 0 means DIAGNOSTIC-CLASS is absent, so the
                    // same attribute is re-tested against state 3.
                    state = 3;
                    continue;
                case 3:
                    if(("" == __local)&&("" == __uri)) {
                        state = 4;
                        return;
                    }
                    // Only the identifier attribute is accepted in state 3. Anything else goes to
                    // the superclass, matching the required-attribute rule in enterElement.
                    break;
                case 6:
                    if(("IS-EXECUTABLE" == __local)&&("" == __uri)) {
                        state = 7;
                        return;
                    }
                    state = 9;
                    continue;
                case 9:
                    if(("IS-FINAL" == __local)&&("" == __uri)) {
                        state = 10;
                        return;
                    }
                    state = 12;
                    continue;
                case 12:
                    if(("IS-MANDATORY" == __local)&&("" == __uri)) {
                        state = 13;
                        return;
                    }
                    state = 15;
                    continue;
                case 15:
                    if(("" == __local)&&("" == __uri)) {
                        state = 16;
                        return;
                    }
                    state = 18;
                    continue;
                case 18:
                    if(("SECURITY-ACCESS-LEVEL" == __local)&&("" == __uri)) {
                        state = 19;
                        return;
                    }
                    state = 21;
                    continue;
                case 21:
                    if(("SEMANTIC" == __local)&&("" == __uri)) {
                        state = 22;
                        return;
                    }
                    state = 24;
                    continue;
                case 27:
                    state = 33;
                    continue;
                case 28:
                    if(("" == __local)&&("" == __uri)) {
                        _LONGNAME = (TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class,32,__uri, __local, __qname);
                        return;
                    }
                    // An xsi:type on LONG-NAME moves to state 29. Its text is read in handleText,
                    // and leaveAttribute state 30 then continues at 31.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 29;
                        return;
                    }
                    break;
                case 31:
                    if(("" == __local)&&("" == __uri)) {
                        _LONGNAME = (TEXTImpl) spawnChildFromEnterAttribute(TEXTImpl.class,32,__uri, __local, __qname);
                        return;
                    }
                    break;
                case 33:
                    state = 36;
                    continue;
                case 34:
                    if(("" == __local)&&("" == __uri)) {
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                        return;
                    }
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 79;
                        return;
                    }
                    // Any other attribute on DESC starts the DESCRIPTIONImpl child, which receives
                    // the attribute itself.
                    _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                case 36:
                    state = 39;
                    continue;
                case 37:
                    // xsi:type on ADMIN-DATA leads through states 76 and 77 to 78. Every other
                    // attribute is given to a new ADMINDATAImpl.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 76;
                        return;
                    }
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 39:
                    state = 42;
                    continue;
                case 40:
                    // xsi:type on the SDGS child leads through 73 and 74 to 75.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 73;
                        return;
                    }
                    break;
                case 42:
                    state = 45;
                    continue;
                case 43:
                    // xsi:type on COMPARAM-REFS leads through 70 and 71 to 72; other attributes
                    // are rejected through the superclass.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 70;
                        return;
                    }
                    break;
                case 45:
                    state = 48;
                    continue;
                case 46:
                    // xsi:type on FUNCT-CLASS-REFS leads through 67 and 68 to 69.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 67;
                        return;
                    }
                    break;
                case 49:
                    // Each of the five IS-* attributes creates AUDIENCEImpl and hands it the
                    // attribute, with parsing resuming at state 50. The child therefore receives
                    // the attribute as its first event.
                    if(("IS-AFTERMARKET" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-AFTERSALES" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-DEVELOPMENT" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-MANUFACTURING" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-SUPPLIER" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    // xsi:type on AUDIENCE is read through states 64 and 65 before the IS-*
                    // attributes are handled in state 66.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 64;
                        return;
                    }
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 51:
                    state = 57;
                    continue;
                case 52:
                    // xsi:type on PROTOCOL-SNREFS passes through states 53 and 54 to 55.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 53;
                        return;
                    }
                    break;
                case 57:
                    state = 60;
                    continue;
                case 58:
                    // xsi:type on RELATED-DIAG-COMM-REFS passes through states 61 and 62 to 63.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 61;
                        return;
                    }
                    break;
                case 60:
                    // An attribute event after all children belongs to the parent and is passed
                    // back with control.
                    revertToParentFromEnterAttribute(__uri, __local, __qname);
                    return;
                case 66:
                    if(("IS-AFTERMARKET" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-AFTERSALES" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-DEVELOPMENT" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-MANUFACTURING" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    if(("IS-SUPPLIER" == __local)&&("" == __uri)) {
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                        return;
                    }
                    // After xsi:type, any attribute on AUDIENCE starts the child, whether or not
                    // it is one of the five named ones.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromEnterAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 78:
                    // After an xsi:type on ADMIN-DATA, every further attribute starts
                    // ADMINDATAImpl.
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromEnterAttribute(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 81:
                    if(("" == __local)&&("" == __uri)) {
                        _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                        return;
                    }
                    _DESC = (DESCRIPTIONImpl) spawnChildFromEnterAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                }
                break;
            }
            // An attribute that no state accepts is given to the superclass.
            super.enterAttribute(__uri,__local,__qname);
        }


        /**
         * Two kinds of case appear here. States 0 to 21 again eat pending attributes from the
         * context. The states one below each multiple of 3 confirm that the closing attribute has
         * the expected name before advancing; for example, state 8 closes IS-EXECUTABLE and moves
         * to 9.
         */
        public void leaveAttribute(String __uri, String __local, String __qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while( true ) {
                switch( state ) {
                case 0:
                    attIdx = context.getAttribute("","DIAGNOSTIC-CLASS");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText5(v);
                        state = 3;
                        continue;
                    }
                    state = 3;
                    continue;
                case 2:
                    // Closing DIAGNOSTIC-CLASS after its text was taken in state 1 completes the
                    // separate-event path and leads to the identifier check.
                    if(("DIAGNOSTIC-CLASS" == __local)&&("" == __uri)) {
                        state = 3;
                        return;
                    }
                    break;
                case 3:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText1(v);
                        state = 6;
                        continue;
                    }
                    break;
                case 5:
                    if(("" == __local)&&("" == __uri)) {
                        state = 6;
                        return;
                    }
                    break;
                case 6:
                    attIdx = context.getAttribute("","IS-EXECUTABLE");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText4(v);
                        state = 9;
                        continue;
                    }
                    state = 9;
                    continue;
                case 8:
                    // IS-EXECUTABLE's separate-event path ends here, and the next state tests
                    // IS-FINAL.
                    if(("IS-EXECUTABLE" == __local)&&("" == __uri)) {
                        state = 9;
                        return;
                    }
                    break;
                case 9:
                    attIdx = context.getAttribute("","IS-FINAL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText3(v);
                        state = 12;
                        continue;
                    }
                    state = 12;
                    continue;
                case 11:
                    // The end of IS-FINAL leads to the IS-MANDATORY check in state 12.
                    if(("IS-FINAL" == __local)&&("" == __uri)) {
                        state = 12;
                        return;
                    }
                    break;
                case 12:
                    attIdx = context.getAttribute("","IS-MANDATORY");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText8(v);
                        state = 15;
                        continue;
                    }
                    state = 15;
                    continue;
                case 14:
                    if(("IS-MANDATORY" == __local)&&("" == __uri)) {
                        state = 15;
                        return;
                    }
                    break;
                case 15:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText2(v);
                        state = 18;
                        continue;
                    }
                    state = 18;
                    continue;
                case 17:
                    if(("" == __local)&&("" == __uri)) {
                        state = 18;
                        return;
                    }
                    break;
                case 18:
                    attIdx = context.getAttribute("","SECURITY-ACCESS-LEVEL");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText7(v);
                        state = 21;
                        continue;
                    }
                    state = 21;
                    continue;
                case 20:
                    // The end of SECURITY-ACCESS-LEVEL leads to the SEMANTIC check in state 21.
                    if(("SECURITY-ACCESS-LEVEL" == __local)&&("" == __uri)) {
                        state = 21;
                        return;
                    }
                    break;
                case 21:
                    attIdx = context.getAttribute("","SEMANTIC");
                    if( attIdx >= 0 ) {
                        String v = context.eatAttribute(attIdx);
                        eatText6(v);
                        state = 24;
                        continue;
                    }
                    state = 24;
                    continue;
                case 23:
                    // Closing SEMANTIC finishes the attributes, and state 24 then expects
                    // SHORT-NAME.
                    if(("SEMANTIC" == __local)&&("" == __uri)) {
                        state = 24;
                        return;
                    }
                    break;
                case 27:
                    state = 33;
                    continue;
                case 28:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 30:
                    // The end of the xsi:type on LONG-NAME moves to state 31, where the element's
                    // content may begin.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 31;
                        return;
                    }
                    break;
                case 31:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 33:
                    state = 36;
                    continue;
                case 34:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    // A closing attribute on DESC with no type attribute pending starts the
                    // DESCRIPTIONImpl child on this event.
                    _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                case 36:
                    state = 39;
                    continue;
                case 37:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    // Any closing attribute on ADMIN-DATA without xsi:type starts ADMINDATAImpl.
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 39:
                    state = 42;
                    continue;
                case 40:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 42:
                    state = 45;
                    continue;
                case 43:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 45:
                    state = 48;
                    continue;
                case 46:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 49:
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    // Closing an attribute on AUDIENCE when none of the IS-* or type attributes
                    // are pending still starts AUDIENCEImpl, resuming at 50.
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromLeaveAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 51:
                    state = 57;
                    continue;
                case 52:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 54:
                    // The end of the xsi:type on PROTOCOL-SNREFS moves to state 55, where
                    // PROTOCOL-SNREF is expected.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 55;
                        return;
                    }
                    break;
                case 57:
                    state = 60;
                    continue;
                case 58:
                    attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    break;
                case 60:
                    // After all children, closing attributes belong to the parent handler.
                    revertToParentFromLeaveAttribute(__uri, __local, __qname);
                    return;
                case 62:
                    // The end of the xsi:type on RELATED-DIAG-COMM-REFS moves to state 63.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 63;
                        return;
                    }
                    break;
                case 65:
                    // The end of the xsi:type on AUDIENCE moves to state 66, where the IS-*
                    // attributes are still consumed.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 66;
                        return;
                    }
                    break;
                case 66:
                    attIdx = context.getAttribute("","IS-AFTERMARKET");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-AFTERSALES");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-DEVELOPMENT");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-MANUFACTURING");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    attIdx = context.getAttribute("","IS-SUPPLIER");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    _AUDIENCE = (AUDIENCEImpl) spawnChildFromLeaveAttribute(AUDIENCEImpl.class,50,__uri, __local, __qname);
                    return;
                case 68:
                    // The end of the xsi:type on FUNCT-CLASS-REFS moves to state 69.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 69;
                        return;
                    }
                    break;
                case 71:
                    // The end of the xsi:type on COMPARAM-REFS moves to state 72.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 72;
                        return;
                    }
                    break;
                case 74:
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 75;
                        return;
                    }
                    break;
                case 77:
                    // The end of the xsi:type on ADMIN-DATA moves to state 78, where any event
                    // starts the child.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 78;
                        return;
                    }
                    break;
                case 78:
                    _ADMINDATA = (ADMINDATAImpl) spawnChildFromLeaveAttribute(ADMINDATAImpl.class,38,__uri, __local, __qname);
                    return;
                case 80:
                    // The end of the xsi:type on DESC moves to state 81.
                    if(("type" == __local)&&("http://www.w3.org/2001/XMLSchema-instance" == __uri)) {
                        state = 81;
                        return;
                    }
                    break;
                case 81:
                    attIdx = context.getAttribute("","");
                    if( attIdx >= 0 ) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(__uri, __local, __qname);
                        return;
                    }
                    _DESC = (DESCRIPTIONImpl) spawnChildFromLeaveAttribute(DESCRIPTIONImpl.class,35,__uri, __local, __qname);
                    return;
                }
                break;
            }
            // Closing attributes that match no case go to the superclass.
            super.leaveAttribute(__uri,__local,__qname);
        }


        /**
         * The whole loop runs inside a RuntimeException handler, so a failure while dispatching
         * text, including inside spawned children, is reported through
         * handleUnexpectedTextException with the offending value.
         */
        public void handleText(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                while( true ) {
                    switch( state ) {
                    case 0:
                        attIdx = context.getAttribute("","DIAGNOSTIC-CLASS");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText5(v);
                            state = 3;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 1:
                        // In state 1 the text is the DIAGNOSTIC-CLASS value that arrived as
                        // separate events. It is stored, and state 2 waits for the attribute's
                        // end.
                        eatText5(value);
                        state = 2;
                        return;
                    case 3:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue;
                        }
                        // A missing identifier in state 3 makes text return silently here, whereas
                        // enterElement and leaveElement pass the same situation to the superclass.
                        return;
                    case 4:
                        eatText1(value);
                        state = 5;
                        return;
                    case 6:
                        attIdx = context.getAttribute("","IS-EXECUTABLE");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 9;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        eatText4(value);
                        state = 8;
                        return;
                    case 9:
                        attIdx = context.getAttribute("","IS-FINAL");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 12;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        eatText3(value);
                        state = 11;
                        return;
                    case 12:
                        attIdx = context.getAttribute("","IS-MANDATORY");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText8(v);
                            state = 15;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 13:
                        eatText8(value);
                        state = 14;
                        return;
                    case 15:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 18;
                            continue;
                        }
                        state = 18;
                        continue;
                    case 16:
                        eatText2(value);
                        state = 17;
                        return;
                    case 18:
                        attIdx = context.getAttribute("","SECURITY-ACCESS-LEVEL");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText7(v);
                            state = 21;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 19:
                        eatText7(value);
                        state = 20;
                        return;
                    case 21:
                        attIdx = context.getAttribute("","SEMANTIC");
                        if( attIdx >= 0 ) {
                            String v = context.eatAttribute(attIdx);
                            eatText6(v);
                            state = 24;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 22:
                        eatText6(value);
                        state = 23;
                        return;
                    case 25:
                        // SHORT-NAME's content is stored directly by eatText9 rather than through
                        // a child object. State 26 then waits for the closing tag, and any further
                        // text in state 26 reaches the default branch.
                        eatText9(value);
                        state = 26;
                        return;
                    case 27:
                        state = 33;
                        continue;
                    case 28:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // Text directly inside LONG-NAME creates TEXTImpl, which receives the
                        // text. Parsing resumes at state 32 on the closing LONG-NAME.
                        _LONGNAME = (TEXTImpl) spawnChildFromText(TEXTImpl.class,32,value);
                        return;
                    case 29:
                        // The xsi:type value itself is not stored anywhere. The state only
                        // advances so that leaveAttribute can close the type attribute.
                        state = 30;
                        return;
                    case 31:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        _LONGNAME = (TEXTImpl) spawnChildFromText(TEXTImpl.class,32,value);
                        return;
                    case 33:
                        state = 36;
                        continue;
                    case 34:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // Text inside DESC with no pending attribute starts DESCRIPTIONImpl and
                        // hands it the text.
                        _DESC = (DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class,35,value);
                        return;
                    case 36:
                        state = 39;
                        continue;
                    case 37:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // Text inside ADMIN-DATA starts ADMINDATAImpl in the same way, with resume
                        // state 38.
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class,38,value);
                        return;
                    case 39:
                        state = 42;
                        continue;
                    case 40:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // In the list-type states 40, 43, 46, 52 and 58, text with no pending
                        // xsi:type is dropped by returning without a child being created.
                        return;
                    case 42:
                        state = 45;
                        continue;
                    case 43:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    case 45:
                        state = 48;
                        continue;
                    case 46:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    case 49:
                        attIdx = context.getAttribute("","IS-AFTERMARKET");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-AFTERSALES");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-DEVELOPMENT");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-MANUFACTURING");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-SUPPLIER");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // Text directly inside AUDIENCE with no pending attribute starts
                        // AUDIENCEImpl.
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromText(AUDIENCEImpl.class,50,value);
                        return;
                    case 51:
                        state = 57;
                        continue;
                    case 52:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    case 53:
                        // As with the other type states, the PROTOCOL-SNREFS xsi:type text is
                        // discarded and only the state moves.
                        state = 54;
                        return;
                    case 57:
                        state = 60;
                        continue;
                    case 58:
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance","type");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        return;
                    case 60:
                        // Text after all children belongs to the parent and is passed back with
                        // control.
                        revertToParentFromText(value);
                        return;
                    case 61:
                        state = 62;
                        return;
                    case 64:
                        state = 65;
                        return;
                    case 66:
                        attIdx = context.getAttribute("","IS-AFTERMARKET");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-AFTERSALES");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-DEVELOPMENT");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-MANUFACTURING");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        attIdx = context.getAttribute("","IS-SUPPLIER");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        _AUDIENCE = (AUDIENCEImpl) spawnChildFromText(AUDIENCEImpl.class,50,value);
                        return;
                    case 67:
                        state = 68;
                        return;
                    case 70:
                        state = 71;
                        return;
                    case 73:
                        state = 74;
                        return;
                    case 76:
                        state = 77;
                        return;
                    case 78:
                        // After an xsi:type on ADMIN-DATA, text also starts the ADMINDATAImpl
                        // child.
                        _ADMINDATA = (ADMINDATAImpl) spawnChildFromText(ADMINDATAImpl.class,38,value);
                        return;
                    case 79:
                        state = 80;
                        return;
                    case 81:
                        attIdx = context.getAttribute("","");
                        if( attIdx >= 0 ) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return;
                        }
                        // After an xsi:type on DESC, text starts DESCRIPTIONImpl, converging with
                        // the untyped path on resume state 35.
                        _DESC = (DESCRIPTIONImpl) spawnChildFromText(DESCRIPTIONImpl.class,35,value);
                        return;
                    default:
                        // Text arriving in any state without its own case is dropped without an
                        // error.
                        return;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure while handling text is reported with the text that caused it,
                // instead of propagating as an unchecked exception.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText9(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                // The SHORT-NAME text is kept exactly as delivered, with no whitespace collapsing,
                // unlike the boolean, long and identifier values.
                _SHORTNAME = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
