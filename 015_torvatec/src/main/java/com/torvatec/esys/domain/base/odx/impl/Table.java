/*
 * Keeps a two-way registry between XML element names and the implementation classes that represent
 * them. The static initializer fills two maps through add, which stores each name-to-class pair in
 * both directions. After that, lookup0 turns a textual qualified name into a QName, resolving it
 * against an UnmarshallingContext, and returns the registered class. reverseLookup0 goes the other
 * way, from an object's runtime class back to its element name. Nothing in this class changes the
 * maps once the class is initialized, so both methods only read them, and an unregistered name or
 * class yields null from the map lookup.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.sun.xml.bind.ProxyGroup;
import com.sun.xml.bind.WhiteSpaceProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

/**
   * Runtime table
   */
public class Table {
    /**
     * Maps each QName to its implementation Class. The map is declared raw, so lookup0 casts the
     * value it gets back. QName equality compares the namespace URI and the local part but not the
     * prefix, so the same entry is found whatever prefix the literal uses, as long as it resolves
     * to the same namespace. This declaration and the next must come before the static block,
     * because Java runs static initializers in textual order. If the block came first, add would
     * call put on a null map and class initialization would fail.
     */
    private static final Map table = new HashMap();
    /**
     * Inverse of table, keyed by Class and valued by QName. Class objects compare by identity, so
     * only the exact registered class matches. A subclass of a registered class, or the same class
     * loaded by another class loader, finds nothing and makes reverseLookup0 return null.
     */
    private static final Map reverseTable = new HashMap();


    /**
       * Perform lookup operation
       */
    public static final Class lookup0(String literal,UnmarshallingContext ctxt) {
        // The literal is whitespace-collapsed before parsing: leading and trailing whitespace is
        // removed and internal runs become one space, so "  DIAG-SERVICE\n" becomes
        // "DIAG-SERVICE". parseQName then splits off any prefix and resolves it through ctxt,
        // which serves as the namespace context; an unprefixed name takes the context's default
        // namespace. Nearly every key lives in the empty namespace, so "DIAG-SERVICE" yields
        // DIAGSERVICEImpl only while the default namespace is empty. Under a non-empty default the
        // parsed QName differs from the key and the result is null. The anyType entry instead
        // needs a prefix bound to the XML Schema namespace, as in "xs:anyType".
        return (Class)table.get(DatatypeConverter.parseQName(WhiteSpaceProcessor.collapse(WhiteSpaceProcessor.collapse(literal)),ctxt));
    }


    /**
       * Perform reverse lookup operation
       */
    public static final QName reverseLookup0(Object o) {
        // The object is first passed through ProxyGroup.blindWrap with ValidatableObject as the
        // target interface. The runtime class of whatever that call returns is then the key into
        // reverseTable. The lookup succeeds only when that class is one of those registered below;
        // for example, an SDGTypeImpl instance yields the QName with local part SDG in the empty
        // namespace. Any other class gives null, which callers must be ready to handle.
        return (QName)reverseTable.get(ProxyGroup.blindWrap(o,ValidatableObject.class,null).getClass());
    }

