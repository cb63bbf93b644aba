/*
 * Maps XML element and type names to the implementation classes that represent them, and maps
 * those classes back to their names. Two static hash maps are filled once, in the class's static
 * initializer. Each entry is added through add, which writes the QName-to-class pair and its
 * mirror in the same call. lookup0 turns a QName written as text into a class by collapsing its
 * whitespace, resolving its prefix against the unmarshalling context and reading the forward map.
 * reverseLookup0 goes the other way, from an object to the QName registered for its class, and
 * neither lookup writes to the maps.
 */
package com.torvatec.esys.domain.base.odx.impl;

import com.torvatec.esys.domain.base.odx.impl.runtime.UnmarshallingContext;
import com.torvatec.esys.domain.base.odx.impl.runtime.ValidatableObject;
import com.sun.xml.bind.ProxyGroup;

import java.util.Map;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;

/**
 * Has only static members, and its whole state is the two maps below. Both maps are complete once
 * class initialization has run, because the JVM finishes the static block before a call to lookup0
 * or reverseLookup0 from another class can proceed.
 */
public class Table {

    // Element QName to implementation class, and the reverse mapping.
    private static final Map<Object,Object> table = new java.util.HashMap<Object,Object>();
    /**
     * Keys here are Class objects, which compare by identity, so only the exact registered class
     * finds an entry and a subclass of a registered class finds nothing. This declaration must
     * stay above the static block: static initializers run top to bottom, so declaring the maps
     * after the block would leave them null when add runs and class initialization would fail.
     */
    private static final Map<Object,Object> reverseTable = new java.util.HashMap<Object,Object>();

    /**
     * Returns the class registered for a QName given in lexical form, or null when the text
     * resolves to a QName that was never added. The context supplies the prefix bindings, so the
     * same literal can give different results where different namespaces are in scope. Example:
     * with an empty default namespace, the literal " DIAG-SERVICE " is collapsed to
     * "DIAG-SERVICE", parses to the QName with no namespace and that local part, and returns
     * DIAGSERVICEImpl.class.
     */
    public static final Class lookup0(String literal, UnmarshallingContext ctxt) {
        // XML whitespace collapsing trims leading and trailing whitespace and reduces each inner
        // run of whitespace to one space, so a literal padded with newlines or tabs is reduced to
        // the bare name before it is parsed.
        literal = com.sun.xml.bind.WhiteSpaceProcessor.collapse(literal);
        // parseQName splits an optional prefix from the local part and takes the namespace URI
        // that the context binds to that prefix; an unprefixed literal gets the context's default
        // namespace. Every entry except the anyType one is registered with no namespace, so an
        // unprefixed name can match them only where the default namespace is empty. A literal that
        // is not a valid lexical QName makes parseQName throw IllegalArgumentException rather than
        // return null. A well-formed but unregistered name gives null from the map, and the cast
        // passes that null through.
        return (Class) table.get(DatatypeConverter.parseQName( literal, ctxt ));
    }

    /**
     * Returns the QName registered for the class of the object derived from o, or null when that
     * class has no entry. For registered classes it inverts lookup0, because add stored both
     * directions together. If the object whose class is taken is a DIAGSERVICEImpl, the result is
     * the no-namespace QName with local part DIAG-SERVICE.
     */
    public static final QName reverseLookup0(Object o) {
        // The map key is the runtime class of whatever ProxyGroup.blindWrap returns for o and the
        // ValidatableObject interface, not necessarily o's own class. That class must be exactly
        // one of the registered classes for the lookup to hit.
        Class key = ProxyGroup.blindWrap(o, ValidatableObject.class,null).getClass();
        // A miss returns null instead of throwing, so callers must handle an object whose class
        // has no registered name. The cast is needed because the map's values are typed as Object.
        return (QName) reverseTable.get(key);
    }

    /**
     * Writes one pair into both maps, which keeps them mirror images while keys and classes are
     * distinct. HashMap.put replaces the value on a repeated key. If the same QName were added
     * twice with different classes, the forward map would keep only the later class, while the
     * reverse map would keep both classes pointing at that QName. If one class were added under
     * two QNames, reverseLookup0 would return only the later name. Because add is private, only
     * this class can call it, so nothing outside can change the maps.
     */
    private static void add(Object key, Object value) {
        table.put(key,value);
        // Registering the reverse entry in the same call means every class that lookup0 can return
        // also has an entry for reverseLookup0.
        reverseTable.put(value,key);
    }

