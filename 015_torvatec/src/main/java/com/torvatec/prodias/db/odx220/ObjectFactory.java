package com.torvatec.prodias.db.odx220;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB finds this class through the XmlRegistry marker and reads its create methods and element
 * declarations when a JAXBContext is built for the package. Every element name that can be read or
 * written in this format must be declared or reachable from here. If you rename or remove a method
 * here, unmarshalling that element can fail, because the context no longer knows a type for it.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All three names use the empty namespace URI, so they match only elements written with no
     * namespace. A document that puts these elements in any namespace will not match these
     * declarations. The names are shared constants, so every JAXBElement built below carries the
     * same QName instance.
     */
    private final static QName _FlowP_QNAME = new QName("", "p");
    private final static QName _Br_QNAME = new QName("", "br");
    private final static QName _ODX_QNAME = new QName("", "ODX");

    /**
     * JAXB instantiates the registry reflectively, so a public no-argument constructor has to
     * stay. The class holds no state, so one instance can serve every caller.
     */
    public ObjectFactory() {
    }

    /**
     * Each plain create method returns a fresh, empty instance on every call and keeps no
     * reference to it, so the caller owns the result. Adding a type to the package means adding a
     * matching method in this style, so code that builds trees through the factory can reach it.
     */
    public SEGMENT createSEGMENT() {
        return new SEGMENT();
    }

    public FUNCTIONALGROUPREF createFUNCTIONALGROUPREF() {
        return new FUNCTIONALGROUPREF();
    }

    public GLOBALNEGRESPONSES createGLOBALNEGRESPONSES() {
        return new GLOBALNEGRESPONSES();
    }

    public ECUMEM createECUMEM() {
        return new ECUMEM();
    }

    public STATICFIELDS createSTATICFIELDS() {
        return new STATICFIELDS();
    }

    public MATCHINGREQUESTPARAM createMATCHINGREQUESTPARAM() {
        return new MATCHINGREQUESTPARAM();
    }

    public PROTOCOLREF createPROTOCOLREF() {
        return new PROTOCOLREF();
    }

    public COMPARAMREFS createCOMPARAMREFS() {
        return new COMPARAMREFS();
    }

    public COMPANYDATAS createCOMPANYDATAS() {
        return new COMPANYDATAS();
    }

    public REQUESTS createREQUESTS() {
        return new REQUESTS();
    }

    public POSRESPONSEREFS createPOSRESPONSEREFS() {
        return new POSRESPONSEREFS();
    }

    public IDENTVALUES createIDENTVALUES() {
        return new IDENTVALUES();
    }

    public ECUVARIANTPATTERNS createECUVARIANTPATTERNS() {
        return new ECUVARIANTPATTERNS();
    }

    public FWSIGNATURE createFWSIGNATURE() {
        return new FWSIGNATURE();
    }

    public PROJECTINFO createPROJECTINFO() {
        return new PROJECTINFO();
    }

    public PHYSCONST createPHYSCONST() {
        return new PHYSCONST();
    }

    public LAYERREFS createLAYERREFS() {
        return new LAYERREFS();
    }

    public DTCVALUE createDTCVALUE() {
        return new DTCVALUE();
    }

    public UNITSPEC createUNITSPEC() {
        return new UNITSPEC();
    }

    public PROTOCOL createPROTOCOL() {
        return new PROTOCOL();
    }

    public RELATEDDOCS createRELATEDDOCS() {
        return new RELATEDDOCS();
    }

    public COMPUINVERSEVALUE createCOMPUINVERSEVALUE() {
        return new COMPUINVERSEVALUE();
    }

    public IMPORTREFS createIMPORTREFS() {
        return new IMPORTREFS();
    }

    public RESERVED createRESERVED() {
        return new RESERVED();
    }

    public OWNIDENT createOWNIDENT() {
        return new OWNIDENT();
    }

    public DESCRIPTION createDESCRIPTION() {
        return new DESCRIPTION();
    }

    public NEGOUTPUTPARAMS createNEGOUTPUTPARAMS() {
        return new NEGOUTPUTPARAMS();
    }

    public NOTINHERITEDDIAGCOMMS createNOTINHERITEDDIAGCOMMS() {
        return new NOTINHERITEDDIAGCOMMS();
    }

    public B createB() {
        return new B();
    }

    public PHYSICALVEHICLELINK createPHYSICALVEHICLELINK() {
        return new PHYSICALVEHICLELINK();
    }

    public BASICSTRUCTURE createBASICSTRUCTURE() {
        return new BASICSTRUCTURE();
    }

    public ECUMEMCONNECTOR createECUMEMCONNECTOR() {
        return new ECUMEMCONNECTOR();
    }

    public VEHICLECONNECTOR createVEHICLECONNECTOR() {
        return new VEHICLECONNECTOR();
    }

    public TEAMMEMBERS createTEAMMEMBERS() {
        return new TEAMMEMBERS();
    }

    public DIAGCOMMS createDIAGCOMMS() {
        return new DIAGCOMMS();
    }

    public VT createVT() {
        return new VT();
    }

    public SESSIONS createSESSIONS() {
        return new SESSIONS();
    }

    public ADMINDATA createADMINDATA() {
        return new ADMINDATA();
    }

    public NOTINHERITEDVARIABLE createNOTINHERITEDVARIABLE() {
        return new NOTINHERITEDVARIABLE();
    }

    public FILTERS createFILTERS() {
        return new FILTERS();
    }

    public SYSTEM createSYSTEM() {
        return new SYSTEM();
    }

    public NEGOFFSET createNEGOFFSET() {
        return new NEGOFFSET();
    }

    public LOGICALLINKREFS createLOGICALLINKREFS() {
        return new LOGICALLINKREFS();
    }

    public INFOCOMPONENTS createINFOCOMPONENTS() {
        return new INFOCOMPONENTS();
    }

    public PHYSICALDIMENSIONS createPHYSICALDIMENSIONS() {
        return new PHYSICALDIMENSIONS();
    }

    public COMPARAMS createCOMPARAMS() {
        return new COMPARAMS();
    }

    public SD createSD() {
        return new SD();
    }

    public POSRESPONSES createPOSRESPONSES() {
        return new POSRESPONSES();
    }

    public UNIT createUNIT() {
        return new UNIT();
    }

    public FWCHECKSUM createFWCHECKSUM() {
        return new FWCHECKSUM();
    }

    public COMPUSCALES createCOMPUSCALES() {
        return new COMPUSCALES();
    }

    public DIAGLAYER createDIAGLAYER() {
        return new DIAGLAYER();
    }

    public MEMBERLOGICALLINK createMEMBERLOGICALLINK() {
        return new MEMBERLOGICALLINK();
    }

    public FUNCTIONALGROUP createFUNCTIONALGROUP() {
        return new FUNCTIONALGROUP();
    }

    public ECUMEMCONNECTORS createECUMEMCONNECTORS() {
        return new ECUMEMCONNECTORS();
    }

    public SEGMENTS createSEGMENTS() {
        return new SEGMENTS();
    }

    public EXPECTEDIDENT createEXPECTEDIDENT() {
        return new EXPECTEDIDENT();
    }

    public FUNCTIONALGROUPS createFUNCTIONALGROUPS() {
        return new FUNCTIONALGROUPS();
    }

    public ADDRDEFPHYSSEGMENT createADDRDEFPHYSSEGMENT() {
        return new ADDRDEFPHYSSEGMENT();
    }

    public SUPPORTEDDYNIDS createSUPPORTEDDYNIDS() {
        return new SUPPORTEDDYNIDS();
    }

    public TABLEROW createTABLEROW() {
        return new TABLEROW();
    }

    public LINKCOMPARAMREFS createLINKCOMPARAMREFS() {
        return new LINKCOMPARAMREFS();
    }

    public DIAGCODEDTYPE createDIAGCODEDTYPE() {
        return new DIAGCODEDTYPE();
    }

    public PROJECTINFOS createPROJECTINFOS() {
        return new PROJECTINFOS();
    }

    public STANDARDLENGTHTYPE createSTANDARDLENGTHTYPE() {
        return new STANDARDLENGTHTYPE();
    }

    public INFOCOMPONENTREFS createINFOCOMPONENTREFS() {
        return new INFOCOMPONENTREFS();
    }

    public UNCOMPRESSEDSIZE createUNCOMPRESSEDSIZE() {
        return new UNCOMPRESSEDSIZE();
    }

    public SESSION createSESSION() {
        return new SESSION();
    }

    public PHYSMEM createPHYSMEM() {
        return new PHYSMEM();
    }

    public COMPARAM createCOMPARAM() {
        return new COMPARAM();
    }

    public DIAGLAYERREFS createDIAGLAYERREFS() {
        return new DIAGLAYERREFS();
    }

    public TEXT createTEXT() {
        return new TEXT();
    }

    public MATCHINGCOMPONENT createMATCHINGCOMPONENT() {
        return new MATCHINGCOMPONENT();
    }

    public Li createLi() {
        return new Li();
    }

    public INPUTPARAM createINPUTPARAM() {
        return new INPUTPARAM();
    }

    public RESPONSE createRESPONSE() {
        return new RESPONSE();
    }

    public Sup createSup() {
        return new Sup();
    }

    public Ul createUl() {
        return new Ul();
    }

    public RELATEDDIAGCOMMREF createRELATEDDIAGCOMMREF() {
        return new RELATEDDIAGCOMMREF();
    }

    public ECUVARIANTS createECUVARIANTS() {
        return new ECUVARIANTS();
    }

    public UNITGROUP createUNITGROUP() {
        return new UNITGROUP();
    }

    public MUXS createMUXS() {
        return new MUXS();
    }

    public ENDOFPDUFIELDS createENDOFPDUFIELDS() {
        return new ENDOFPDUFIELDS();
    }

    public ODXCATEGORY createODXCATEGORY() {
        return new ODXCATEGORY();
    }

    public SCALECONSTRS createSCALECONSTRS() {
        return new SCALECONSTRS();
    }

    public PROGCODES createPROGCODES() {
        return new PROGCODES();
    }

    public COMPANYREVISIONINFO createCOMPANYREVISIONINFO() {
        return new COMPANYREVISIONINFO();
    }

    public BASEVARIANT createBASEVARIANT() {
        return new BASEVARIANT();
    }

    public DTCS createDTCS() {
        return new DTCS();
    }

    public BASEVARIANTREF createBASEVARIANTREF() {
        return new BASEVARIANTREF();
    }

    public TABLES createTABLES() {
        return new TABLES();
    }

    public STRUCTURES createSTRUCTURES() {
        return new STRUCTURES();
    }

    public FLASHDATA createFLASHDATA() {
        return new FLASHDATA();
    }

    public FUNCTCLASS createFUNCTCLASS() {
        return new FUNCTCLASS();
    }

    public FLASHDATAS createFLASHDATAS() {
        return new FLASHDATAS();
    }

    public AUTMETHODS createAUTMETHODS() {
        return new AUTMETHODS();
    }

    public POSRESPONSE createPOSRESPONSE() {
        return new POSRESPONSE();
    }

    public INFOCOMPONENT createINFOCOMPONENT() {
        return new INFOCOMPONENT();
    }

    public PROTOCOLS createPROTOCOLS() {
        return new PROTOCOLS();
    }

    public ROLES createROLES() {
        return new ROLES();
    }

    public SCALECONSTR createSCALECONSTR() {
        return new SCALECONSTR();
    }

    public COMMRELATIONS createCOMMRELATIONS() {
        return new COMMRELATIONS();
    }

    public PROTOCOLSNREFS createPROTOCOLSNREFS() {
        return new PROTOCOLSNREFS();
    }

    public OUTPUTPARAM createOUTPUTPARAM() {
        return new OUTPUTPARAM();
    }

    public FUNCTCLASSREFS createFUNCTCLASSREFS() {
        return new FUNCTCLASSREFS();
    }

    public DYNAMICENDMARKERFIELDS createDYNAMICENDMARKERFIELDS() {
        return new DYNAMICENDMARKERFIELDS();
    }

    public BASEVARIANTS createBASEVARIANTS() {
        return new BASEVARIANTS();
    }

    public TEAMMEMBER createTEAMMEMBER() {
        return new TEAMMEMBER();
    }

    public DYNDEFINEDSPEC createDYNDEFINEDSPEC() {
        return new DYNDEFINEDSPEC();
    }

    public FUNCTCLASSS createFUNCTCLASSS() {
        return new FUNCTCLASSS();
    }

    public VEHICLEINFORMATIONS createVEHICLEINFORMATIONS() {
        return new VEHICLEINFORMATIONS();
    }

    public VEHICLETYPE createVEHICLETYPE() {
        return new VEHICLETYPE();
    }

    public NEGOUTPUTPARAM createNEGOUTPUTPARAM() {
        return new NEGOUTPUTPARAM();
    }

    public UNITS createUNITS() {
        return new UNITS();
    }

    public COMPUMETHOD createCOMPUMETHOD() {
        return new COMPUMETHOD();
    }

    public VEHICLECONNECTORPINS createVEHICLECONNECTORPINS() {
        return new VEHICLECONNECTORPINS();
    }

    public LIMIT createLIMIT() {
        return new LIMIT();
    }

    public MATCHINGPARAMETER createMATCHINGPARAMETER() {
        return new MATCHINGPARAMETER();
    }

    public DIAGVARIABLE createDIAGVARIABLE() {
        return new DIAGVARIABLE();
    }

    public COMPUNUMERATOR createCOMPUNUMERATOR() {
        return new COMPUNUMERATOR();
    }

    public I createI() {
        return new I();
    }

    public ALLVALUE createALLVALUE() {
        return new ALLVALUE();
    }

    public SOURCEENDADDRESS createSOURCEENDADDRESS() {
        return new SOURCEENDADDRESS();
    }

    public DIAGVARIABLES createDIAGVARIABLES() {
        return new DIAGVARIABLES();
    }

    public COMPANYDOCINFOS createCOMPANYDOCINFOS() {
        return new COMPANYDOCINFOS();
    }

    public VEHICLECONNECTORPINREFS createVEHICLECONNECTORPINREFS() {
        return new VEHICLECONNECTORPINREFS();
    }

    public LENGTHKEY createLENGTHKEY() {
        return new LENGTHKEY();
    }

    public PARAM createPARAM() {
        return new PARAM();
    }

    public ECUPROXY createECUPROXY() {
        return new ECUPROXY();
    }

    public DETERMINENUMBEROFITEMS createDETERMINENUMBEROFITEMS() {
        return new DETERMINENUMBEROFITEMS();
    }

    public HIERARCHYELEMENT createHIERARCHYELEMENT() {
        return new HIERARCHYELEMENT();
    }

    public DIAGSERVICE createDIAGSERVICE() {
        return new DIAGSERVICE();
    }

    public COMPUDEFAULTVALUE createCOMPUDEFAULTVALUE() {
        return new COMPUDEFAULTVALUE();
    }

    public SWVARIABLES createSWVARIABLES() {
        return new SWVARIABLES();
    }

    public RELATEDDOC createRELATEDDOC() {
        return new RELATEDDOC();
    }

    public VEHICLEINFORMATION createVEHICLEINFORMATION() {
        return new VEHICLEINFORMATION();
    }

    public ECUPROXYREFS createECUPROXYREFS() {
        return new ECUPROXYREFS();
    }

    public DYNAMICENDMARKERFIELD createDYNAMICENDMARKERFIELD() {
        return new DYNAMICENDMARKERFIELD();
    }

    public LENGTHDESCRIPTOR createLENGTHDESCRIPTOR() {
        return new LENGTHDESCRIPTOR();
    }

    public TARGETADDROFFSET createTARGETADDROFFSET() {
        return new TARGETADDROFFSET();
    }

    public SECURITY createSECURITY() {
        return new SECURITY();
    }

    public SINGLEECUJOB createSINGLEECUJOB() {
        return new SINGLEECUJOB();
    }

    public DTCDOP createDTCDOP() {
        return new DTCDOP();
    }

    public OWNIDENTS createOWNIDENTS() {
        return new OWNIDENTS();
    }

    public MULTIPLEECUJOB createMULTIPLEECUJOB() {
        return new MULTIPLEECUJOB();
    }

    public RELATEDDIAGCOMMREFS createRELATEDDIAGCOMMREFS() {
        return new RELATEDDIAGCOMMREFS();
    }

    public ECUGROUPS createECUGROUPS() {
        return new ECUGROUPS();
    }

    public PROJECTIDENT createPROJECTIDENT() {
        return new PROJECTIDENT();
    }

    public INPUTPARAMS createINPUTPARAMS() {
        return new INPUTPARAMS();
    }

    public ACCESSLEVELS createACCESSLEVELS() {
        return new ACCESSLEVELS();
    }

    public DOCREVISIONS createDOCREVISIONS() {
        return new DOCREVISIONS();
    }

    public DOCREVISION createDOCREVISION() {
        return new DOCREVISION();
    }

    public EXTERNFLASHDATA createEXTERNFLASHDATA() {
        return new EXTERNFLASHDATA();
    }

    public LINKCOMPARAMREF createLINKCOMPARAMREF() {
        return new LINKCOMPARAMREF();
    }

    public P createP() {
        return new P();
    }

    public VEHICLEINFOSPEC createVEHICLEINFOSPEC() {
        return new VEHICLEINFOSPEC();
    }

    public NEGRESPONSEREFS createNEGRESPONSEREFS() {
        return new NEGRESPONSEREFS();
    }

    public SUPPORTEDDYNID createSUPPORTEDDYNID() {
        return new SUPPORTEDDYNID();
    }

    public LOGICALLINK createLOGICALLINK() {
        return new LOGICALLINK();
    }

    public OEM createOEM() {
        return new OEM();
    }

    public DYNAMIC createDYNAMIC() {
        return new DYNAMIC();
    }

    public PHYSICALDIMENSION createPHYSICALDIMENSION() {
        return new PHYSICALDIMENSION();
    }

    /**
     * This no-argument form builds a bare ODX object. The one-argument createODX further down
     * wraps an existing object as the named root element. The two differ only by parameter list,
     * so take care when adding overloads with the same name.
     */
    public ODX createODX() {
        return new ODX();
    }

    public POSOFFSET createPOSOFFSET() {
        return new POSOFFSET();
    }

    public OUTPUTPARAMS createOUTPUTPARAMS() {
        return new OUTPUTPARAMS();
    }

    public AUTMETHOD createAUTMETHOD() {
        return new AUTMETHOD();
    }

    public MULTIPLEECUJOBS createMULTIPLEECUJOBS() {
        return new MULTIPLEECUJOBS();
    }

    public AUDIENCE createAUDIENCE() {
        return new AUDIENCE();
    }

    public DATAFORMAT createDATAFORMAT() {
        return new DATAFORMAT();
    }

    public VEHICLECONNECTORPIN createVEHICLECONNECTORPIN() {
        return new VEHICLECONNECTORPIN();
    }

    public Block createBlock() {
        return new Block();
    }

    public ECUVARIANTPATTERN createECUVARIANTPATTERN() {
        return new ECUVARIANTPATTERN();
    }

    public COMPARAMREF createCOMPARAMREF() {
        return new COMPARAMREF();
    }

    public CHECKSUMS createCHECKSUMS() {
        return new CHECKSUMS();
    }

    public DATABLOCKREFS createDATABLOCKREFS() {
        return new DATABLOCKREFS();
    }

    public LOGICALLINKS createLOGICALLINKS() {
        return new LOGICALLINKS();
    }

    public ENVDATA createENVDATA() {
        return new ENVDATA();
    }

    public PARENTREF createPARENTREF() {
        return new PARENTREF();
    }

    public XDOC createXDOC() {
        return new XDOC();
    }

    public Sub createSub() {
        return new Sub();
    }

    public POSITIONABLEPARAM createPOSITIONABLEPARAM() {
        return new POSITIONABLEPARAM();
    }

    public DATABLOCKS createDATABLOCKS() {
        return new DATABLOCKS();
    }

    public DYNIDDEFMODEINFOS createDYNIDDEFMODEINFOS() {
        return new DYNIDDEFMODEINFOS();
    }

    public ECUSHAREDDATAREF createECUSHAREDDATAREF() {
        return new ECUSHAREDDATAREF();
    }

    public SPECIALDATA createSPECIALDATA() {
        return new SPECIALDATA();
    }

    public PARAMLENGTHINFOTYPE createPARAMLENGTHINFOTYPE() {
        return new PARAMLENGTHINFOTYPE();
    }

    public TABLEENTRY createTABLEENTRY() {
        return new TABLEENTRY();
    }

    public DIAGCOMM createDIAGCOMM() {
        return new DIAGCOMM();
    }

    public PHYSSEGMENT createPHYSSEGMENT() {
        return new PHYSSEGMENT();
    }

    public ECUMEMS createECUMEMS() {
        return new ECUMEMS();
    }

    public CASE createCASE() {
        return new CASE();
    }

    public TABLESTRUCT createTABLESTRUCT() {
        return new TABLESTRUCT();
    }

    public SECURITYMETHOD createSECURITYMETHOD() {
        return new SECURITYMETHOD();
    }

    public ECUVARIANT createECUVARIANT() {
        return new ECUVARIANT();
    }

    public COMPARAMSPEC createCOMPARAMSPEC() {
        return new COMPARAMSPEC();
    }

    public ENDOFPDUFIELD createENDOFPDUFIELD() {
        return new ENDOFPDUFIELD();
    }

    public ACCESSLEVEL createACCESSLEVEL() {
        return new ACCESSLEVEL();
    }

    public SESSIONDESC createSESSIONDESC() {
        return new SESSIONDESC();
    }

    public GLOBALNEGRESPONSE createGLOBALNEGRESPONSE() {
        return new GLOBALNEGRESPONSE();
    }

    public MUX createMUX() {
        return new MUX();
    }

    public PHYSICALTYPE createPHYSICALTYPE() {
        return new PHYSICALTYPE();
    }

    public IDENTVALUE createIDENTVALUE() {
        return new IDENTVALUE();
    }

    public CHECKSUM createCHECKSUM() {
        return new CHECKSUM();
    }

    public CODEDCONST createCODEDCONST() {
        return new CODEDCONST();
    }

    public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO() {
        return new COMPANYSPECIFICINFO();
    }

    public LEADINGLENGTHINFOTYPE createLEADINGLENGTHINFOTYPE() {
        return new LEADINGLENGTHINFOTYPE();
    }

    public NOTINHERITEDVARIABLES createNOTINHERITEDVARIABLES() {
        return new NOTINHERITEDVARIABLES();
    }

    public FLASHCLASS createFLASHCLASS() {
        return new FLASHCLASS();
    }

    public ECUGROUP createECUGROUP() {
        return new ECUGROUP();
    }

    public VEHICLEMODEL createVEHICLEMODEL() {
        return new VEHICLEMODEL();
    }

    public MODELYEAR createMODELYEAR() {
        return new MODELYEAR();
    }

    public VARIABLEGROUPS createVARIABLEGROUPS() {
        return new VARIABLEGROUPS();
    }

    public DATAOBJECTPROP createDATAOBJECTPROP() {
        return new DATAOBJECTPROP();
    }

    public EXPECTEDIDENTS createEXPECTEDIDENTS() {
        return new EXPECTEDIDENTS();
    }

    public ECUSHAREDDATAS createECUSHAREDDATAS() {
        return new ECUSHAREDDATAS();
    }

    public GATEWAYLOGICALLINKREFS createGATEWAYLOGICALLINKREFS() {
        return new GATEWAYLOGICALLINKREFS();
    }

    public PARENTREFS createPARENTREFS() {
        return new PARENTREFS();
    }

    public TABLE createTABLE() {
        return new TABLE();
    }

    public SWITCHKEY createSWITCHKEY() {
        return new SWITCHKEY();
    }

    public Flow createFlow() {
        return new Flow();
    }

    public TABLEKEY createTABLEKEY() {
        return new TABLEKEY();
    }

    public FILTER createFILTER() {
        return new FILTER();
    }

    public DYNAMICLENGTHFIELD createDYNAMICLENGTHFIELD() {
        return new DYNAMICLENGTHFIELD();
    }

    public V createV() {
        return new V();
    }

    public COMPUDENOMINATOR createCOMPUDENOMINATOR() {
        return new COMPUDENOMINATOR();
    }

    public COMPUPHYSTOINTERNAL createCOMPUPHYSTOINTERNAL() {
        return new COMPUPHYSTOINTERNAL();
    }

    public DYNIDDEFMODEINFO createDYNIDDEFMODEINFO() {
        return new DYNIDDEFMODEINFO();
    }

    public NOTINHERITEDDIAGCOMM createNOTINHERITEDDIAGCOMM() {
        return new NOTINHERITEDDIAGCOMM();
    }

    public FIELD createFIELD() {
        return new FIELD();
    }

    public CHECKSUMRESULT createCHECKSUMRESULT() {
        return new CHECKSUMRESULT();
    }

    public COMMRELATION createCOMMRELATION() {
        return new COMMRELATION();
    }

    public ENVDATADESC createENVDATADESC() {
        return new ENVDATADESC();
    }

    public Ol createOl() {
        return new Ol();
    }

    public DEFAULTCASE createDEFAULTCASE() {
        return new DEFAULTCASE();
    }

    public SIZEDEFPHYSSEGMENT createSIZEDEFPHYSSEGMENT() {
        return new SIZEDEFPHYSSEGMENT();
    }

    public PARAMS createPARAMS() {
        return new PARAMS();
    }

    public VEHICLECONNECTORS createVEHICLECONNECTORS() {
        return new VEHICLECONNECTORS();
    }

    public DOPBASE createDOPBASE() {
        return new DOPBASE();
    }

    public UNITGROUPS createUNITGROUPS() {
        return new UNITGROUPS();
    }

    public ENVDATADESCS createENVDATADESCS() {
        return new ENVDATADESCS();
    }

    public MATCHINGPARAMETERS createMATCHINGPARAMETERS() {
        return new MATCHINGPARAMETERS();
    }

    public ODXLINK createODXLINK() {
        return new ODXLINK();
    }

    public NEGRESPONSE createNEGRESPONSE() {
        return new NEGRESPONSE();
    }

    public UNITREFS createUNITREFS() {
        return new UNITREFS();
    }

    public DYNAMICLENGTHFIELDS createDYNAMICLENGTHFIELDS() {
        return new DYNAMICLENGTHFIELDS();
    }

    public VALIDITYFOR createVALIDITYFOR() {
        return new VALIDITYFOR();
    }

    public DTCVALUES createDTCVALUES() {
        return new DTCVALUES();
    }

    public NEGRESPONSES createNEGRESPONSES() {
        return new NEGRESPONSES();
    }

    public ENVDATAS createENVDATAS() {
        return new ENVDATAS();
    }

    public DATABLOCK createDATABLOCK() {
        return new DATABLOCK();
    }

    public COMPUCONST createCOMPUCONST() {
        return new COMPUCONST();
    }

    public SESSIONDESCS createSESSIONDESCS() {
        return new SESSIONDESCS();
    }

    public MATCHINGCOMPONENTS createMATCHINGCOMPONENTS() {
        return new MATCHINGCOMPONENTS();
    }

    public DIAGLAYERCONTAINER createDIAGLAYERCONTAINER() {
        return new DIAGLAYERCONTAINER();
    }

    public VALUE createVALUE() {
        return new VALUE();
    }

    public STATICFIELD createSTATICFIELD() {
        return new STATICFIELD();
    }

    public SDGS createSDGS() {
        return new SDGS();
    }

    public SIZEDEFFILTER createSIZEDEFFILTER() {
        return new SIZEDEFFILTER();
    }

    public MULTIPLEECUJOBSPEC createMULTIPLEECUJOBSPEC() {
        return new MULTIPLEECUJOBSPEC();
    }

    public ENCRYPTCOMPRESSMETHOD createENCRYPTCOMPRESSMETHOD() {
        return new ENCRYPTCOMPRESSMETHOD();
    }

    public PHYSICALVEHICLELINKS createPHYSICALVEHICLELINKS() {
        return new PHYSICALVEHICLELINKS();
    }

    public GATEWAYLOGICALLINK createGATEWAYLOGICALLINK() {
        return new GATEWAYLOGICALLINK();
    }

    public SECURITYS createSECURITYS() {
        return new SECURITYS();
    }

    public DYNENDDOPREF createDYNENDDOPREF() {
        return new DYNENDDOPREF();
    }

    public COMPURATIONALCOEFFS createCOMPURATIONALCOEFFS() {
        return new COMPURATIONALCOEFFS();
    }

    public INTERNFLASHDATA createINTERNFLASHDATA() {
        return new INTERNFLASHDATA();
    }

    public SWVARIABLE createSWVARIABLE() {
        return new SWVARIABLE();
    }

    public MINMAXLENGTHTYPE createMINMAXLENGTHTYPE() {
        return new MINMAXLENGTHTYPE();
    }

    public PROGCODE createPROGCODE() {
        return new PROGCODE();
    }

    public STRUCTURE createSTRUCTURE() {
        return new STRUCTURE();
    }

    public DATAFILE createDATAFILE() {
        return new DATAFILE();
    }

    public MEM createMEM() {
        return new MEM();
    }

    public ECUSHAREDDATA createECUSHAREDDATA() {
        return new ECUSHAREDDATA();
    }

    public DTC createDTC() {
        return new DTC();
    }

    public DTCDOPS createDTCDOPS() {
        return new DTCDOPS();
    }

    public SELECTIONTABLEREFS createSELECTIONTABLEREFS() {
        return new SELECTIONTABLEREFS();
    }

    public COMPANYDOCINFO createCOMPANYDOCINFO() {
        return new COMPANYDOCINFO();
    }

    public ADDRDEFFILTER createADDRDEFFILTER() {
        return new ADDRDEFFILTER();
    }

    public CASES createCASES() {
        return new CASES();
    }

    public DATAOBJECTPROPS createDATAOBJECTPROPS() {
        return new DATAOBJECTPROPS();
    }

    public SDG createSDG() {
        return new SDG();
    }

    public EXTERNALACCESSMETHOD createEXTERNALACCESSMETHOD() {
        return new EXTERNALACCESSMETHOD();
    }

    public Inline createInline() {
        return new Inline();
    }

    public COMPANYDATA createCOMPANYDATA() {
        return new COMPANYDATA();
    }

    public PROJECTIDENTS createPROJECTIDENTS() {
        return new PROJECTIDENTS();
    }

    public INTERNALCONSTR createINTERNALCONSTR() {
        return new INTERNALCONSTR();
    }

    public MODIFICATION createMODIFICATION() {
        return new MODIFICATION();
    }

    public DIAGDATADICTIONARYSPEC createDIAGDATADICTIONARYSPEC() {
        return new DIAGDATADICTIONARYSPEC();
    }

    public FLASHCLASSS createFLASHCLASSS() {
        return new FLASHCLASSS();
    }

    public VARIABLEGROUP createVARIABLEGROUP() {
        return new VARIABLEGROUP();
    }

    public UNIONVALUE createUNIONVALUE() {
        return new UNIONVALUE();
    }

    public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS() {
        return new COMPANYREVISIONINFOS();
    }

    public COMPLEXDOP createCOMPLEXDOP() {
        return new COMPLEXDOP();
    }

    public PHYSSEGMENTS createPHYSSEGMENTS() {
        return new PHYSSEGMENTS();
    }

    public IDENTDESC createIDENTDESC() {
        return new IDENTDESC();
    }

    public MODIFICATIONS createMODIFICATIONS() {
        return new MODIFICATIONS();
    }

    public FLASH createFLASH() {
        return new FLASH();
    }

    public SDGCAPTION createSDGCAPTION() {
        return new SDGCAPTION();
    }

    public COMPUSCALE createCOMPUSCALE() {
        return new COMPUSCALE();
    }

    public FLASHCLASSREFS createFLASHCLASSREFS() {
        return new FLASHCLASSREFS();
    }

    public IDENTDESCS createIDENTDESCS() {
        return new IDENTDESCS();
    }

    public SNREF createSNREF() {
        return new SNREF();
    }

    public COMPUINTERNALTOPHYS createCOMPUINTERNALTOPHYS() {
        return new COMPUINTERNALTOPHYS();
    }

    public REQUEST createREQUEST() {
        return new REQUEST();
    }

    /**
     * The scope limits this declaration to a p element that sits directly inside Flow content.
     * Outside Flow, "p" is not resolved through this method. The scope class and element name here
     * must stay in step with how Flow maps its mixed content, or p children inside Flow will not
     * be recognised.
     */
    @XmlElementDecl(namespace = "", name = "p", scope = Flow.class)
    public JAXBElement<P> createFlowP(P value) {
        // The third constructor argument records Flow as the scope, so a marshaller writes this
        // element only where Flow's content allows it. The P value is wrapped as given, and
        // nothing is checked or copied.
        return new JAXBElement<P>(_FlowP_QNAME, P.class, Flow.class, value);
    }

    /**
     * This declaration has no scope, so "br" is a global element that can appear wherever the
     * schema refers to it. Its declared type is Object, so the element is not tied to one bound
     * class.
     */
    @XmlElementDecl(namespace = "", name = "br")
    public JAXBElement<Object> createBr(Object value) {
        // Passing null as scope marks the wrapper as global, matching the declaration above. The
        // value is stored as given, so the caller decides what the br element carries.
        return new JAXBElement<Object>(_Br_QNAME, Object.class, null, value);
    }

    /**
     * This is the global declaration of the root element "ODX" in no namespace. Marshalling an ODX
     * object through this wrapper writes it under that element name. Unmarshalling a document
     * whose root is ODX can yield the object inside such a wrapper, so callers should be ready to
     * unwrap it.
     */
    @XmlElementDecl(namespace = "", name = "ODX")
    public JAXBElement<ODX> createODX(ODX value) {
        // Scope is null because ODX is declared at top level. The declared type is ODX.class, so a
        // value of another class cannot be wrapped here. The generic parameter already rules that
        // out at compile time.
        return new JAXBElement<ODX>(_ODX_QNAME, ODX.class, null, value);
    }


    @XmlElementDecl(namespace = "", name = "TABLE-REF", scope = TABLEKEY.class)
    public JAXBElement<ODXLINK> createTABLEKEYTableRef(ODXLINK value) {
        return new JAXBElement<ODXLINK>(new QName("", "TABLE-REF"), ODXLINK.class, TABLEKEY.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TABLE-SNREF", scope = TABLEKEY.class)
    public JAXBElement<SNREF> createTABLEKEYTableSnref(SNREF value) {
        return new JAXBElement<SNREF>(new QName("", "TABLE-SNREF"), SNREF.class, TABLEKEY.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TABLE-ROW-REF", scope = TABLEKEY.class)
    public JAXBElement<ODXLINK> createTABLEKEYTableRowRef(ODXLINK value) {
        return new JAXBElement<ODXLINK>(new QName("", "TABLE-ROW-REF"), ODXLINK.class, TABLEKEY.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TABLE-ROW-SNREF", scope = TABLEKEY.class)
    public JAXBElement<SNREF> createTABLEKEYTableRowSnref(SNREF value) {
        return new JAXBElement<SNREF>(new QName("", "TABLE-ROW-SNREF"), SNREF.class, TABLEKEY.class, value);
    }

    public COMPARAMSUBSET createCOMPARAMSUBSET() {
        return new COMPARAMSUBSET();
    }

    public COMPARAMSUBSETREFS createCOMPARAMSUBSETREFS() {
        return new COMPARAMSUBSETREFS();
    }

    public ECUCONFIG createECUCONFIG() {
        return new ECUCONFIG();
    }

    public FUNCTIONDICTIONARY createFUNCTIONDICTIONARY() {
        return new FUNCTIONDICTIONARY();
    }

    public PROTSTACK createPROTSTACK() {
        return new PROTSTACK();
    }

    public PROTSTACKS createPROTSTACKS() {
        return new PROTSTACKS();
    }

    public SIMPLEVALUE createSIMPLEVALUE() {
        return new SIMPLEVALUE();
    }

    public COMPLEXVALUE createCOMPLEXVALUE() {
        return new COMPLEXVALUE();
    }
}