    static {
        // Each call registers one element name with its implementation class, and add puts the
        // pair into both maps. Names are in the empty namespace unless noted. The order of the
        // calls makes no difference unless the same name or class appears twice. In that case the
        // later call overwrites the entry in the map keyed by the repeated value, and the earlier
        // pair's other direction stays in place.
        add(new QName("","SESSIONS"),SESSIONSImpl.class);
        add(new QName("","SECURITY"),SECURITYImpl.class);
        add(new QName("","INFO-COMPONENT-REFS"),INFOCOMPONENTREFSImpl.class);
        add(new QName("","UNIT-REFS"),UNITREFSImpl.class);
        add(new QName("","PARENT-REFS"),PARENTREFSImpl.class);
        add(new QName("","ECU-VARIANT-PATTERNS"),ECUVARIANTPATTERNSImpl.class);
        add(new QName("","IMPORT-REFS"),IMPORTREFSImpl.class);
        add(new QName("","FUNCT-CLASS-REFS"),FUNCTCLASSREFSImpl.class);
        add(new QName("","VARIABLE-GROUPS"),VARIABLEGROUPSImpl.class);
        add(new QName("","TABLE-ROW"),TABLEROWImpl.class);
        add(new QName("","VEHICLE-CONNECTOR"),VEHICLECONNECTORImpl.class);
        add(new QName("","TABLES"),TABLESImpl.class);
        add(new QName("","TEAM-MEMBER"),TEAMMEMBERImpl.class);
        add(new QName("","COMPLEX-DOP"),COMPLEXDOPImpl.class);
        add(new QName("","MULTIPLE-ECU-JOB"),MULTIPLEECUJOBImpl.class);
        add(new QName("","MATCHING-COMPONENT"),MATCHINGCOMPONENTImpl.class);
        add(new QName("","RELATED-DIAG-COMM-REFS"),RELATEDDIAGCOMMREFSImpl.class);
        add(new QName("","DYN-END-DOP-REF"),DYNENDDOPREFImpl.class);
        add(new QName("","RELATED-DIAG-COMM-REF"),RELATEDDIAGCOMMREFImpl.class);
        add(new QName("","DIAG-SERVICE"),DIAGSERVICEImpl.class);
        add(new QName("","COMPANY-REVISION-INFOS"),COMPANYREVISIONINFOSImpl.class);
        add(new QName("","LEADING-LENGTH-INFO-TYPE"),LEADINGLENGTHINFOTYPEImpl.class);
        add(new QName("","VEHICLE-CONNECTORS"),VEHICLECONNECTORSImpl.class);
        add(new QName("","DYN-DEFINED-SPEC"),DYNDEFINEDSPECImpl.class);
        add(new QName("","FUNCT-CLASSS"),FUNCTCLASSSImpl.class);
        // Local parts are matched case-sensitively, so this lowercase p is its own key. A literal
        // "P" would not find PImpl, and lookup0 would return null for it.
        add(new QName("","p"),PImpl.class);
        add(new QName("","CASES"),CASESImpl.class);
        add(new QName("","COMPU-RATIONAL-COEFFS"),COMPURATIONALCOEFFSImpl.class);
        add(new QName("","FLASHDATAS"),FLASHDATASImpl.class);
        add(new QName("","LOGICAL-LINK"),LOGICALLINKImpl.class);
        add(new QName("","DTCS"),DTCSImpl.class);
        add(new QName("","LOGICAL-LINK-REFS"),LOGICALLINKREFSImpl.class);
        add(new QName("","OWN-IDENT"),OWNIDENTImpl.class);
        add(new QName("","DIAG-LAYER"),DIAGLAYERImpl.class);
        add(new QName("","STRUCTURES"),STRUCTURESImpl.class);
        add(new QName("","PROTOCOL-REF"),PROTOCOLREFImpl.class);
        add(new QName("","SIZEDEF-FILTER"),SIZEDEFFILTERImpl.class);
        add(new QName("","ECU-MEM"),ECUMEMImpl.class);
        add(new QName("","NOT-INHERITED-DIAG-COMM"),NOTINHERITEDDIAGCOMMImpl.class);
        add(new QName("","ECU-SHARED-DATA"),ECUSHAREDDATAImpl.class);
        add(new QName("","MODIFICATIONS"),MODIFICATIONSImpl.class);
        add(new QName("","ECU-PROXY-REFS"),ECUPROXYREFSImpl.class);
        add(new QName("","SNREF"),SNREFImpl.class);
        add(new QName("","MULTIPLE-ECU-JOBS"),MULTIPLEECUJOBSImpl.class);
        add(new QName("","MEM"),MEMImpl.class);
        add(new QName("","PROTOCOL-SNREFS"),PROTOCOLSNREFSImpl.class);
        add(new QName("","INFO-COMPONENTS"),INFOCOMPONENTSImpl.class);
        add(new QName("","ECU-GROUP"),ECUGROUPImpl.class);
        add(new QName("","NEG-OUTPUT-PARAMS"),NEGOUTPUTPARAMSImpl.class);
        // Mixed-case names such as Flow, and Block and Inline further down, must appear in exactly
        // this case in the literal passed to lookup0. Collapsing whitespace does not change letter
        // case.
        add(new QName("","Flow"),FlowImpl.class);
        add(new QName("","PROJECT-IDENT"),PROJECTIDENTImpl.class);
        add(new QName("","XDOC"),XDOCImpl.class);
        add(new QName("","FLASH-CLASS"),FLASHCLASSImpl.class);
        add(new QName("","TEAM-MEMBERS"),TEAMMEMBERSImpl.class);
        add(new QName("","UNION-VALUE"),UNIONVALUEImpl.class);
        add(new QName("","DYN-ID-DEF-MODE-INFO"),DYNIDDEFMODEINFOImpl.class);
        add(new QName("","DYNAMIC-ENDMARKER-FIELD"),DYNAMICENDMARKERFIELDImpl.class);
        add(new QName("","VEHICLE-CONNECTOR-PIN-REFS"),VEHICLECONNECTORPINREFSImpl.class);
        add(new QName("","TABLE-KEY"),TABLEKEYImpl.class);
        add(new QName("","INPUT-PARAMS"),INPUTPARAMSImpl.class);
        add(new QName("","OWN-IDENTS"),OWNIDENTSImpl.class);
        add(new QName("","COMM-RELATIONS"),COMMRELATIONSImpl.class);
        add(new QName("","DIAG-LAYER-REFS"),DIAGLAYERREFSImpl.class);
        add(new QName("","ECU-MEM-CONNECTOR"),ECUMEMCONNECTORImpl.class);
        add(new QName("","STATIC-FIELDS"),STATICFIELDSImpl.class);
        add(new QName("","SINGLE-ECU-JOB"),SINGLEECUJOBImpl.class);
        add(new QName("","POSITIONABLE-PARAM"),POSITIONABLEPARAMImpl.class);
        add(new QName("","COMPANY-DATAS"),COMPANYDATASImpl.class);
        add(new QName("","PARAMS"),PARAMSImpl.class);
        add(new QName("","LAYER-REFS"),LAYERREFSImpl.class);
        add(new QName("","SDG-CAPTION"),SDGCAPTIONImpl.class);
        add(new QName("","PHYS-SEGMENT"),PHYSSEGMENTImpl.class);
        add(new QName("","ECU-PROXY"),ECUPROXYImpl.class);
        add(new QName("","DATABLOCK"),DATABLOCKImpl.class);
        add(new QName("","POS-RESPONSE-REFS"),POSRESPONSEREFSImpl.class);
        add(new QName("","OEM"),OEMImpl.class);
        add(new QName("","DYNAMIC-LENGTH-FIELD"),DYNAMICLENGTHFIELDImpl.class);
        add(new QName("","AUDIENCE"),AUDIENCEImpl.class);
        add(new QName("","OUTPUT-PARAMS"),OUTPUTPARAMSImpl.class);
        add(new QName("","VEHICLE-CONNECTOR-PIN"),VEHICLECONNECTORPINImpl.class);
        add(new QName("","DYNAMIC-ENDMARKER-FIELDS"),DYNAMICENDMARKERFIELDSImpl.class);
        add(new QName("","DEFAULT-CASE"),DEFAULTCASEImpl.class);
        add(new QName("","ECU-VARIANT-PATTERN"),ECUVARIANTPATTERNImpl.class);
        add(new QName("","FLASH-CLASSS"),FLASHCLASSSImpl.class);
        add(new QName("","FUNCT-CLASS"),FUNCTCLASSImpl.class);
        add(new QName("","PROG-CODES"),PROGCODESImpl.class);
        add(new QName("","RESERVED"),RESERVEDImpl.class);
        add(new QName("","DYNAMIC"),DYNAMICImpl.class);
        add(new QName("","UNIT"),UNITImpl.class);
        add(new QName("","VEHICLE-INFORMATIONS"),VEHICLEINFORMATIONSImpl.class);
        add(new QName("","IDENT-DESC"),IDENTDESCImpl.class);
        add(new QName("","END-OF-PDU-FIELDS"),ENDOFPDUFIELDSImpl.class);
        add(new QName("","COMPARAM-REFS"),COMPARAMREFSImpl.class);
        add(new QName("","NEG-OUTPUT-PARAM"),NEGOUTPUTPARAMImpl.class);
        add(new QName("","COMPU-INVERSE-VALUE"),COMPUINVERSEVALUEImpl.class);
        add(new QName("","SW-VARIABLES"),SWVARIABLESImpl.class);
        add(new QName("","UNIT-SPEC"),UNITSPECImpl.class);
        add(new QName("","PHYSICAL-VEHICLE-LINK"),PHYSICALVEHICLELINKImpl.class);
        add(new QName("","MUX"),MUXImpl.class);
        add(new QName("","COMPANY-SPECIFIC-INFO"),COMPANYSPECIFICINFOImpl.class);
        add(new QName("","MIN-MAX-LENGTH-TYPE"),MINMAXLENGTHTYPEImpl.class);
        add(new QName("","MULTIPLE-ECU-JOB-SPEC"),MULTIPLEECUJOBSPECImpl.class);
        add(new QName("","ADMIN-DATA"),ADMINDATAImpl.class);
        add(new QName("","NEG-RESPONSE"),NEGRESPONSEImpl.class);
        add(new QName("","ALL-VALUE"),ALLVALUEImpl.class);
        add(new QName("","PHYSICAL-VEHICLE-LINKS"),PHYSICALVEHICLELINKSImpl.class);
        add(new QName("","PROJECT-INFO"),PROJECTINFOImpl.class);
        add(new QName("","TARGET-ADDR-OFFSET"),TARGETADDROFFSETImpl.class);
        add(new QName("","SUPPORTED-DYN-IDS"),SUPPORTEDDYNIDSImpl.class);
        add(new QName("","CASE"),CASEImpl.class);
        add(new QName("","DOC-REVISIONS"),DOCREVISIONSImpl.class);
        add(new QName("","BASIC-STRUCTURE"),BASICSTRUCTUREImpl.class);
        add(new QName("","DTC-VALUES"),DTCVALUESImpl.class);
        add(new QName("","POS-RESPONSES"),POSRESPONSESImpl.class);
        add(new QName("","DATA-OBJECT-PROPS"),DATAOBJECTPROPSImpl.class);
        add(new QName("","SELECTION-TABLE-REFS"),SELECTIONTABLEREFSImpl.class);
        add(new QName("","OUTPUT-PARAM"),OUTPUTPARAMImpl.class);
        add(new QName("","COMPU-PHYS-TO-INTERNAL"),COMPUPHYSTOINTERNALImpl.class);
        add(new QName("","SCALE-CONSTRS"),SCALECONSTRSImpl.class);
        add(new QName("","PROTOCOLS"),PROTOCOLSImpl.class);
        add(new QName("","GLOBAL-NEG-RESPONSES"),GLOBALNEGRESPONSESImpl.class);
        add(new QName("","SCALE-CONSTR"),SCALECONSTRImpl.class);
        add(new QName("","PHYSICAL-DIMENSIONS"),PHYSICALDIMENSIONSImpl.class);
        add(new QName("","CHECKSUM"),CHECKSUMImpl.class);
        add(new QName("","NOT-INHERITED-DIAG-COMMS"),NOTINHERITEDDIAGCOMMSImpl.class);
        add(new QName("","LENGTH-KEY"),LENGTHKEYImpl.class);
        add(new QName("","PHYSICAL-DIMENSION"),PHYSICALDIMENSIONImpl.class);
        add(new QName("","ECU-GROUPS"),ECUGROUPSImpl.class);
        add(new QName("","COMPU-SCALES"),COMPUSCALESImpl.class);
        add(new QName("","SEGMENTS"),SEGMENTSImpl.class);
        add(new QName("","ENV-DATA-DESC"),ENVDATADESCImpl.class);
        add(new QName("","ECU-VARIANT"),ECUVARIANTImpl.class);
        add(new QName("","EXTERN-FLASHDATA"),EXTERNFLASHDATAImpl.class);
        add(new QName("","MEMBER-LOGICAL-LINK"),MEMBERLOGICALLINKImpl.class);
        add(new QName("","MUXS"),MUXSImpl.class);
        add(new QName("","COMPU-CONST"),COMPUCONSTImpl.class);
        // The element SDG maps to SDGTypeImpl rather than to a class named after the element
        // alone. reverseLookup0 on an SDGTypeImpl instance still returns SDG, because add wrote
        // both directions.
        add(new QName("","SDG"),SDGTypeImpl.class);
        add(new QName("","PARAM"),PARAMImpl.class);
        add(new QName("","PROTOCOL"),PROTOCOLImpl.class);
        add(new QName("","COMM-RELATION"),COMMRELATIONImpl.class);
        add(new QName("","END-OF-PDU-FIELD"),ENDOFPDUFIELDImpl.class);
        add(new QName("","POS-RESPONSE"),POSRESPONSEImpl.class);
        add(new QName("","NEG-RESPONSES"),NEGRESPONSESImpl.class);
        add(new QName("","ENV-DATA"),ENVDATAImpl.class);
        add(new QName("","COMPU-DENOMINATOR"),COMPUDENOMINATORImpl.class);
        add(new QName("","ECU-MEM-CONNECTORS"),ECUMEMCONNECTORSImpl.class);
        add(new QName("","DOC-REVISION"),DOCREVISIONImpl.class);
        add(new QName("","MATCHING-COMPONENTS"),MATCHINGCOMPONENTSImpl.class);
        add(new QName("","FUNCTIONAL-GROUPS"),FUNCTIONALGROUPSImpl.class);
        add(new QName("","MATCHING-REQUEST-PARAM"),MATCHINGREQUESTPARAMImpl.class);
        add(new QName("","LINK-COMPARAM-REFS"),LINKCOMPARAMREFSImpl.class);
        add(new QName("","VEHICLE-TYPE"),VEHICLETYPEImpl.class);
        add(new QName("","VALUE"),VALUEImpl.class);
        add(new QName("","COMPANY-DOC-INFOS"),COMPANYDOCINFOSImpl.class);
        add(new QName("","COMPANY-REVISION-INFO"),COMPANYREVISIONINFOImpl.class);
        add(new QName("","DIAG-LAYER-CONTAINER"),DIAGLAYERCONTAINERImpl.class);
        add(new QName("","FIELD"),FIELDImpl.class);
        add(new QName("","SECURITYS"),SECURITYSImpl.class);
        add(new QName("","ACCESS-LEVEL"),ACCESSLEVELImpl.class);
        add(new QName("","ECU-VARIANTS"),ECUVARIANTSImpl.class);
        add(new QName("","INTERN-FLASHDATA"),INTERNFLASHDATAImpl.class);
        add(new QName("","RELATED-DOCS"),RELATEDDOCSImpl.class);
        add(new QName("","COMPU-DEFAULT-VALUE"),COMPUDEFAULTVALUEImpl.class);
        add(new QName("","COMPANY-DOC-INFO"),COMPANYDOCINFOImpl.class);
        add(new QName("","CODED-CONST"),CODEDCONSTImpl.class);
        add(new QName("","FLASH-CLASS-REFS"),FLASHCLASSREFSImpl.class);
        add(new QName("","COMPARAMS"),COMPARAMSImpl.class);
        add(new QName("","VEHICLE-INFORMATION"),VEHICLEINFORMATIONImpl.class);
        add(new QName("","COMPU-INTERNAL-TO-PHYS"),COMPUINTERNALTOPHYSImpl.class);
        add(new QName("","LINK-COMPARAM-REF"),LINKCOMPARAMREFImpl.class);
        add(new QName("","SESSION"),SESSIONImpl.class);
        add(new QName("","EXPECTED-IDENT"),EXPECTEDIDENTImpl.class);
        add(new QName("","VEHICLE-INFO-SPEC"),VEHICLEINFOSPECImpl.class);
        add(new QName("","DATABLOCKS"),DATABLOCKSImpl.class);
        add(new QName("","STATIC-FIELD"),STATICFIELDImpl.class);
        add(new QName("","BASE-VARIANTS"),BASEVARIANTSImpl.class);
        add(new QName("","DIAG-CODED-TYPE"),DIAGCODEDTYPEImpl.class);
        add(new QName("","ACCESS-LEVELS"),ACCESSLEVELSImpl.class);
        add(new QName("","DESCRIPTION"),DESCRIPTIONImpl.class);
        add(new QName("","DATABLOCK-REFS"),DATABLOCKREFSImpl.class);
        add(new QName("","COMPARAM-REF"),COMPARAMREFImpl.class);
        add(new QName("","DIAG-COMMS"),DIAGCOMMSImpl.class);
        add(new QName("","FILTER"),FILTERImpl.class);
        add(new QName("","GATEWAY-LOGICAL-LINK"),GATEWAYLOGICALLINKImpl.class);
        add(new QName("","DYNAMIC-LENGTH-FIELDS"),DYNAMICLENGTHFIELDSImpl.class);
        add(new QName("","FUNCTIONAL-GROUP"),FUNCTIONALGROUPImpl.class);
        add(new QName("","PHYS-CONST"),PHYSCONSTImpl.class);
        add(new QName("","SWITCH-KEY"),SWITCHKEYImpl.class);
        add(new QName("","VARIABLE-GROUP"),VARIABLEGROUPImpl.class);
        // ODX likewise maps to ODXTypeImpl. lookup0 returns this class for the unprefixed literal
        // "ODX" when the context's default namespace is empty, and reverseLookup0 maps ODXTypeImpl
        // back to ODX.
        add(new QName("","ODX"),ODXTypeImpl.class);
        add(new QName("","VEHICLE-MODEL"),VEHICLEMODELImpl.class);
        add(new QName("","REQUESTS"),REQUESTSImpl.class);
        add(new QName("","MODEL-YEAR"),MODELYEARImpl.class);
        add(new QName("","UNITS"),UNITSImpl.class);
        add(new QName("","PARENT-REF"),PARENTREFImpl.class);
        add(new QName("","BASE-VARIANT"),BASEVARIANTImpl.class);
        add(new QName("","STANDARD-LENGTH-TYPE"),STANDARDLENGTHTYPEImpl.class);
        add(new QName("","FLASH"),FLASHImpl.class);
        add(new QName("","SESSION-DESCS"),SESSIONDESCSImpl.class);
        add(new QName("","FILTERS"),FILTERSImpl.class);
        add(new QName("","DIAG-VARIABLE"),DIAGVARIABLEImpl.class);
        add(new QName("","DATA-OBJECT-PROP"),DATAOBJECTPROPImpl.class);
        add(new QName("","COMPARAM"),COMPARAMImpl.class);
        add(new QName("","PARAM-LENGTH-INFO-TYPE"),PARAMLENGTHINFOTYPEImpl.class);
        add(new QName("","FUNCTIONAL-GROUP-REF"),FUNCTIONALGROUPREFImpl.class);
        add(new QName("","UNIT-GROUPS"),UNITGROUPSImpl.class);
        add(new QName("","INPUT-PARAM"),INPUTPARAMImpl.class);
        add(new QName("","ECU-SHARED-DATAS"),ECUSHAREDDATASImpl.class);
        add(new QName("","RESPONSE"),RESPONSEImpl.class);
        add(new QName("","REQUEST"),REQUESTImpl.class);
        add(new QName("","MATCHING-PARAMETERS"),MATCHINGPARAMETERSImpl.class);
        add(new QName("","ECU-MEMS"),ECUMEMSImpl.class);
        add(new QName("","CHECKSUMS"),CHECKSUMSImpl.class);
        add(new QName("","INTERNAL-CONSTR"),INTERNALCONSTRImpl.class);
        add(new QName("","ADDRDEF-FILTER"),ADDRDEFFILTERImpl.class);
        add(new QName("","VEHICLE-CONNECTOR-PINS"),VEHICLECONNECTORPINSImpl.class);
        add(new QName("","BASE-VARIANT-REF"),BASEVARIANTREFImpl.class);
        add(new QName("","LOGICAL-LINKS"),LOGICALLINKSImpl.class);
        add(new QName("","HIERARCHY-ELEMENT"),HIERARCHYELEMENTImpl.class);
        add(new QName("","SPECIAL-DATA"),SPECIALDATAImpl.class);
        add(new QName("","ENV-DATAS"),ENVDATASImpl.class);
        add(new QName("","DTC"),DTCImpl.class);
        add(new QName("","SEGMENT"),SEGMENTImpl.class);
        add(new QName("","MATCHING-PARAMETER"),MATCHINGPARAMETERImpl.class);
        add(new QName("","PROG-CODE"),PROGCODEImpl.class);
        add(new QName("","ECU-SHARED-DATA-REF"),ECUSHAREDDATAREFImpl.class);
        add(new QName("","SESSION-DESC"),SESSIONDESCImpl.class);
        // This is the only registration with a non-empty namespace URI. lookup0 finds it only when
        // the literal's prefix, or the default namespace for an unprefixed literal, resolves to
        // the XML Schema namespace. A plain "anyType" under an empty default namespace returns
        // null. reverseLookup0 on an AnyTypeImpl returns this namespaced QName.
        add(new QName("http://www.w3.org/2001/XMLSchema","anyType"),AnyTypeImpl.class);
        add(new QName("","PROJECT-INFOS"),PROJECTINFOSImpl.class);
        add(new QName("","IDENT-VALUES"),IDENTVALUESImpl.class);
        add(new QName("","DTC-DOPS"),DTCDOPSImpl.class);
        add(new QName("","ROLES"),ROLESImpl.class);
        add(new QName("","SDGS"),SDGSImpl.class);
        add(new QName("","LENGTH-DESCRIPTOR"),LENGTHDESCRIPTORImpl.class);
        add(new QName("","SIZEDEF-PHYS-SEGMENT"),SIZEDEFPHYSSEGMENTImpl.class);
        add(new QName("","AUT-METHODS"),AUTMETHODSImpl.class);
        add(new QName("","ODX-CATEGORY"),ODXCATEGORYImpl.class);
        add(new QName("","COMPU-SCALE"),COMPUSCALEImpl.class);
        add(new QName("","RELATED-DOC"),RELATEDDOCImpl.class);
        add(new QName("","EXPECTED-IDENTS"),EXPECTEDIDENTSImpl.class);
        add(new QName("","STRUCTURE"),STRUCTUREImpl.class);
        add(new QName("","POS-OFFSET"),POSOFFSETImpl.class);
        add(new QName("","NEG-RESPONSE-REFS"),NEGRESPONSEREFSImpl.class);
        add(new QName("","TABLE-ENTRY"),TABLEENTRYImpl.class);
        add(new QName("","INFO-COMPONENT"),INFOCOMPONENTImpl.class);
        add(new QName("","ADDRDEF-PHYS-SEGMENT"),ADDRDEFPHYSSEGMENTImpl.class);
        add(new QName("","DYN-ID-DEF-MODE-INFOS"),DYNIDDEFMODEINFOSImpl.class);
        add(new QName("","DTC-DOP"),DTCDOPImpl.class);
        add(new QName("","MODIFICATION"),MODIFICATIONImpl.class);
        add(new QName("","UNIT-GROUP"),UNITGROUPImpl.class);
        add(new QName("","SYSTEM"),SYSTEMImpl.class);
        add(new QName("","GLOBAL-NEG-RESPONSE"),GLOBALNEGRESPONSEImpl.class);
        add(new QName("","NEG-OFFSET"),NEGOFFSETImpl.class);
        add(new QName("","PHYSICAL-TYPE"),PHYSICALTYPEImpl.class);
        add(new QName("","NOT-INHERITED-VARIABLES"),NOTINHERITEDVARIABLESImpl.class);
        add(new QName("","COMPU-METHOD"),COMPUMETHODImpl.class);
        add(new QName("","ENV-DATA-DESCS"),ENVDATADESCSImpl.class);
        add(new QName("","COMPU-NUMERATOR"),COMPUNUMERATORImpl.class);
        // Block, like Flow and Inline, is a mixed-case key. It is distinct from any all-uppercase
        // spelling of the same word.
        add(new QName("","Block"),BlockImpl.class);
        add(new QName("","DIAG-DATA-DICTIONARY-SPEC"),DIAGDATADICTIONARYSPECImpl.class);
        add(new QName("","DIAG-VARIABLES"),DIAGVARIABLESImpl.class);
        add(new QName("","DIAG-COMM"),DIAGCOMMImpl.class);
        add(new QName("","SW-VARIABLE"),SWVARIABLEImpl.class);
        add(new QName("","COMPANY-DATA"),COMPANYDATAImpl.class);
        add(new QName("","NOT-INHERITED-VARIABLE"),NOTINHERITEDVARIABLEImpl.class);
        add(new QName("","PROJECT-IDENTS"),PROJECTIDENTSImpl.class);
        add(new QName("","FLASHDATA"),FLASHDATAImpl.class);
        add(new QName("","DOP-BASE"),DOPBASEImpl.class);
        // The element TABLE maps to TABLEImpl, which is a different class from this registry
        // class. A lookup of "TABLE" never returns Table itself.
        add(new QName("","TABLE"),TABLEImpl.class);
        add(new QName("","TABLE-STRUCT"),TABLESTRUCTImpl.class);
        add(new QName("","ODXLINK"),ODXLINKImpl.class);
        // Inline is matched exactly as written, so "INLINE" or "inline" would return null from
        // lookup0.
        add(new QName("","Inline"),InlineImpl.class);
        add(new QName("","GATEWAY-LOGICAL-LINK-REFS"),GATEWAYLOGICALLINKREFSImpl.class);
        add(new QName("","PHYS-SEGMENTS"),PHYSSEGMENTSImpl.class);
        add(new QName("","DETERMINE-NUMBER-OF-ITEMS"),DETERMINENUMBEROFITEMSImpl.class);
        add(new QName("","IDENT-DESCS"),IDENTDESCSImpl.class);
        add(new QName("","PHYS-MEM"),PHYSMEMImpl.class);
        // This is the last registration. Once the static block completes, both maps hold their
        // full contents. add is private and is called only from this block, so the maps are not
        // filled any further after class initialization.
        add(new QName("","COMPARAM-SPEC"),COMPARAMSPECImpl.class);
    }

    /**
       * Registers a mapping from an element name to its implementation class,
       * and the reverse mapping.
       *
       * @param key qualified element name
       * @param cls target class
       */
    private static void add(Object key,Object cls) {
        // The key is stored exactly as given, and the parameters are typed Object, so the maps
        // accept any value. lookup0 can only match QName keys, because it searches with a QName.
        // reverseLookup0 can only match Class keys, because it searches with a Class.
        table.put(key,cls);
        // Storing the inverse pair here is what lets reverseLookup0 return the element name for
        // every class registered through add. If one name were registered for two classes, both
        // classes would map back to that name, while table would keep only the later class.
        reverseTable.put(cls,key);
    }

}