    static {
        // Registration runs once, in textual order, the first time the class is initialized. Order
        // matters only if a key or class were repeated, since the later add would then win as
        // described at add. Because the JVM guards class initialization, the maps are fully built
        // and visible to every thread before either lookup can run, and they are only read
        // afterwards.
        add(new QName("", "STANDARD-LENGTH-TYPE"), com.torvatec.esys.domain.base.odx.impl.STANDARDLENGTHTYPEImpl.class);
        add(new QName("", "DTC-DOP"), com.torvatec.esys.domain.base.odx.impl.DTCDOPImpl.class);
        add(new QName("", "DIAG-SERVICE"), com.torvatec.esys.domain.base.odx.impl.DIAGSERVICEImpl.class);
        add(new QName("", "NOT-INHERITED-DIAG-COMMS"), com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl.class);
        add(new QName("", "GLOBAL-NEG-RESPONSES"), com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSESImpl.class);
        add(new QName("", "ECU-SHARED-DATAS"), com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATASImpl.class);
        add(new QName("", "ACCESS-LEVEL"), com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELImpl.class);
        // PARAMS and the PARAM entry further down are separate keys: lookup0 on "PARAMS" returns
        // PARAMSImpl.class, and on "PARAM" it returns PARAMImpl.class.
        add(new QName("", "PARAMS"), com.torvatec.esys.domain.base.odx.impl.PARAMSImpl.class);
        add(new QName("", "DYNAMIC-LENGTH-FIELD"), com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDImpl.class);
        add(new QName("", "ENV-DATAS"), com.torvatec.esys.domain.base.odx.impl.ENVDATASImpl.class);
        // REQUEST and REQUESTS, two lines apart, differ only by the trailing S but map to
        // different classes. The exact local part therefore decides which class lookup0 returns.
        add(new QName("", "REQUEST"), com.torvatec.esys.domain.base.odx.impl.REQUESTImpl.class);
        add(new QName("", "STRUCTURE"), com.torvatec.esys.domain.base.odx.impl.STRUCTUREImpl.class);
        add(new QName("", "REQUESTS"), com.torvatec.esys.domain.base.odx.impl.REQUESTSImpl.class);
        add(new QName("", "FLASHDATAS"), com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl.class);
        add(new QName("", "DYNAMIC-ENDMARKER-FIELDS"), com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDSImpl.class);
        add(new QName("", "COMPARAM"), com.torvatec.esys.domain.base.odx.impl.COMPARAMImpl.class);
        // The element named TABLE maps to TABLEImpl, not to this lookup class, which shares only
        // the spelling. QName local parts are case-sensitive, so "Table" or "table" finds nothing
        // and lookup0 returns null.
        add(new QName("", "TABLE"), com.torvatec.esys.domain.base.odx.impl.TABLEImpl.class);
        add(new QName("", "LINK-COMPARAM-REF"), com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFImpl.class);
        add(new QName("", "RELATED-DIAG-COMM-REF"), com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl.class);
        add(new QName("", "NEG-RESPONSE-REFS"), com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEREFSImpl.class);
        add(new QName("", "ODXLINK"), com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl.class);
        add(new QName("", "SESSION-DESCS"), com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl.class);
        add(new QName("", "MATCHING-PARAMETER"), com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERImpl.class);
        add(new QName("", "LAYER-REFS"), com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl.class);
        add(new QName("", "CASES"), com.torvatec.esys.domain.base.odx.impl.CASESImpl.class);
        add(new QName("", "INTERN-FLASHDATA"), com.torvatec.esys.domain.base.odx.impl.INTERNFLASHDATAImpl.class);
        add(new QName("", "VEHICLE-CONNECTOR-PIN"), com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINImpl.class);
        // Paired with DTC-DOP near the top of the block: "DTC-DOPS" resolves to DTCDOPSImpl.class
        // and "DTC-DOP" resolves to DTCDOPImpl.class. Dropping or adding an S in a literal
        // switches between the two classes instead of failing.
        add(new QName("", "DTC-DOPS"), com.torvatec.esys.domain.base.odx.impl.DTCDOPSImpl.class);
        add(new QName("", "FLASH-CLASS"), com.torvatec.esys.domain.base.odx.impl.FLASHCLASSImpl.class);
        add(new QName("", "UNION-VALUE"), com.torvatec.esys.domain.base.odx.impl.UNIONVALUEImpl.class);
        add(new QName("", "IDENT-DESCS"), com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl.class);
        add(new QName("", "DIAG-LAYER-CONTAINER"), com.torvatec.esys.domain.base.odx.impl.DIAGLAYERCONTAINERImpl.class);
        add(new QName("", "COMPANY-DOC-INFOS"), com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOSImpl.class);
        add(new QName("", "DTC-VALUES"), com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl.class);
        add(new QName("", "AUDIENCE"), com.torvatec.esys.domain.base.odx.impl.AUDIENCEImpl.class);
        add(new QName("", "MODIFICATION"), com.torvatec.esys.domain.base.odx.impl.MODIFICATIONImpl.class);
        add(new QName("", "PROJECT-IDENTS"), com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl.class);
        add(new QName("", "END-OF-PDU-FIELD"), com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDImpl.class);
        add(new QName("", "MIN-MAX-LENGTH-TYPE"), com.torvatec.esys.domain.base.odx.impl.MINMAXLENGTHTYPEImpl.class);
        // A lower-case local name. Matching is exact, so only the literal "p" resolves to
        // PImpl.class, and "P" gives null.
        add(new QName("", "p"), com.torvatec.esys.domain.base.odx.impl.PImpl.class);
        add(new QName("", "ECU-GROUP"), com.torvatec.esys.domain.base.odx.impl.ECUGROUPImpl.class);
        add(new QName("", "ADMIN-DATA"), com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl.class);
        add(new QName("", "CASE"), com.torvatec.esys.domain.base.odx.impl.CASEImpl.class);
        add(new QName("", "COMPANY-SPECIFIC-INFO"), com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl.class);
        add(new QName("", "DEFAULT-CASE"), com.torvatec.esys.domain.base.odx.impl.DEFAULTCASEImpl.class);
        add(new QName("", "VEHICLE-CONNECTORS"), com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl.class);
        add(new QName("", "DIAG-VARIABLE"), com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEImpl.class);
        add(new QName("", "COMPU-INTERNAL-TO-PHYS"), com.torvatec.esys.domain.base.odx.impl.COMPUINTERNALTOPHYSImpl.class);
        add(new QName("", "SW-VARIABLES"), com.torvatec.esys.domain.base.odx.impl.SWVARIABLESImpl.class);
        add(new QName("", "MUXS"), com.torvatec.esys.domain.base.odx.impl.MUXSImpl.class);
        add(new QName("", "RESPONSE"), com.torvatec.esys.domain.base.odx.impl.RESPONSEImpl.class);
        add(new QName("", "VEHICLE-MODEL"), com.torvatec.esys.domain.base.odx.impl.VEHICLEMODELImpl.class);
        add(new QName("", "GATEWAY-LOGICAL-LINK-REFS"), com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKREFSImpl.class);
        add(new QName("", "MEM"), com.torvatec.esys.domain.base.odx.impl.MEMImpl.class);
        // The class name departs from the usual form of the local part without hyphens plus Impl:
        // the ODX key maps to ODXTypeImpl. reverseLookup0 for an object of class ODXTypeImpl
        // therefore returns the QName with local part ODX, and no class named ODXImpl is
        // registered in this block.
        add(new QName("", "ODX"), com.torvatec.esys.domain.base.odx.impl.ODXTypeImpl.class);
        add(new QName("", "PHYSICAL-DIMENSION"), com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONImpl.class);
        add(new QName("", "LENGTH-KEY"), com.torvatec.esys.domain.base.odx.impl.LENGTHKEYImpl.class);
        add(new QName("", "ECU-VARIANTS"), com.torvatec.esys.domain.base.odx.impl.ECUVARIANTSImpl.class);
        add(new QName("", "PARENT-REF"), com.torvatec.esys.domain.base.odx.impl.PARENTREFImpl.class);
        add(new QName("", "NEG-RESPONSE"), com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEImpl.class);
        add(new QName("", "DYN-ID-DEF-MODE-INFOS"), com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl.class);
        add(new QName("", "RELATED-DIAG-COMM-REFS"), com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFSImpl.class);
        add(new QName("", "NEG-OUTPUT-PARAMS"), com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl.class);
        // The tripled S is part of the registered local part. FUNCT-CLASSS here and FUNCT-CLASS
        // near the end are different keys, mapping to FUNCTCLASSSImpl and FUNCTCLASSImpl.
        // FLASH-CLASSS two lines down and FLASH-CLASS above pair the same way.
        add(new QName("", "FUNCT-CLASSS"), com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSSImpl.class);
        // DTC and the DTCS entry near the end are separate keys. The local part must match one of
        // them exactly, with no trimming of a trailing S.
        add(new QName("", "DTC"), com.torvatec.esys.domain.base.odx.impl.DTCImpl.class);
        add(new QName("", "FLASH-CLASSS"), com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl.class);
        add(new QName("", "TABLE-STRUCT"), com.torvatec.esys.domain.base.odx.impl.TABLESTRUCTImpl.class);
        add(new QName("", "TABLE-ENTRY"), com.torvatec.esys.domain.base.odx.impl.TABLEENTRYImpl.class);
        add(new QName("", "ECU-SHARED-DATA"), com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl.class);
        add(new QName("", "INFO-COMPONENTS"), com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTSImpl.class);
        add(new QName("", "ODX-CATEGORY"), com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl.class);
        add(new QName("", "NEG-OUTPUT-PARAM"), com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMImpl.class);
        add(new QName("", "DATABLOCK-REFS"), com.torvatec.esys.domain.base.odx.impl.DATABLOCKREFSImpl.class);
        add(new QName("", "HIERARCHY-ELEMENT"), com.torvatec.esys.domain.base.odx.impl.HIERARCHYELEMENTImpl.class);
        add(new QName("", "SIZEDEF-FILTER"), com.torvatec.esys.domain.base.odx.impl.SIZEDEFFILTERImpl.class);
        add(new QName("", "MULTIPLE-ECU-JOB"), com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBImpl.class);
        add(new QName("", "COMPU-CONST"), com.torvatec.esys.domain.base.odx.impl.COMPUCONSTImpl.class);
        add(new QName("", "STATIC-FIELD"), com.torvatec.esys.domain.base.odx.impl.STATICFIELDImpl.class);
        add(new QName("", "COMPU-NUMERATOR"), com.torvatec.esys.domain.base.odx.impl.COMPUNUMERATORImpl.class);
        add(new QName("", "TEAM-MEMBER"), com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERImpl.class);
        add(new QName("", "DYNAMIC-ENDMARKER-FIELD"), com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDImpl.class);
        add(new QName("", "ENV-DATA"), com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl.class);
        add(new QName("", "VEHICLE-CONNECTOR-PIN-REFS"), com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINREFSImpl.class);
        add(new QName("", "PROG-CODES"), com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl.class);
        add(new QName("", "SINGLE-ECU-JOB"), com.torvatec.esys.domain.base.odx.impl.SINGLEECUJOBImpl.class);
        add(new QName("", "ROLES"), com.torvatec.esys.domain.base.odx.impl.ROLESImpl.class);
        add(new QName("", "DETERMINE-NUMBER-OF-ITEMS"), com.torvatec.esys.domain.base.odx.impl.DETERMINENUMBEROFITEMSImpl.class);
        add(new QName("", "SECURITY"), com.torvatec.esys.domain.base.odx.impl.SECURITYImpl.class);
        add(new QName("", "PARAM-LENGTH-INFO-TYPE"), com.torvatec.esys.domain.base.odx.impl.PARAMLENGTHINFOTYPEImpl.class);
        add(new QName("", "DYNAMIC"), com.torvatec.esys.domain.base.odx.impl.DYNAMICImpl.class);
        add(new QName("", "TEAM-MEMBERS"), com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl.class);
        add(new QName("", "DESCRIPTION"), com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl.class);
        add(new QName("", "PROJECT-IDENT"), com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTImpl.class);
        add(new QName("", "PROJECT-INFO"), com.torvatec.esys.domain.base.odx.impl.PROJECTINFOImpl.class);
        add(new QName("", "PARAM"), com.torvatec.esys.domain.base.odx.impl.PARAMImpl.class);
        add(new QName("", "DIAG-COMMS"), com.torvatec.esys.domain.base.odx.impl.DIAGCOMMSImpl.class);
        add(new QName("", "LEADING-LENGTH-INFO-TYPE"), com.torvatec.esys.domain.base.odx.impl.LEADINGLENGTHINFOTYPEImpl.class);
        add(new QName("", "SESSIONS"), com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl.class);
        // Inline, Block and Flow are the mixed-case local names in this block, and each maps to a
        // class of the same spelling plus Impl. Only a literal with exactly that case resolves:
        // "Inline" gives InlineImpl.class, while "INLINE" gives null.
        add(new QName("", "Inline"), com.torvatec.esys.domain.base.odx.impl.InlineImpl.class);
        add(new QName("", "PHYS-MEM"), com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl.class);
        add(new QName("", "UNIT-GROUPS"), com.torvatec.esys.domain.base.odx.impl.UNITGROUPSImpl.class);
        add(new QName("", "FLASH-CLASS-REFS"), com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl.class);
        add(new QName("", "SW-VARIABLE"), com.torvatec.esys.domain.base.odx.impl.SWVARIABLEImpl.class);
        add(new QName("", "FLASHDATA"), com.torvatec.esys.domain.base.odx.impl.FLASHDATAImpl.class);
        add(new QName("", "COMPARAM-SPEC"), com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl.class);
        add(new QName("", "DOC-REVISIONS"), com.torvatec.esys.domain.base.odx.impl.DOCREVISIONSImpl.class);
        add(new QName("", "DOC-REVISION"), com.torvatec.esys.domain.base.odx.impl.DOCREVISIONImpl.class);
        add(new QName("", "BASE-VARIANT-REF"), com.torvatec.esys.domain.base.odx.impl.BASEVARIANTREFImpl.class);
        add(new QName("", "COMPARAM-REFS"), com.torvatec.esys.domain.base.odx.impl.COMPARAMREFSImpl.class);
        add(new QName("", "GATEWAY-LOGICAL-LINK"), com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKImpl.class);
        add(new QName("", "ECU-SHARED-DATA-REF"), com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAREFImpl.class);
        add(new QName("", "COMPANY-REVISION-INFOS"), com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl.class);
        add(new QName("", "DIAG-COMM"), com.torvatec.esys.domain.base.odx.impl.DIAGCOMMImpl.class);
        // As with Inline above, "block" or "BLOCK" yields null from lookup0; only "Block" resolves
        // to BlockImpl.class.
        add(new QName("", "Block"), com.torvatec.esys.domain.base.odx.impl.BlockImpl.class);
        add(new QName("", "PROTOCOLS"), com.torvatec.esys.domain.base.odx.impl.PROTOCOLSImpl.class);
        add(new QName("", "NOT-INHERITED-VARIABLE"), com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLEImpl.class);
        add(new QName("", "COMM-RELATION"), com.torvatec.esys.domain.base.odx.impl.COMMRELATIONImpl.class);
        add(new QName("", "NEG-OFFSET"), com.torvatec.esys.domain.base.odx.impl.NEGOFFSETImpl.class);
        add(new QName("", "PROG-CODE"), com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl.class);
        add(new QName("", "TARGET-ADDR-OFFSET"), com.torvatec.esys.domain.base.odx.impl.TARGETADDROFFSETImpl.class);
        add(new QName("", "SCALE-CONSTRS"), com.torvatec.esys.domain.base.odx.impl.SCALECONSTRSImpl.class);
        add(new QName("", "INPUT-PARAM"), com.torvatec.esys.domain.base.odx.impl.INPUTPARAMImpl.class);
        add(new QName("", "UNIT-REFS"), com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl.class);
        add(new QName("", "SCALE-CONSTR"), com.torvatec.esys.domain.base.odx.impl.SCALECONSTRImpl.class);
        add(new QName("", "DYN-END-DOP-REF"), com.torvatec.esys.domain.base.odx.impl.DYNENDDOPREFImpl.class);
        // DATA-OBJECT-PROPS and DATA-OBJECT-PROP further down map to DATAOBJECTPROPSImpl and
        // DATAOBJECTPROPImpl. reverseLookup0 returns a different QName for each of those two
        // classes.
        add(new QName("", "DATA-OBJECT-PROPS"), com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl.class);
        add(new QName("", "ENV-DATA-DESC"), com.torvatec.esys.domain.base.odx.impl.ENVDATADESCImpl.class);
        add(new QName("", "UNIT-SPEC"), com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl.class);
        add(new QName("", "MATCHING-COMPONENTS"), com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTSImpl.class);
        add(new QName("", "BASE-VARIANT"), com.torvatec.esys.domain.base.odx.impl.BASEVARIANTImpl.class);
        add(new QName("", "ADDRDEF-PHYS-SEGMENT"), com.torvatec.esys.domain.base.odx.impl.ADDRDEFPHYSSEGMENTImpl.class);
        // This is the only entry with a namespace: it is keyed by the XML Schema namespace and the
        // local part anyType. lookup0 reaches it through a prefixed literal such as "xs:anyType"
        // when the context binds xs to that namespace, or through an unprefixed "anyType" when
        // that namespace is the default. A bare "anyType" under an empty default namespace
        // resolves to a no-namespace QName and misses.
        add(new QName("http://www.w3.org/2001/XMLSchema", "anyType"), com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl.class);
        add(new QName("", "IMPORT-REFS"), com.torvatec.esys.domain.base.odx.impl.IMPORTREFSImpl.class);
        add(new QName("", "VEHICLE-INFO-SPEC"), com.torvatec.esys.domain.base.odx.impl.VEHICLEINFOSPECImpl.class);
        add(new QName("", "SNREF"), com.torvatec.esys.domain.base.odx.impl.SNREFImpl.class);
        add(new QName("", "OWN-IDENT"), com.torvatec.esys.domain.base.odx.impl.OWNIDENTImpl.class);
        add(new QName("", "MULTIPLE-ECU-JOBS"), com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSImpl.class);
        add(new QName("", "END-OF-PDU-FIELDS"), com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDSImpl.class);
        add(new QName("", "MATCHING-PARAMETERS"), com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERSImpl.class);
        add(new QName("", "PROTOCOL-SNREFS"), com.torvatec.esys.domain.base.odx.impl.PROTOCOLSNREFSImpl.class);
        add(new QName("", "DYN-ID-DEF-MODE-INFO"), com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOImpl.class);
        add(new QName("", "DATABLOCKS"), com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl.class);
        add(new QName("", "COMPANY-DATA"), com.torvatec.esys.domain.base.odx.impl.COMPANYDATAImpl.class);
        add(new QName("", "EXPECTED-IDENTS"), com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTSImpl.class);
        add(new QName("", "COMPARAMS"), com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl.class);
        add(new QName("", "RELATED-DOC"), com.torvatec.esys.domain.base.odx.impl.RELATEDDOCImpl.class);
        add(new QName("", "SEGMENT"), com.torvatec.esys.domain.base.odx.impl.SEGMENTImpl.class);
        add(new QName("", "CHECKSUMS"), com.torvatec.esys.domain.base.odx.impl.CHECKSUMSImpl.class);
        add(new QName("", "NOT-INHERITED-DIAG-COMM"), com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl.class);
        add(new QName("", "DATA-OBJECT-PROP"), com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPImpl.class);
        add(new QName("", "COMM-RELATIONS"), com.torvatec.esys.domain.base.odx.impl.COMMRELATIONSImpl.class);
        add(new QName("", "PHYS-SEGMENT"), com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTImpl.class);
        add(new QName("", "FLASH"), com.torvatec.esys.domain.base.odx.impl.FLASHImpl.class);
        add(new QName("", "SWITCH-KEY"), com.torvatec.esys.domain.base.odx.impl.SWITCHKEYImpl.class);
        add(new QName("", "INFO-COMPONENT-REFS"), com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl.class);
        add(new QName("", "ECU-MEM-CONNECTOR"), com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORImpl.class);
        add(new QName("", "VALUE"), com.torvatec.esys.domain.base.odx.impl.VALUEImpl.class);
        add(new QName("", "DYNAMIC-LENGTH-FIELDS"), com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDSImpl.class);
        add(new QName("", "BASE-VARIANTS"), com.torvatec.esys.domain.base.odx.impl.BASEVARIANTSImpl.class);
        add(new QName("", "COMPU-DEFAULT-VALUE"), com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl.class);
        add(new QName("", "SESSION-DESC"), com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl.class);
        add(new QName("", "VEHICLE-TYPE"), com.torvatec.esys.domain.base.odx.impl.VEHICLETYPEImpl.class);
        add(new QName("", "LOGICAL-LINKS"), com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl.class);
        add(new QName("", "FUNCT-CLASS-REFS"), com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSREFSImpl.class);
        add(new QName("", "DIAG-DATA-DICTIONARY-SPEC"), com.torvatec.esys.domain.base.odx.impl.DIAGDATADICTIONARYSPECImpl.class);
        add(new QName("", "DATABLOCK"), com.torvatec.esys.domain.base.odx.impl.DATABLOCKImpl.class);
        add(new QName("", "FIELD"), com.torvatec.esys.domain.base.odx.impl.FIELDImpl.class);
        add(new QName("", "CODED-CONST"), com.torvatec.esys.domain.base.odx.impl.CODEDCONSTImpl.class);
        add(new QName("", "COMPANY-DATAS"), com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl.class);
        add(new QName("", "SIZEDEF-PHYS-SEGMENT"), com.torvatec.esys.domain.base.odx.impl.SIZEDEFPHYSSEGMENTImpl.class);
        add(new QName("", "MODIFICATIONS"), com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl.class);
        add(new QName("", "LOGICAL-LINK-REFS"), com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl.class);
        add(new QName("", "VARIABLE-GROUP"), com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPImpl.class);
        // SECURITYS and the SECURITY entry above map to SECURITYSImpl and SECURITYImpl; each
        // spelling is its own key.
        add(new QName("", "SECURITYS"), com.torvatec.esys.domain.base.odx.impl.SECURITYSImpl.class);
        add(new QName("", "SPECIAL-DATA"), com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl.class);
        add(new QName("", "INPUT-PARAMS"), com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl.class);
        add(new QName("", "ECU-MEMS"), com.torvatec.esys.domain.base.odx.impl.ECUMEMSImpl.class);
        add(new QName("", "VEHICLE-CONNECTOR-PINS"), com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINSImpl.class);
        add(new QName("", "ALL-VALUE"), com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl.class);
        add(new QName("", "ECU-VARIANT"), com.torvatec.esys.domain.base.odx.impl.ECUVARIANTImpl.class);
        add(new QName("", "COMPANY-DOC-INFO"), com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOImpl.class);
        add(new QName("", "VARIABLE-GROUPS"), com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPSImpl.class);
        add(new QName("", "COMPU-SCALES"), com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl.class);
        add(new QName("", "RELATED-DOCS"), com.torvatec.esys.domain.base.odx.impl.RELATEDDOCSImpl.class);
        add(new QName("", "ADDRDEF-FILTER"), com.torvatec.esys.domain.base.odx.impl.ADDRDEFFILTERImpl.class);
        add(new QName("", "MATCHING-COMPONENT"), com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTImpl.class);
        add(new QName("", "AUT-METHODS"), com.torvatec.esys.domain.base.odx.impl.AUTMETHODSImpl.class);
        add(new QName("", "STATIC-FIELDS"), com.torvatec.esys.domain.base.odx.impl.STATICFIELDSImpl.class);
        add(new QName("", "UNIT-GROUP"), com.torvatec.esys.domain.base.odx.impl.UNITGROUPImpl.class);
        add(new QName("", "COMPU-DENOMINATOR"), com.torvatec.esys.domain.base.odx.impl.COMPUDENOMINATORImpl.class);
        add(new QName("", "GLOBAL-NEG-RESPONSE"), com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSEImpl.class);
        add(new QName("", "PARENT-REFS"), com.torvatec.esys.domain.base.odx.impl.PARENTREFSImpl.class);
        add(new QName("", "TABLE-ROW"), com.torvatec.esys.domain.base.odx.impl.TABLEROWImpl.class);
        add(new QName("", "NEG-RESPONSES"), com.torvatec.esys.domain.base.odx.impl.NEGRESPONSESImpl.class);
        add(new QName("", "SESSION"), com.torvatec.esys.domain.base.odx.impl.SESSIONImpl.class);
        add(new QName("", "RESERVED"), com.torvatec.esys.domain.base.odx.impl.RESERVEDImpl.class);
        add(new QName("", "COMPLEX-DOP"), com.torvatec.esys.domain.base.odx.impl.COMPLEXDOPImpl.class);
        // Like ODX, the SDG key maps to a class with Type before Impl, SDGTypeImpl. SDGS and
        // SDG-CAPTION further down are separate keys with their own classes.
        add(new QName("", "SDG"), com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl.class);
        add(new QName("", "STRUCTURES"), com.torvatec.esys.domain.base.odx.impl.STRUCTURESImpl.class);
        add(new QName("", "POS-RESPONSES"), com.torvatec.esys.domain.base.odx.impl.POSRESPONSESImpl.class);
        add(new QName("", "VEHICLE-CONNECTOR"), com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORImpl.class);
        // reverseLookup0 for an object whose class is FlowImpl returns the no-namespace QName with
        // local part Flow, spelled exactly as registered here. The reverse lookup gives back the
        // same case that lookup0 requires.
        add(new QName("", "Flow"), com.torvatec.esys.domain.base.odx.impl.FlowImpl.class);
        add(new QName("", "PHYSICAL-TYPE"), com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl.class);
        add(new QName("", "MODEL-YEAR"), com.torvatec.esys.domain.base.odx.impl.MODELYEARImpl.class);
        add(new QName("", "OEM"), com.torvatec.esys.domain.base.odx.impl.OEMImpl.class);
        add(new QName("", "MATCHING-REQUEST-PARAM"), com.torvatec.esys.domain.base.odx.impl.MATCHINGREQUESTPARAMImpl.class);
        add(new QName("", "FUNCTIONAL-GROUP-REF"), com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPREFImpl.class);
        add(new QName("", "FILTERS"), com.torvatec.esys.domain.base.odx.impl.FILTERSImpl.class);
        add(new QName("", "TABLE-KEY"), com.torvatec.esys.domain.base.odx.impl.TABLEKEYImpl.class);
        add(new QName("", "DIAG-LAYER-REFS"), com.torvatec.esys.domain.base.odx.impl.DIAGLAYERREFSImpl.class);
        add(new QName("", "OWN-IDENTS"), com.torvatec.esys.domain.base.odx.impl.OWNIDENTSImpl.class);
        add(new QName("", "IDENT-VALUES"), com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl.class);
        add(new QName("", "POS-OFFSET"), com.torvatec.esys.domain.base.odx.impl.POSOFFSETImpl.class);
        add(new QName("", "DIAG-CODED-TYPE"), com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl.class);
        add(new QName("", "COMPU-RATIONAL-COEFFS"), com.torvatec.esys.domain.base.odx.impl.COMPURATIONALCOEFFSImpl.class);
        add(new QName("", "MULTIPLE-ECU-JOB-SPEC"), com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSPECImpl.class);
        // DOP-BASE is its own key with its own class. Classes for other names containing DOP, such
        // as DTC-DOP or COMPLEX-DOP, have separate entries, so reverseLookup0 never returns
        // DOP-BASE for them.
        add(new QName("", "DOP-BASE"), com.torvatec.esys.domain.base.odx.impl.DOPBASEImpl.class);
        add(new QName("", "PHYS-CONST"), com.torvatec.esys.domain.base.odx.impl.PHYSCONSTImpl.class);
        add(new QName("", "SELECTION-TABLE-REFS"), com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl.class);
        add(new QName("", "DYN-DEFINED-SPEC"), com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl.class);
        add(new QName("", "FUNCTIONAL-GROUP"), com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPImpl.class);
        add(new QName("", "ECU-MEM"), com.torvatec.esys.domain.base.odx.impl.ECUMEMImpl.class);
        add(new QName("", "DIAG-VARIABLES"), com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLESImpl.class);
        add(new QName("", "INTERNAL-CONSTR"), com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl.class);
        add(new QName("", "POSITIONABLE-PARAM"), com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl.class);
        add(new QName("", "PHYSICAL-DIMENSIONS"), com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONSImpl.class);
        add(new QName("", "LINK-COMPARAM-REFS"), com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFSImpl.class);
        add(new QName("", "OUTPUT-PARAMS"), com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl.class);
        add(new QName("", "PROTOCOL"), com.torvatec.esys.domain.base.odx.impl.PROTOCOLImpl.class);
        add(new QName("", "SEGMENTS"), com.torvatec.esys.domain.base.odx.impl.SEGMENTSImpl.class);
        add(new QName("", "OUTPUT-PARAM"), com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMImpl.class);
        add(new QName("", "ECU-MEM-CONNECTORS"), com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORSImpl.class);
        add(new QName("", "PHYSICAL-VEHICLE-LINK"), com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKImpl.class);
        add(new QName("", "INFO-COMPONENT"), com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTImpl.class);
        add(new QName("", "UNIT"), com.torvatec.esys.domain.base.odx.impl.UNITImpl.class);
        add(new QName("", "CHECKSUM"), com.torvatec.esys.domain.base.odx.impl.CHECKSUMImpl.class);
        add(new QName("", "NOT-INHERITED-VARIABLES"), com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl.class);
        add(new QName("", "SUPPORTED-DYN-IDS"), com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDSImpl.class);
        add(new QName("", "MUX"), com.torvatec.esys.domain.base.odx.impl.MUXImpl.class);
        add(new QName("", "IDENT-DESC"), com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl.class);
        add(new QName("", "PHYS-SEGMENTS"), com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTSImpl.class);
        add(new QName("", "PROJECT-INFOS"), com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl.class);
        add(new QName("", "VEHICLE-INFORMATIONS"), com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONSImpl.class);
        add(new QName("", "FUNCTIONAL-GROUPS"), com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPSImpl.class);
        add(new QName("", "XDOC"), com.torvatec.esys.domain.base.odx.impl.XDOCImpl.class);
        add(new QName("", "LENGTH-DESCRIPTOR"), com.torvatec.esys.domain.base.odx.impl.LENGTHDESCRIPTORImpl.class);
        add(new QName("", "ECU-VARIANT-PATTERNS"), com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNSImpl.class);
        // DIAG-LAYER, DIAG-LAYER-CONTAINER and DIAG-LAYER-REFS share a prefix but are unrelated
        // keys. A literal with only part of the local part, such as "DIAG", resolves to none of
        // them.
        add(new QName("", "DIAG-LAYER"), com.torvatec.esys.domain.base.odx.impl.DIAGLAYERImpl.class);
        add(new QName("", "POS-RESPONSE"), com.torvatec.esys.domain.base.odx.impl.POSRESPONSEImpl.class);
        add(new QName("", "COMPANY-REVISION-INFO"), com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOImpl.class);
        add(new QName("", "ENV-DATA-DESCS"), com.torvatec.esys.domain.base.odx.impl.ENVDATADESCSImpl.class);
        add(new QName("", "ECU-PROXY"), com.torvatec.esys.domain.base.odx.impl.ECUPROXYImpl.class);
        add(new QName("", "COMPARAM-REF"), com.torvatec.esys.domain.base.odx.impl.COMPARAMREFImpl.class);
        add(new QName("", "ECU-VARIANT-PATTERN"), com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl.class);
        add(new QName("", "TABLES"), com.torvatec.esys.domain.base.odx.impl.TABLESImpl.class);
        add(new QName("", "FUNCT-CLASS"), com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSImpl.class);
        add(new QName("", "SDGS"), com.torvatec.esys.domain.base.odx.impl.SDGSImpl.class);
        add(new QName("", "ECU-PROXY-REFS"), com.torvatec.esys.domain.base.odx.impl.ECUPROXYREFSImpl.class);
        add(new QName("", "EXPECTED-IDENT"), com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl.class);
        add(new QName("", "UNITS"), com.torvatec.esys.domain.base.odx.impl.UNITSImpl.class);
        add(new QName("", "COMPU-SCALE"), com.torvatec.esys.domain.base.odx.impl.COMPUSCALEImpl.class);
        add(new QName("", "COMPU-PHYS-TO-INTERNAL"), com.torvatec.esys.domain.base.odx.impl.COMPUPHYSTOINTERNALImpl.class);
        add(new QName("", "EXTERN-FLASHDATA"), com.torvatec.esys.domain.base.odx.impl.EXTERNFLASHDATAImpl.class);
        add(new QName("", "ACCESS-LEVELS"), com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELSImpl.class);
        add(new QName("", "VEHICLE-INFORMATION"), com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl.class);
        add(new QName("", "SYSTEM"), com.torvatec.esys.domain.base.odx.impl.SYSTEMImpl.class);
        add(new QName("", "ECU-GROUPS"), com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl.class);
        add(new QName("", "COMPU-METHOD"), com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl.class);
        add(new QName("", "PROTOCOL-REF"), com.torvatec.esys.domain.base.odx.impl.PROTOCOLREFImpl.class);
        add(new QName("", "COMPU-INVERSE-VALUE"), com.torvatec.esys.domain.base.odx.impl.COMPUINVERSEVALUEImpl.class);
        add(new QName("", "PHYSICAL-VEHICLE-LINKS"), com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl.class);
        add(new QName("", "FILTER"), com.torvatec.esys.domain.base.odx.impl.FILTERImpl.class);
        add(new QName("", "POS-RESPONSE-REFS"), com.torvatec.esys.domain.base.odx.impl.POSRESPONSEREFSImpl.class);
        add(new QName("", "BASIC-STRUCTURE"), com.torvatec.esys.domain.base.odx.impl.BASICSTRUCTUREImpl.class);
        // DTCS pairs with DTC above in the same way that other plural container names pair with
        // their singular forms. The two keys and their classes are kept apart by the final S
        // alone.
        add(new QName("", "DTCS"), com.torvatec.esys.domain.base.odx.impl.DTCSImpl.class);
        add(new QName("", "SDG-CAPTION"), com.torvatec.esys.domain.base.odx.impl.SDGCAPTIONImpl.class);
        add(new QName("", "MEMBER-LOGICAL-LINK"), com.torvatec.esys.domain.base.odx.impl.MEMBERLOGICALLINKImpl.class);
        // A new pair added anywhere in this block becomes visible to both lookup0 and
        // reverseLookup0 through that single add call. To keep the two maps mirrored, it must use
        // a QName and a class that are not already present.
        add(new QName("", "LOGICAL-LINK"), com.torvatec.esys.domain.base.odx.impl.LOGICALLINKImpl.class);
    }

}
