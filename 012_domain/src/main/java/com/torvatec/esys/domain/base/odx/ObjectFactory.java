/*
 * Sets up the JAXB context for the ODX binding and acts as its object factory. ObjectFactory is a
 * DefaultJAXBContextImpl built over one shared GrammarInfoImpl, and it has one create method per
 * bound interface, each returning a new object of the matching class from the impl package. Two
 * static maps feed that GrammarInfoImpl. defaultImplementations ties each interface's Class object
 * to the fully qualified name of its implementation. rootTagMap ties nine element names in the
 * empty namespace to interfaces. The maps are created by their field initializers, passed to
 * grammarInfo as arguments, and filled only afterwards by the static block at the end, because
 * Java runs static initializers in textual order. The create methods and the 330 puts are listed
 * in the same order.
 */
package com.torvatec.esys.domain.base.odx;

import com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELImpl;
import com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELSImpl;
import com.torvatec.esys.domain.base.odx.impl.ADDRDEFFILTERImpl;
import com.torvatec.esys.domain.base.odx.impl.ADDRDEFPHYSSEGMENTImpl;
import com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.AUDIENCEImpl;
import com.torvatec.esys.domain.base.odx.impl.AUTMETHODImpl;
import com.torvatec.esys.domain.base.odx.impl.AUTMETHODSImpl;
import com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.BASEVARIANTImpl;
import com.torvatec.esys.domain.base.odx.impl.BASEVARIANTREFImpl;
import com.torvatec.esys.domain.base.odx.impl.BASEVARIANTSImpl;
import com.torvatec.esys.domain.base.odx.impl.BASICSTRUCTUREImpl;
import com.torvatec.esys.domain.base.odx.impl.BImpl;
import com.torvatec.esys.domain.base.odx.impl.BTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.BlockImpl;
import com.torvatec.esys.domain.base.odx.impl.BlockPImpl;
import com.torvatec.esys.domain.base.odx.impl.BrImpl;
import com.torvatec.esys.domain.base.odx.impl.CASEImpl;
import com.torvatec.esys.domain.base.odx.impl.CASESImpl;
import com.torvatec.esys.domain.base.odx.impl.CHECKSUMImpl;
import com.torvatec.esys.domain.base.odx.impl.CHECKSUMRESULTImpl;
import com.torvatec.esys.domain.base.odx.impl.CHECKSUMSImpl;
import com.torvatec.esys.domain.base.odx.impl.CODEDCONSTImpl;
import com.torvatec.esys.domain.base.odx.impl.COMMRELATIONImpl;
import com.torvatec.esys.domain.base.odx.impl.COMMRELATIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPARAMREFImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPARAMREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPLEXDOPImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUCONSTImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUDENOMINATORImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUINTERNALTOPHYSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUINVERSEVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUNUMERATORImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUPHYSTOINTERNALImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPURATIONALCOEFFSImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUSCALEImpl;
import com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl;
import com.torvatec.esys.domain.base.odx.impl.DATABLOCKImpl;
import com.torvatec.esys.domain.base.odx.impl.DATABLOCKREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl;
import com.torvatec.esys.domain.base.odx.impl.DATAFILEImpl;
import com.torvatec.esys.domain.base.odx.impl.DATAFORMATImpl;
import com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPImpl;
import com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl;
import com.torvatec.esys.domain.base.odx.impl.DEFAULTCASEImpl;
import com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl;
import com.torvatec.esys.domain.base.odx.impl.DETERMINENUMBEROFITEMSImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCOMMImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGCOMMREFImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGSERVICEImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYSINGLEECUJOBImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGCOMMSImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGDATADICTIONARYSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGLAYERCONTAINERImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGLAYERImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGLAYERREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGSERVICEImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEREFImpl;
import com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLESImpl;
import com.torvatec.esys.domain.base.odx.impl.DOCREVISIONImpl;
import com.torvatec.esys.domain.base.odx.impl.DOCREVISIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.DOPBASEImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCDOPImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCDOPSImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCREFImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCSImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDSImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNAMICImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDSImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNENDDOPREFImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOImpl;
import com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUGROUPImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUMEMImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUMEMSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUPROXYImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUPROXYREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAREFImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATASImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUVARIANTImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNSImpl;
import com.torvatec.esys.domain.base.odx.impl.ECUVARIANTSImpl;
import com.torvatec.esys.domain.base.odx.impl.ENCRYPTCOMPRESSMETHODImpl;
import com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDImpl;
import com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDSImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATADESCImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATADESCSImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAREFImpl;
import com.torvatec.esys.domain.base.odx.impl.ENVDATASImpl;
import com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl;
import com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.EXTERNALACCESSMETHODImpl;
import com.torvatec.esys.domain.base.odx.impl.EXTERNFLASHDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.FIELDImpl;
import com.torvatec.esys.domain.base.odx.impl.FILTERImpl;
import com.torvatec.esys.domain.base.odx.impl.FILTERSImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHCLASSImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl;
import com.torvatec.esys.domain.base.odx.impl.FLASHImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSSImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPREFImpl;
import com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPSImpl;
import com.torvatec.esys.domain.base.odx.impl.FWCHECKSUMImpl;
import com.torvatec.esys.domain.base.odx.impl.FWSIGNATUREImpl;
import com.torvatec.esys.domain.base.odx.impl.FlowImpl;
import com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKImpl;
import com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSEImpl;
import com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSESImpl;
import com.torvatec.esys.domain.base.odx.impl.HIERARCHYELEMENTImpl;
import com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl;
import com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl;
import com.torvatec.esys.domain.base.odx.impl.IDENTVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl;
import com.torvatec.esys.domain.base.odx.impl.IImpl;
import com.torvatec.esys.domain.base.odx.impl.IMPORTREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTImpl;
import com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.INPUTPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl;
import com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl;
import com.torvatec.esys.domain.base.odx.impl.INTERNFLASHDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.ITypeImpl;
import com.torvatec.esys.domain.base.odx.impl.InlineImpl;
import com.torvatec.esys.domain.base.odx.impl.JAXBVersion;
import com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.LEADINGLENGTHINFOTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.LENGTHDESCRIPTORImpl;
import com.torvatec.esys.domain.base.odx.impl.LENGTHKEYImpl;
import com.torvatec.esys.domain.base.odx.impl.LIMITImpl;
import com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFImpl;
import com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.LOGICALLINKImpl;
import com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl;
import com.torvatec.esys.domain.base.odx.impl.LiImpl;
import com.torvatec.esys.domain.base.odx.impl.LiTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTImpl;
import com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERImpl;
import com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERSImpl;
import com.torvatec.esys.domain.base.odx.impl.MATCHINGREQUESTPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.MEMBERLOGICALLINKImpl;
import com.torvatec.esys.domain.base.odx.impl.MEMImpl;
import com.torvatec.esys.domain.base.odx.impl.MINMAXLENGTHTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.MODELYEARImpl;
import com.torvatec.esys.domain.base.odx.impl.MODIFICATIONImpl;
import com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBImpl;
import com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSImpl;
import com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.MUXImpl;
import com.torvatec.esys.domain.base.odx.impl.MUXSImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGOFFSETImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.NEGRESPONSESImpl;
import com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl;
import com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl;
import com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLEImpl;
import com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl;
import com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl;
import com.torvatec.esys.domain.base.odx.impl.ODXImpl;
import com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl;
import com.torvatec.esys.domain.base.odx.impl.ODXTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.OEMImpl;
import com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl;
import com.torvatec.esys.domain.base.odx.impl.OWNIDENTImpl;
import com.torvatec.esys.domain.base.odx.impl.OWNIDENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.OlImpl;
import com.torvatec.esys.domain.base.odx.impl.OlTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.PARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.PARAMLENGTHINFOTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.PARAMSImpl;
import com.torvatec.esys.domain.base.odx.impl.PARENTREFImpl;
import com.torvatec.esys.domain.base.odx.impl.PARENTREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSCONSTImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTImpl;
import com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.PImpl;
import com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl;
import com.torvatec.esys.domain.base.odx.impl.POSOFFSETImpl;
import com.torvatec.esys.domain.base.odx.impl.POSRESPONSEImpl;
import com.torvatec.esys.domain.base.odx.impl.POSRESPONSEREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.POSRESPONSESImpl;
import com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl;
import com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl;
import com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTImpl;
import com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.PROJECTINFOImpl;
import com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl;
import com.torvatec.esys.domain.base.odx.impl.PROTOCOLImpl;
import com.torvatec.esys.domain.base.odx.impl.PROTOCOLREFImpl;
import com.torvatec.esys.domain.base.odx.impl.PROTOCOLSImpl;
import com.torvatec.esys.domain.base.odx.impl.PROTOCOLSNREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl;
import com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.RELATEDDOCImpl;
import com.torvatec.esys.domain.base.odx.impl.RELATEDDOCSImpl;
import com.torvatec.esys.domain.base.odx.impl.REQUESTImpl;
import com.torvatec.esys.domain.base.odx.impl.REQUESTSImpl;
import com.torvatec.esys.domain.base.odx.impl.RESERVEDImpl;
import com.torvatec.esys.domain.base.odx.impl.RESPONSEImpl;
import com.torvatec.esys.domain.base.odx.impl.ROLESImpl;
import com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWImpl;
import com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWREFImpl;
import com.torvatec.esys.domain.base.odx.impl.SCALECONSTRImpl;
import com.torvatec.esys.domain.base.odx.impl.SCALECONSTRSImpl;
import com.torvatec.esys.domain.base.odx.impl.SDGCAPTIONImpl;
import com.torvatec.esys.domain.base.odx.impl.SDGSImpl;
import com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.SDImpl;
import com.torvatec.esys.domain.base.odx.impl.SECURITYImpl;
import com.torvatec.esys.domain.base.odx.impl.SECURITYMETHODImpl;
import com.torvatec.esys.domain.base.odx.impl.SECURITYSImpl;
import com.torvatec.esys.domain.base.odx.impl.SEGMENTImpl;
import com.torvatec.esys.domain.base.odx.impl.SEGMENTSImpl;
import com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl;
import com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl;
import com.torvatec.esys.domain.base.odx.impl.SESSIONImpl;
import com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.SINGLEECUJOBImpl;
import com.torvatec.esys.domain.base.odx.impl.SIZEDEFFILTERImpl;
import com.torvatec.esys.domain.base.odx.impl.SIZEDEFPHYSSEGMENTImpl;
import com.torvatec.esys.domain.base.odx.impl.SNREFImpl;
import com.torvatec.esys.domain.base.odx.impl.SOURCEENDADDRESSImpl;
import com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl;
import com.torvatec.esys.domain.base.odx.impl.STANDARDLENGTHTYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.STATICFIELDImpl;
import com.torvatec.esys.domain.base.odx.impl.STATICFIELDSImpl;
import com.torvatec.esys.domain.base.odx.impl.STRUCTUREImpl;
import com.torvatec.esys.domain.base.odx.impl.STRUCTURESImpl;
import com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDImpl;
import com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDSImpl;
import com.torvatec.esys.domain.base.odx.impl.SWITCHKEYImpl;
import com.torvatec.esys.domain.base.odx.impl.SWVARIABLEImpl;
import com.torvatec.esys.domain.base.odx.impl.SWVARIABLESImpl;
import com.torvatec.esys.domain.base.odx.impl.SYSTEMImpl;
import com.torvatec.esys.domain.base.odx.impl.SubImpl;
import com.torvatec.esys.domain.base.odx.impl.SubTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.SupImpl;
import com.torvatec.esys.domain.base.odx.impl.SupTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLEENTRYImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLEImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLEKEYImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLEROWImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLESImpl;
import com.torvatec.esys.domain.base.odx.impl.TABLESTRUCTImpl;
import com.torvatec.esys.domain.base.odx.impl.TARGETADDROFFSETImpl;
import com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERImpl;
import com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl;
import com.torvatec.esys.domain.base.odx.impl.TEXTImpl;
import com.torvatec.esys.domain.base.odx.impl.UNCOMPRESSEDSIZEImpl;
import com.torvatec.esys.domain.base.odx.impl.UNIONVALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITGROUPImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITGROUPSImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITSImpl;
import com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.UlImpl;
import com.torvatec.esys.domain.base.odx.impl.UlTypeImpl;
import com.torvatec.esys.domain.base.odx.impl.VALIDITYFORImpl;
import com.torvatec.esys.domain.base.odx.impl.VALUEImpl;
import com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPImpl;
import com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPSImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINREFSImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINSImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONSImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLEINFOSPECImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLEMODELImpl;
import com.torvatec.esys.domain.base.odx.impl.VEHICLETYPEImpl;
import com.torvatec.esys.domain.base.odx.impl.VImpl;
import com.torvatec.esys.domain.base.odx.impl.VTImpl;
import com.torvatec.esys.domain.base.odx.impl.XDOCImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.DefaultJAXBContextImpl;
import com.torvatec.esys.domain.base.odx.impl.runtime.GrammarInfo;
import com.torvatec.esys.domain.base.odx.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * The only state this class declares is static, so every instance shares the two maps and
 * grammarInfo. Instances add no fields of their own. Three of the overrides pass calls straight to
 * DefaultJAXBContextImpl, and the many create methods build objects without going through the
 * superclass.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

  /**
   * Maps each bound interface's Class object to the fully qualified name of its implementation
   * class, stored as a String. The static block adds 330 entries. With a load factor of 0.75, a
   * table needs at least 330 / 0.75 = 440 slots before it stops resizing, so an initial capacity
   * of 441 lets every put land without a rehash. Class keys compare by identity, so a second put
   * for the same interface would silently replace the earlier name instead of adding a row.
   */
  private static HashMap defaultImplementations = new HashMap(441, 0.75F);

  /**
   * Maps an element's QName to an interface. The static block gives it nine entries, all with the
   * empty namespace URI. The default capacity of 16 has a resize threshold of 12, so those nine
   * never trigger a rehash. QName equality compares namespace URI and local part exactly. A lookup
   * for an element in any non-empty namespace therefore finds nothing, and so does one spelled in
   * a different case, such as "odx" for the registered "ODX".
   */
  private static HashMap rootTagMap = new HashMap();

  /**
   * Built while both maps above are still empty, since field initializers run top to bottom and
   * the static block that fills them sits last in the class. The constructor receives the map
   * objects themselves as arguments. Being public, static and final, this one GrammarInfo is
   * shared by every ObjectFactory instance and is readable from outside the class.
   */
  public final static GrammarInfo grammarInfo =
    new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);

  /**
   * Exposes the Class object of JAXBVersion as a public constant. Evaluating a class literal does
   * not initialize the class it names, so reading this field does not run JAXBVersion's static
   * initializers.
   */
  public final static Class version = (JAXBVersion.class);

  /**
   * Each instance hands the same static grammarInfo to DefaultJAXBContextImpl, and this class adds
   * no per-instance fields. Class initialization, including the static block, has completed before
   * this constructor body can run.
   */
  public ObjectFactory() {
    super(grammarInfo);
  }

  /**
   * A pure pass-through: it decides nothing itself. The superclass alone decides how an interface
   * Class becomes an object, and what happens for a Class the grammar does not cover. The create
   * methods below construct implementations directly with new, giving a typed return value without
   * this lookup.
   */
  public Object newInstance(Class javaContentInterface)
    throws JAXBException
  {
    return super.newInstance(javaContentInterface);
  }

  /**
   * Also a pass-through, so the superclass alone decides which property names are recognised and
   * when a PropertyException is raised.
   */
  public Object getProperty(String name)
    throws PropertyException
  {
    return super.getProperty(name);
  }

  /**
   * Adds no checks of its own. Any validation of the name or value, and any PropertyException,
   * comes from DefaultJAXBContextImpl's setProperty.
   */
  public void setProperty(String name, Object value)
    throws PropertyException
  {
    super.setProperty(name, value);
  }

    /**
     * First of the create methods, one for each interface keyed in defaultImplementations. Every
     * call evaluates new, so it returns a distinct object that this class does not keep. Changes
     * the caller makes to it cannot affect later calls. JAXBException is a checked exception named
     * in the signature, so callers must catch or declare it whatever the body does.
     */
    public VEHICLECONNECTOR createVEHICLECONNECTOR()
        throws JAXBException
    {
        return new VEHICLECONNECTORImpl();
    }

    /**
     * The name ends in three S characters. createFUNCTCLASS and createFUNCTCLASSREFS further down
     * return two other, separate interfaces. Renaming this method to createFUNCTCLASS would not
     * compile, because Java forbids two methods with the same name and an empty parameter list in
     * one class, whatever their return types.
     */
    public FUNCTCLASSS createFUNCTCLASSS()
        throws JAXBException
    {
        return new FUNCTCLASSSImpl();
    }

    /**
     * Declared to return the ECUVARIANTPATTERN interface, so callers depend only on that type. The
     * concrete class is named twice in this file. The new expression here is checked by the
     * compiler. The string in the third put of the static block is not, so a rename must update
     * both by hand.
     */
    public ECUVARIANTPATTERN createECUVARIANTPATTERN()
        throws JAXBException
    {
        return new ECUVARIANTPATTERNImpl();
    }

    /**
     * ECUMEMS and ECUMEM are separate interfaces, each with its own create method and its own
     * defaultImplementations entry. The same pairing recurs for ECUMEMCONNECTORS and
     * ECUMEMCONNECTOR.
     */
    public ECUMEMS createECUMEMS()
        throws JAXBException
    {
        return new ECUMEMSImpl();
    }

    /**
     * B is also a key in rootTagMap, under the local name "b" with an empty namespace URI. BType
     * has its own, separate create method and default-implementation entry further down.
     */
    public B createB()
        throws JAXBException
    {
        return new BImpl();
    }

    /**
     * DYNAMICLENGTHFIELD and DYNAMICLENGTHFIELDS are two different return types with two separate
     * methods. The same holds for the DYNAMICENDMARKERFIELD pair, the ENDOFPDUFIELD pair and the
     * STATICFIELD pair, while FIELD stands alone.
     */
    public DYNAMICLENGTHFIELD createDYNAMICLENGTHFIELD()
        throws JAXBException
    {
        return new DYNAMICLENGTHFIELDImpl();
    }

    /**
     * Seventh create method, paired with the seventh put. DIAGLAYER and DIAGLAYERREFS, which share
     * part of this name, have their own methods later. The result is a fresh object on every call,
     * not a shared container.
     */
    public DIAGLAYERCONTAINER createDIAGLAYERCONTAINER()
        throws JAXBException
    {
        return new DIAGLAYERCONTAINERImpl();
    }

    /**
     * POSRESPONSES, POSRESPONSE and POSRESPONSEREFS are three distinct return types spread through
     * the class. Each has its own implementation string in defaultImplementations.
     */
    public POSRESPONSES createPOSRESPONSES()
        throws JAXBException
    {
        return new POSRESPONSESImpl();
    }

    /**
     * Creates the LINKCOMPARAMREFS type. LINKCOMPARAMREF, COMPARAMREF, COMPARAMREFS, COMPARAM,
     * COMPARAMS and COMPARAMSPEC each have their own create method, so callers must choose by
     * exact type name.
     */
    public LINKCOMPARAMREFS createLINKCOMPARAMREFS()
        throws JAXBException
    {
        return new LINKCOMPARAMREFSImpl();
    }

    public SESSIONDESCS createSESSIONDESCS()
        throws JAXBException
    {
        return new SESSIONDESCSImpl();
    }

    /**
     * SECURITYMETHOD is separate from SECURITY and SECURITYS, which are created further down. Each
     * of the three is its own key in the static block.
     */
    public SECURITYMETHOD createSECURITYMETHOD()
        throws JAXBException
    {
        return new SECURITYMETHODImpl();
    }

    public EXTERNALACCESSMETHOD createEXTERNALACCESSMETHOD()
        throws JAXBException
    {
        return new EXTERNALACCESSMETHODImpl();
    }

    public DIAGVARIABLES createDIAGVARIABLES()
        throws JAXBException
    {
        return new DIAGVARIABLESImpl();
    }

    /**
     * NOTINHERITEDDIAGCOMM, NOTINHERITEDDIAGCOMMS, NOTINHERITEDVARIABLE and NOTINHERITEDVARIABLES
     * form four separate interfaces and four separate create methods. None of them appears in
     * rootTagMap.
     */
    public NOTINHERITEDDIAGCOMM createNOTINHERITEDDIAGCOMM()
        throws JAXBException
    {
        return new NOTINHERITEDDIAGCOMMImpl();
    }

    /**
     * Fifteenth create method, matched by the fifteenth put, which maps ADMINDATA to the same
     * implementation name this new expression uses.
     */
    public ADMINDATA createADMINDATA()
        throws JAXBException
    {
        return new ADMINDATAImpl();
    }

    public FILTER createFILTER()
        throws JAXBException
    {
        return new FILTERImpl();
    }

    public AUTMETHOD createAUTMETHOD()
        throws JAXBException
    {
        return new AUTMETHODImpl();
    }

    /**
     * FUNCTCLASSREFS is the third of the FUNCTCLASS-related types. Its implementation, like the
     * others', is named both here and as an unchecked string in the static block.
     */
    public FUNCTCLASSREFS createFUNCTCLASSREFS()
        throws JAXBException
    {
        return new FUNCTCLASSREFSImpl();
    }

    public DYNAMICLENGTHFIELDS createDYNAMICLENGTHFIELDS()
        throws JAXBException
    {
        return new DYNAMICLENGTHFIELDSImpl();
    }

    public NOTINHERITEDVARIABLES createNOTINHERITEDVARIABLES()
        throws JAXBException
    {
        return new NOTINHERITEDVARIABLESImpl();
    }

    /**
     * DIAGVARIABLEPROXYDIAGVARIABLEREF and DIAGVARIABLEPROXYDIAGVARIABLE differ only by the REF
     * suffix but are distinct interfaces with distinct implementation classes. DIAGVARIABLE and
     * DIAGVARIABLES add two more.
     */
    public DIAGVARIABLEPROXYDIAGVARIABLEREF createDIAGVARIABLEPROXYDIAGVARIABLEREF()
        throws JAXBException
    {
        return new DIAGVARIABLEPROXYDIAGVARIABLEREFImpl();
    }

    public ECUMEMCONNECTORS createECUMEMCONNECTORS()
        throws JAXBException
    {
        return new ECUMEMCONNECTORSImpl();
    }

    /**
     * REQUEST and REQUESTS are separate return types. MATCHINGREQUESTPARAM, further down, is a
     * third type that is unrelated in this class.
     */
    public REQUEST createREQUEST()
        throws JAXBException
    {
        return new REQUESTImpl();
    }

    public SEGMENT createSEGMENT()
        throws JAXBException
    {
        return new SEGMENTImpl();
    }

    public FUNCTIONALGROUP createFUNCTIONALGROUP()
        throws JAXBException
    {
        return new FUNCTIONALGROUPImpl();
    }

    /**
     * The name uses mixed case, BlockP, and stays distinct from Block, which has its own create
     * method near the end. Java type names are case-sensitive, so the exact spelling matters in
     * both the method and the matching put.
     */
    public BlockP createBlockP()
        throws JAXBException
    {
        return new BlockPImpl();
    }

    public INFOCOMPONENTREFS createINFOCOMPONENTREFS()
        throws JAXBException
    {
        return new INFOCOMPONENTREFSImpl();
    }

    /**
     * Li is one of the nine types in rootTagMap, under "li". LiType has its own create method and
     * default implementation but no root tag.
     */
    public Li createLi()
        throws JAXBException
    {
        return new LiImpl();
    }

    public NEGRESPONSEREFS createNEGRESPONSEREFS()
        throws JAXBException
    {
        return new NEGRESPONSEREFSImpl();
    }

    public REQUESTS createREQUESTS()
        throws JAXBException
    {
        return new REQUESTSImpl();
    }

    /**
     * PARENTREF and PARENTREFS are separate interfaces, and each is keyed on its own in
     * defaultImplementations.
     */
    public PARENTREF createPARENTREF()
        throws JAXBException
    {
        return new PARENTREFImpl();
    }

    public MEM createMEM()
        throws JAXBException
    {
        return new MEMImpl();
    }

    public PROJECTINFO createPROJECTINFO()
        throws JAXBException
    {
        return new PROJECTINFOImpl();
    }

    public ENVDATADESC createENVDATADESC()
        throws JAXBException
    {
        return new ENVDATADESCImpl();
    }

    public ROLES createROLES()
        throws JAXBException
    {
        return new ROLESImpl();
    }

    /**
     * Returns the top-level SD interface, built from the imported top-level SDImpl. The nested
     * SDGType.SD shares the simple name but is another type, built by createSDGTypeSD from
     * SDGTypeImpl.SDImpl. The two methods are not interchangeable.
     */
    public SD createSD()
        throws JAXBException
    {
        return new SDImpl();
    }

    /**
     * DYNAMIC is distinct from DYNAMICLENGTHFIELD and DYNAMICENDMARKERFIELD, and from
     * DYNDEFINEDSPEC, DYNENDDOPREF and DYNIDDEFMODEINFO, which appear elsewhere in the class.
     */
    public DYNAMIC createDYNAMIC()
        throws JAXBException
    {
        return new DYNAMICImpl();
    }

    public TABLEKEY createTABLEKEY()
        throws JAXBException
    {
        return new TABLEKEYImpl();
    }

    public TABLESTRUCT createTABLESTRUCT()
        throws JAXBException
    {
        return new TABLESTRUCTImpl();
    }

    /**
     * LENGTHKEY, TABLEKEY and SWITCHKEY are three separate types. Each has its own create method
     * and its own key in the static block.
     */
    public LENGTHKEY createLENGTHKEY()
        throws JAXBException
    {
        return new LENGTHKEYImpl();
    }

    /**
     * Forty-first create method. DTC is one of a family with separate methods: DTCS, DTCVALUE,
     * DTCVALUES, DTCDOP, DTCDOPS, DTCPROXYDTC and DTCPROXYDTCREF. Each maps to its own
     * implementation.
     */
    public DTC createDTC()
        throws JAXBException
    {
        return new DTCImpl();
    }

    /**
     * LEADINGLENGTHINFOTYPE, STANDARDLENGTHTYPE, MINMAXLENGTHTYPE and PARAMLENGTHINFOTYPE each
     * have a dedicated create method. LENGTHDESCRIPTOR is yet another distinct type.
     */
    public LEADINGLENGTHINFOTYPE createLEADINGLENGTHINFOTYPE()
        throws JAXBException
    {
        return new LEADINGLENGTHINFOTYPEImpl();
    }

    public STANDARDLENGTHTYPE createSTANDARDLENGTHTYPE()
        throws JAXBException
    {
        return new STANDARDLENGTHTYPEImpl();
    }

    public PHYSICALVEHICLELINKS createPHYSICALVEHICLELINKS()
        throws JAXBException
    {
        return new PHYSICALVEHICLELINKSImpl();
    }

    public INFOCOMPONENTS createINFOCOMPONENTS()
        throws JAXBException
    {
        return new INFOCOMPONENTSImpl();
    }

    public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS()
        throws JAXBException
    {
        return new COMPANYREVISIONINFOSImpl();
    }

    public MUXS createMUXS()
        throws JAXBException
    {
        return new MUXSImpl();
    }

    /**
     * DTCPROXYDTC and DTCPROXYDTCREF differ only in the REF suffix yet return unrelated declared
     * types. Both are created fresh on each call.
     */
    public DTCPROXYDTC createDTCPROXYDTC()
        throws JAXBException
    {
        return new DTCPROXYDTCImpl();
    }

    public ACCESSLEVELS createACCESSLEVELS()
        throws JAXBException
    {
        return new ACCESSLEVELSImpl();
    }

    /**
     * SupType and Sup are separate interfaces. rootTagMap registers Sup under "sup", and no root
     * tag points at SupType.
     */
    public SupType createSupType()
        throws JAXBException
    {
        return new SupTypeImpl();
    }

    /**
     * SDGType is the outer interface of two nested types, SD and SDG. Those are built by
     * createSDGTypeSD and createSDGTypeSDG from nested classes inside SDGTypeImpl.
     */
    public SDGType createSDGType()
        throws JAXBException
    {
        return new SDGTypeImpl();
    }

    /**
     * DIAGLAYER, DIAGLAYERREFS and DIAGLAYERCONTAINER form three separate types. This method
     * yields only the first.
     */
    public DIAGLAYER createDIAGLAYER()
        throws JAXBException
    {
        return new DIAGLAYERImpl();
    }

    /**
     * LiType is kept apart from Li. Only Li has a root-tag entry, so a caller needing the root
     * type must use createLi.
     */
    public LiType createLiType()
        throws JAXBException
    {
        return new LiTypeImpl();
    }

    public POSRESPONSE createPOSRESPONSE()
        throws JAXBException
    {
        return new POSRESPONSEImpl();
    }

    public LINKCOMPARAMREF createLINKCOMPARAMREF()
        throws JAXBException
    {
        return new LINKCOMPARAMREFImpl();
    }

    public SUPPORTEDDYNID createSUPPORTEDDYNID()
        throws JAXBException
    {
        return new SUPPORTEDDYNIDImpl();
    }

    public SESSIONDESC createSESSIONDESC()
        throws JAXBException
    {
        return new SESSIONDESCImpl();
    }

    public PROTOCOL createPROTOCOL()
        throws JAXBException
    {
        return new PROTOCOLImpl();
    }

    public MATCHINGREQUESTPARAM createMATCHINGREQUESTPARAM()
        throws JAXBException
    {
        return new MATCHINGREQUESTPARAMImpl();
    }

    /**
     * One of three DIAGCOMMPROXY methods. The others return DIAGCOMMPROXYDIAGCOMMREF and
     * DIAGCOMMPROXYSINGLEECUJOB, each with its own implementation class.
     */
    public DIAGCOMMPROXYDIAGSERVICE createDIAGCOMMPROXYDIAGSERVICE()
        throws JAXBException
    {
        return new DIAGCOMMPROXYDIAGSERVICEImpl();
    }

    /**
     * AnyType gets an ordinary create method and default-implementation entry like any other bound
     * interface. It has no root tag.
     */
    public AnyType createAnyType()
        throws JAXBException
    {
        return new AnyTypeImpl();
    }

    public DETERMINENUMBEROFITEMS createDETERMINENUMBEROFITEMS()
        throws JAXBException
    {
        return new DETERMINENUMBEROFITEMSImpl();
    }

    public IType createIType()
        throws JAXBException
    {
        return new ITypeImpl();
    }

    /**
     * ECUPROXY and ECUPROXYREFS are separate return types with separate implementation classes.
     */
    public ECUPROXY createECUPROXY()
        throws JAXBException
    {
        return new ECUPROXYImpl();
    }

    /**
     * GATEWAYLOGICALLINK, GATEWAYLOGICALLINKREFS, LOGICALLINK, LOGICALLINKS, LOGICALLINKREFS and
     * MEMBERLOGICALLINK each have a create method of their own in this class.
     */
    public GATEWAYLOGICALLINK createGATEWAYLOGICALLINK()
        throws JAXBException
    {
        return new GATEWAYLOGICALLINKImpl();
    }

    public LOGICALLINKREFS createLOGICALLINKREFS()
        throws JAXBException
    {
        return new LOGICALLINKREFSImpl();
    }

    public ECUPROXYREFS createECUPROXYREFS()
        throws JAXBException
    {
        return new ECUPROXYREFSImpl();
    }

    public TABLES createTABLES()
        throws JAXBException
    {
        return new TABLESImpl();
    }

    public PROGCODES createPROGCODES()
        throws JAXBException
    {
        return new PROGCODESImpl();
    }

    public VALIDITYFOR createVALIDITYFOR()
        throws JAXBException
    {
        return new VALIDITYFORImpl();
    }

    /**
     * Returns ECUMEM, the counterpart of createECUMEMS earlier. The two differ only in the
     * trailing S of their names.
     */
    public ECUMEM createECUMEM()
        throws JAXBException
    {
        return new ECUMEMImpl();
    }

    public OWNIDENTS createOWNIDENTS()
        throws JAXBException
    {
        return new OWNIDENTSImpl();
    }

    public PHYSCONST createPHYSCONST()
        throws JAXBException
    {
        return new PHYSCONSTImpl();
    }

    public DTCVALUES createDTCVALUES()
        throws JAXBException
    {
        return new DTCVALUESImpl();
    }

    /**
     * PHYSICALTYPE is distinct from PHYSICALDIMENSION, PHYSICALDIMENSIONS, PHYSICALVEHICLELINK and
     * PHYSICALVEHICLELINKS, all created by their own methods.
     */
    public PHYSICALTYPE createPHYSICALTYPE()
        throws JAXBException
    {
        return new PHYSICALTYPEImpl();
    }

    public UNITSPEC createUNITSPEC()
        throws JAXBException
    {
        return new UNITSPECImpl();
    }

    public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO()
        throws JAXBException
    {
        return new COMPANYSPECIFICINFOImpl();
    }

    public PHYSICALDIMENSIONS createPHYSICALDIMENSIONS()
        throws JAXBException
    {
        return new PHYSICALDIMENSIONSImpl();
    }

    public COMPLEXDOP createCOMPLEXDOP()
        throws JAXBException
    {
        return new COMPLEXDOPImpl();
    }

    /**
     * P has a create method and a defaultImplementations entry but, unlike B or I, no entry in
     * rootTagMap.
     */
    public P createP()
        throws JAXBException
    {
        return new PImpl();
    }

    public FUNCTIONALGROUPS createFUNCTIONALGROUPS()
        throws JAXBException
    {
        return new FUNCTIONALGROUPSImpl();
    }

    public SEGMENTS createSEGMENTS()
        throws JAXBException
    {
        return new SEGMENTSImpl();
    }

    public UNITGROUP createUNITGROUP()
        throws JAXBException
    {
        return new UNITGROUPImpl();
    }

    /**
     * COMPUSCALE and COMPUSCALES are separate types. COMPUMETHOD, COMPUCONST, COMPUDEFAULTVALUE,
     * COMPUINVERSEVALUE, COMPUNUMERATOR, COMPUDENOMINATOR and COMPURATIONALCOEFFS each have their
     * own create method as well.
     */
    public COMPUSCALE createCOMPUSCALE()
        throws JAXBException
    {
        return new COMPUSCALEImpl();
    }

    public UNIONVALUE createUNIONVALUE()
        throws JAXBException
    {
        return new UNIONVALUEImpl();
    }

    public SCALECONSTR createSCALECONSTR()
        throws JAXBException
    {
        return new SCALECONSTRImpl();
    }

    public PHYSSEGMENT createPHYSSEGMENT()
        throws JAXBException
    {
        return new PHYSSEGMENTImpl();
    }

    /**
     * DOPBASE, COMPLEXDOP and DTCDOP are three separate interfaces. Each is constructed directly
     * with new in its own method.
     */
    public DOPBASE createDOPBASE()
        throws JAXBException
    {
        return new DOPBASEImpl();
    }

    /**
     * RESPONSE is separate from POSRESPONSE, NEGRESPONSE and GLOBALNEGRESPONSE, which are created
     * by their own methods.
     */
    public RESPONSE createRESPONSE()
        throws JAXBException
    {
        return new RESPONSEImpl();
    }

    public INPUTPARAMS createINPUTPARAMS()
        throws JAXBException
    {
        return new INPUTPARAMSImpl();
    }

    public ADDRDEFFILTER createADDRDEFFILTER()
        throws JAXBException
    {
        return new ADDRDEFFILTERImpl();
    }

    public SESSIONS createSESSIONS()
        throws JAXBException
    {
        return new SESSIONSImpl();
    }

    /**
     * Like every create method here, this returns a new OEMImpl typed as OEM, and its
     * implementation name also appears as a string in the put at the same position in the static
     * block.
     */
    public OEM createOEM()
        throws JAXBException
    {
        return new OEMImpl();
    }

    public NEGOFFSET createNEGOFFSET()
        throws JAXBException
    {
        return new NEGOFFSETImpl();
    }

    public SPECIALDATA createSPECIALDATA()
        throws JAXBException
    {
        return new SPECIALDATAImpl();
    }

    public NEGRESPONSES createNEGRESPONSES()
        throws JAXBException
    {
        return new NEGRESPONSESImpl();
    }

    /**
     * SNREF is its own type, separate from PROTOCOLSNREFS and from the nested
     * SELECTIONTABLEREFS.SELECTIONTABLESNREF.
     */
    public SNREF createSNREF()
        throws JAXBException
    {
        return new SNREFImpl();
    }

    public FIELD createFIELD()
        throws JAXBException
    {
        return new FIELDImpl();
    }

    public GATEWAYLOGICALLINKREFS createGATEWAYLOGICALLINKREFS()
        throws JAXBException
    {
        return new GATEWAYLOGICALLINKREFSImpl();
    }

    public DEFAULTCASE createDEFAULTCASE()
        throws JAXBException
    {
        return new DEFAULTCASEImpl();
    }

    public DYNAMICENDMARKERFIELDS createDYNAMICENDMARKERFIELDS()
        throws JAXBException
    {
        return new DYNAMICENDMARKERFIELDSImpl();
    }

    public FUNCTIONALGROUPREF createFUNCTIONALGROUPREF()
        throws JAXBException
    {
        return new FUNCTIONALGROUPREFImpl();
    }

    /**
     * DIAGSERVICE and DIAGCOMMPROXYDIAGSERVICE are distinct types. This method creates the first.
     */
    public DIAGSERVICE createDIAGSERVICE()
        throws JAXBException
    {
        return new DIAGSERVICEImpl();
    }

    public MATCHINGPARAMETERS createMATCHINGPARAMETERS()
        throws JAXBException
    {
        return new MATCHINGPARAMETERSImpl();
    }

    public COMPANYDOCINFO createCOMPANYDOCINFO()
        throws JAXBException
    {
        return new COMPANYDOCINFOImpl();
    }

    public STATICFIELDS createSTATICFIELDS()
        throws JAXBException
    {
        return new STATICFIELDSImpl();
    }

    public MEMBERLOGICALLINK createMEMBERLOGICALLINK()
        throws JAXBException
    {
        return new MEMBERLOGICALLINKImpl();
    }

    /**
     * Second of the three DIAGCOMMPROXY methods. It returns a new DIAGCOMMPROXYDIAGCOMMREFImpl
     * typed by its interface.
     */
    public DIAGCOMMPROXYDIAGCOMMREF createDIAGCOMMPROXYDIAGCOMMREF()
        throws JAXBException
    {
        return new DIAGCOMMPROXYDIAGCOMMREFImpl();
    }

    public POSITIONABLEPARAM createPOSITIONABLEPARAM()
        throws JAXBException
    {
        return new POSITIONABLEPARAMImpl();
    }

    public ECUSHAREDDATAS createECUSHAREDDATAS()
        throws JAXBException
    {
        return new ECUSHAREDDATASImpl();
    }

    public COMPUDEFAULTVALUE createCOMPUDEFAULTVALUE()
        throws JAXBException
    {
        return new COMPUDEFAULTVALUEImpl();
    }

    public COMMRELATIONS createCOMMRELATIONS()
        throws JAXBException
    {
        return new COMMRELATIONSImpl();
    }

    public COMPANYREVISIONINFO createCOMPANYREVISIONINFO()
        throws JAXBException
    {
        return new COMPANYREVISIONINFOImpl();
    }

    /**
     * MODELYEAR is created like the others. It is a new object on each call, and its
     * implementation name is repeated as a string in the matching put.
     */
    public MODELYEAR createMODELYEAR()
        throws JAXBException
    {
        return new MODELYEARImpl();
    }

    public FWCHECKSUM createFWCHECKSUM()
        throws JAXBException
    {
        return new FWCHECKSUMImpl();
    }

    public DATABLOCKREFS createDATABLOCKREFS()
        throws JAXBException
    {
        return new DATABLOCKREFSImpl();
    }

    public VEHICLETYPE createVEHICLETYPE()
        throws JAXBException
    {
        return new VEHICLETYPEImpl();
    }

    public ENVDATAS createENVDATAS()
        throws JAXBException
    {
        return new ENVDATASImpl();
    }

    public SUPPORTEDDYNIDS createSUPPORTEDDYNIDS()
        throws JAXBException
    {
        return new SUPPORTEDDYNIDSImpl();
    }

    /**
     * ECUVARIANT, ECUVARIANTS, ECUVARIANTPATTERN and ECUVARIANTPATTERNS are four separate types,
     * each with its own create method.
     */
    public ECUVARIANT createECUVARIANT()
        throws JAXBException
    {
        return new ECUVARIANTImpl();
    }

    public FLASHCLASSREFS createFLASHCLASSREFS()
        throws JAXBException
    {
        return new FLASHCLASSREFSImpl();
    }

    public EXTERNFLASHDATA createEXTERNFLASHDATA()
        throws JAXBException
    {
        return new EXTERNFLASHDATAImpl();
    }

    public DIAGDATADICTIONARYSPEC createDIAGDATADICTIONARYSPEC()
        throws JAXBException
    {
        return new DIAGDATADICTIONARYSPECImpl();
    }

    public COMPANYDOCINFOS createCOMPANYDOCINFOS()
        throws JAXBException
    {
        return new COMPANYDOCINFOSImpl();
    }

    public DATABLOCKS createDATABLOCKS()
        throws JAXBException
    {
        return new DATABLOCKSImpl();
    }

    public MATCHINGCOMPONENT createMATCHINGCOMPONENT()
        throws JAXBException
    {
        return new MATCHINGCOMPONENTImpl();
    }

    /**
     * ROWWRAPPERTABLEROW and ROWWRAPPERTABLEROWREF differ by the REF suffix and have separate
     * implementations. TABLEROW is a third, unrelated type in this class.
     */
    public ROWWRAPPERTABLEROW createROWWRAPPERTABLEROW()
        throws JAXBException
    {
        return new ROWWRAPPERTABLEROWImpl();
    }

    public UNITS createUNITS()
        throws JAXBException
    {
        return new UNITSImpl();
    }

    public SOURCEENDADDRESS createSOURCEENDADDRESS()
        throws JAXBException
    {
        return new SOURCEENDADDRESSImpl();
    }

    public TABLEENTRY createTABLEENTRY()
        throws JAXBException
    {
        return new TABLEENTRYImpl();
    }

    public SDGCAPTION createSDGCAPTION()
        throws JAXBException
    {
        return new SDGCAPTIONImpl();
    }

    /**
     * COMPUPHYSTOINTERNAL and COMPUINTERNALTOPHYS name their parts in opposite order and are two
     * distinct interfaces. A caller must not assume one method serves both.
     */
    public COMPUPHYSTOINTERNAL createCOMPUPHYSTOINTERNAL()
        throws JAXBException
    {
        return new COMPUPHYSTOINTERNALImpl();
    }

    public DYNAMICENDMARKERFIELD createDYNAMICENDMARKERFIELD()
        throws JAXBException
    {
        return new DYNAMICENDMARKERFIELDImpl();
    }

    public DATAOBJECTPROP createDATAOBJECTPROP()
        throws JAXBException
    {
        return new DATAOBJECTPROPImpl();
    }

    /**
     * SubType is separate from Sub. Only Sub has a root tag, "sub", in rootTagMap.
     */
    public SubType createSubType()
        throws JAXBException
    {
        return new SubTypeImpl();
    }

    public CHECKSUMRESULT createCHECKSUMRESULT()
        throws JAXBException
    {
        return new CHECKSUMRESULTImpl();
    }

    public ENDOFPDUFIELDS createENDOFPDUFIELDS()
        throws JAXBException
    {
        return new ENDOFPDUFIELDSImpl();
    }

    public ENCRYPTCOMPRESSMETHOD createENCRYPTCOMPRESSMETHOD()
        throws JAXBException
    {
        return new ENCRYPTCOMPRESSMETHODImpl();
    }

    public PHYSICALDIMENSION createPHYSICALDIMENSION()
        throws JAXBException
    {
        return new PHYSICALDIMENSIONImpl();
    }

    public TEAMMEMBERS createTEAMMEMBERS()
        throws JAXBException
    {
        return new TEAMMEMBERSImpl();
    }

    public LIMIT createLIMIT()
        throws JAXBException
    {
        return new LIMITImpl();
    }

    public DIAGVARIABLE createDIAGVARIABLE()
        throws JAXBException
    {
        return new DIAGVARIABLEImpl();
    }

    /**
     * Third of the DIAGCOMMPROXY methods. SINGLEECUJOB, created elsewhere, is a different type
     * with its own implementation.
     */
    public DIAGCOMMPROXYSINGLEECUJOB createDIAGCOMMPROXYSINGLEECUJOB()
        throws JAXBException
    {
        return new DIAGCOMMPROXYSINGLEECUJOBImpl();
    }

    /**
     * HIERARCHYELEMENT has its own create method and entry, like every other interface here.
     */
    public HIERARCHYELEMENT createHIERARCHYELEMENT()
        throws JAXBException
    {
        return new HIERARCHYELEMENTImpl();
    }

    public PROJECTIDENTS createPROJECTIDENTS()
        throws JAXBException
    {
        return new PROJECTIDENTSImpl();
    }

    public NOTINHERITEDDIAGCOMMS createNOTINHERITEDDIAGCOMMS()
        throws JAXBException
    {
        return new NOTINHERITEDDIAGCOMMSImpl();
    }

    public DATABLOCK createDATABLOCK()
        throws JAXBException
    {
        return new DATABLOCKImpl();
    }

    public BASEVARIANTS createBASEVARIANTS()
        throws JAXBException
    {
        return new BASEVARIANTSImpl();
    }

    public ACCESSLEVEL createACCESSLEVEL()
        throws JAXBException
    {
        return new ACCESSLEVELImpl();
    }

    public DIAGVARIABLEPROXYDIAGVARIABLE createDIAGVARIABLEPROXYDIAGVARIABLE()
        throws JAXBException
    {
        return new DIAGVARIABLEPROXYDIAGVARIABLEImpl();
    }

    public STRUCTURE createSTRUCTURE()
        throws JAXBException
    {
        return new STRUCTUREImpl();
    }

    /**
     * Flow, in mixed case, is a separate type from every upper-case name in this class, because
     * Java type names are case-sensitive.
     */
    public Flow createFlow()
        throws JAXBException
    {
        return new FlowImpl();
    }

    public MUX createMUX()
        throws JAXBException
    {
        return new MUXImpl();
    }

    public RELATEDDIAGCOMMREFS createRELATEDDIAGCOMMREFS()
        throws JAXBException
    {
        return new RELATEDDIAGCOMMREFSImpl();
    }

    public AUDIENCE createAUDIENCE()
        throws JAXBException
    {
        return new AUDIENCEImpl();
    }

    public RELATEDDOCS createRELATEDDOCS()
        throws JAXBException
    {
        return new RELATEDDOCSImpl();
    }

    /**
     * SYSTEM, in upper case, is a different identifier from java.lang.System. Java is
     * case-sensitive, so this interface does not hide the standard class in this file.
     */
    public SYSTEM createSYSTEM()
        throws JAXBException
    {
        return new SYSTEMImpl();
    }

    /**
     * VALUE is distinct from UNIONVALUE, ALLVALUE, COMPUDEFAULTVALUE, COMPUINVERSEVALUE, DTCVALUE
     * and IDENTVALUE, each built by its own method.
     */
    public VALUE createVALUE()
        throws JAXBException
    {
        return new VALUEImpl();
    }

    public DTCDOP createDTCDOP()
        throws JAXBException
    {
        return new DTCDOPImpl();
    }

    public DTCDOPS createDTCDOPS()
        throws JAXBException
    {
        return new DTCDOPSImpl();
    }

    /**
     * Hundred-sixty-first create method. Its return type is nested in SELECTIONTABLEREFS, and it
     * is built with new on a nested implementation class without any outer instance. That only
     * compiles because SELECTIONTABLESNREFImpl is a static nested class of SELECTIONTABLEREFSImpl.
     */
    public SELECTIONTABLEREFS.SELECTIONTABLESNREF createSELECTIONTABLEREFSSELECTIONTABLESNREF()
        throws JAXBException
    {
        return new SELECTIONTABLEREFSImpl.SELECTIONTABLESNREFImpl();
    }

    public FUNCTCLASS createFUNCTCLASS()
        throws JAXBException
    {
        return new FUNCTCLASSImpl();
    }

    public VEHICLEMODEL createVEHICLEMODEL()
        throws JAXBException
    {
        return new VEHICLEMODELImpl();
    }

    public POSRESPONSEREFS createPOSRESPONSEREFS()
        throws JAXBException
    {
        return new POSRESPONSEREFSImpl();
    }

    /**
     * BType is separate from B. Only B has a root tag, "b", while BType has just this method and
     * its default implementation.
     */
    public BType createBType()
        throws JAXBException
    {
        return new BTypeImpl();
    }

    /**
     * CASE, CASES and DEFAULTCASE are three separate types, each built by its own method.
     */
    public CASE createCASE()
        throws JAXBException
    {
        return new CASEImpl();
    }

    public SECURITYS createSECURITYS()
        throws JAXBException
    {
        return new SECURITYSImpl();
    }

    public VEHICLECONNECTORPIN createVEHICLECONNECTORPIN()
        throws JAXBException
    {
        return new VEHICLECONNECTORPINImpl();
    }

    public COMPARAMREFS createCOMPARAMREFS()
        throws JAXBException
    {
        return new COMPARAMREFSImpl();
    }

    public MINMAXLENGTHTYPE createMINMAXLENGTHTYPE()
        throws JAXBException
    {
        return new MINMAXLENGTHTYPEImpl();
    }

    /**
     * PARAM and PARAMS are distinct, and so are INPUTPARAM, OUTPUTPARAM, NEGOUTPUTPARAM and
     * POSITIONABLEPARAM, together with their plural forms where present.
     */
    public PARAM createPARAM()
        throws JAXBException
    {
        return new PARAMImpl();
    }

    public FILTERS createFILTERS()
        throws JAXBException
    {
        return new FILTERSImpl();
    }

    public DTCPROXYDTCREF createDTCPROXYDTCREF()
        throws JAXBException
    {
        return new DTCPROXYDTCREFImpl();
    }

    public DYNIDDEFMODEINFOS createDYNIDDEFMODEINFOS()
        throws JAXBException
    {
        return new DYNIDDEFMODEINFOSImpl();
    }

    public ECUGROUPS createECUGROUPS()
        throws JAXBException
    {
        return new ECUGROUPSImpl();
    }

    public NEGRESPONSE createNEGRESPONSE()
        throws JAXBException
    {
        return new NEGRESPONSEImpl();
    }

    public VARIABLEGROUP createVARIABLEGROUP()
        throws JAXBException
    {
        return new VARIABLEGROUPImpl();
    }

    public PARAMS createPARAMS()
        throws JAXBException
    {
        return new PARAMSImpl();
    }

    public COMPUDENOMINATOR createCOMPUDENOMINATOR()
        throws JAXBException
    {
        return new COMPUDENOMINATORImpl();
    }

    /**
     * MULTIPLEECUJOB, MULTIPLEECUJOBS and MULTIPLEECUJOBSPEC are three separate interfaces created
     * by three methods.
     */
    public MULTIPLEECUJOB createMULTIPLEECUJOB()
        throws JAXBException
    {
        return new MULTIPLEECUJOBImpl();
    }

    public LOGICALLINKS createLOGICALLINKS()
        throws JAXBException
    {
        return new LOGICALLINKSImpl();
    }

    public ENVDATA createENVDATA()
        throws JAXBException
    {
        return new ENVDATAImpl();
    }

    public SWITCHKEY createSWITCHKEY()
        throws JAXBException
    {
        return new SWITCHKEYImpl();
    }

    public VEHICLEINFORMATIONS createVEHICLEINFORMATIONS()
        throws JAXBException
    {
        return new VEHICLEINFORMATIONSImpl();
    }

    public DATAFILE createDATAFILE()
        throws JAXBException
    {
        return new DATAFILEImpl();
    }

    /**
     * Hundred-eighty-sixth create method. Like the SELECTIONTABLESNREF method earlier, it builds a
     * static nested class of SELECTIONTABLEREFSImpl and returns it as the nested interface
     * SELECTIONTABLEREFS.SELECTIONTABLEREF.
     */
    public SELECTIONTABLEREFS.SELECTIONTABLEREF createSELECTIONTABLEREFSSELECTIONTABLEREF()
        throws JAXBException
    {
        return new SELECTIONTABLEREFSImpl.SELECTIONTABLEREFImpl();
    }

    public MATCHINGPARAMETER createMATCHINGPARAMETER()
        throws JAXBException
    {
        return new MATCHINGPARAMETERImpl();
    }

    public ENDOFPDUFIELD createENDOFPDUFIELD()
        throws JAXBException
    {
        return new ENDOFPDUFIELDImpl();
    }

    public ECUVARIANTS createECUVARIANTS()
        throws JAXBException
    {
        return new ECUVARIANTSImpl();
    }

    public IDENTDESC createIDENTDESC()
        throws JAXBException
    {
        return new IDENTDESCImpl();
    }

    /**
     * BASEVARIANT is separate from BASEVARIANTS and BASEVARIANTREF, each with its own create
     * method.
     */
    public BASEVARIANT createBASEVARIANT()
        throws JAXBException
    {
        return new BASEVARIANTImpl();
    }

    /**
     * ODXType is distinct from ODX. rootTagMap binds the element "ODX" to ODX, not to ODXType.
     */
    public ODXType createODXType()
        throws JAXBException
    {
        return new ODXTypeImpl();
    }

    public VEHICLEINFORMATION createVEHICLEINFORMATION()
        throws JAXBException
    {
        return new VEHICLEINFORMATIONImpl();
    }

    /**
     * UlType is separate from Ul. Only Ul is bound in rootTagMap, under "ul".
     */
    public UlType createUlType()
        throws JAXBException
    {
        return new UlTypeImpl();
    }

    public VEHICLECONNECTORPINREFS createVEHICLECONNECTORPINREFS()
        throws JAXBException
    {
        return new VEHICLECONNECTORPINREFSImpl();
    }

    public ECUVARIANTPATTERNS createECUVARIANTPATTERNS()
        throws JAXBException
    {
        return new ECUVARIANTPATTERNSImpl();
    }

    public ECUMEMCONNECTOR createECUMEMCONNECTOR()
        throws JAXBException
    {
        return new ECUMEMCONNECTORImpl();
    }

    public COMPARAMREF createCOMPARAMREF()
        throws JAXBException
    {
        return new COMPARAMREFImpl();
    }

    public DOCREVISION createDOCREVISION()
        throws JAXBException
    {
        return new DOCREVISIONImpl();
    }

    public DTCVALUE createDTCVALUE()
        throws JAXBException
    {
        return new DTCVALUEImpl();
    }

    /**
     * Two-hundred-first create method, for the outer SELECTIONTABLEREFS type. Its two nested types
     * have their own methods, so the outer type and the two nested ones come from three separate
     * calls.
     */
    public SELECTIONTABLEREFS createSELECTIONTABLEREFS()
        throws JAXBException
    {
        return new SELECTIONTABLEREFSImpl();
    }

    /**
     * Inline is kept apart from Block and BlockP. Each of the three has its own create method and
     * entry.
     */
    public Inline createInline()
        throws JAXBException
    {
        return new InlineImpl();
    }

    public STRUCTURES createSTRUCTURES()
        throws JAXBException
    {
        return new STRUCTURESImpl();
    }

    public FLASHCLASS createFLASHCLASS()
        throws JAXBException
    {
        return new FLASHCLASSImpl();
    }

    public VEHICLEINFOSPEC createVEHICLEINFOSPEC()
        throws JAXBException
    {
        return new VEHICLEINFOSPECImpl();
    }

    public DTCS createDTCS()
        throws JAXBException
    {
        return new DTCSImpl();
    }

    public V createV()
        throws JAXBException
    {
        return new VImpl();
    }

    public PHYSSEGMENTS createPHYSSEGMENTS()
        throws JAXBException
    {
        return new PHYSSEGMENTSImpl();
    }

    public VEHICLECONNECTORS createVEHICLECONNECTORS()
        throws JAXBException
    {
        return new VEHICLECONNECTORSImpl();
    }

    public ECUSHAREDDATAREF createECUSHAREDDATAREF()
        throws JAXBException
    {
        return new ECUSHAREDDATAREFImpl();
    }

    public INTERNFLASHDATA createINTERNFLASHDATA()
        throws JAXBException
    {
        return new INTERNFLASHDATAImpl();
    }

    public ADDRDEFPHYSSEGMENT createADDRDEFPHYSSEGMENT()
        throws JAXBException
    {
        return new ADDRDEFPHYSSEGMENTImpl();
    }

    public COMPARAMSPEC createCOMPARAMSPEC()
        throws JAXBException
    {
        return new COMPARAMSPECImpl();
    }

    public INPUTPARAM createINPUTPARAM()
        throws JAXBException
    {
        return new INPUTPARAMImpl();
    }

    /**
     * DIAGCOMM is separate from DIAGCOMMS and from the three DIAGCOMMPROXY types.
     */
    public DIAGCOMM createDIAGCOMM()
        throws JAXBException
    {
        return new DIAGCOMMImpl();
    }

    public FLASHDATAS createFLASHDATAS()
        throws JAXBException
    {
        return new FLASHDATASImpl();
    }

    public TEAMMEMBER createTEAMMEMBER()
        throws JAXBException
    {
        return new TEAMMEMBERImpl();
    }

    public CHECKSUMS createCHECKSUMS()
        throws JAXBException
    {
        return new CHECKSUMSImpl();
    }

    public SIZEDEFPHYSSEGMENT createSIZEDEFPHYSSEGMENT()
        throws JAXBException
    {
        return new SIZEDEFPHYSSEGMENTImpl();
    }

    /**
     * Sup is bound in rootTagMap under the lower-case local name "sup", unlike SupType.
     */
    public Sup createSup()
        throws JAXBException
    {
        return new SupImpl();
    }

    public GLOBALNEGRESPONSES createGLOBALNEGRESPONSES()
        throws JAXBException
    {
        return new GLOBALNEGRESPONSESImpl();
    }

    public ROWWRAPPERTABLEROWREF createROWWRAPPERTABLEROWREF()
        throws JAXBException
    {
        return new ROWWRAPPERTABLEROWREFImpl();
    }

    public FWSIGNATURE createFWSIGNATURE()
        throws JAXBException
    {
        return new FWSIGNATUREImpl();
    }

    public I createI()
        throws JAXBException
    {
        return new IImpl();
    }

    /**
     * SINGLEECUJOB is separate from MULTIPLEECUJOB and from DIAGCOMMPROXYSINGLEECUJOB.
     */
    public SINGLEECUJOB createSINGLEECUJOB()
        throws JAXBException
    {
        return new SINGLEECUJOBImpl();
    }

    public OWNIDENT createOWNIDENT()
        throws JAXBException
    {
        return new OWNIDENTImpl();
    }

    /**
     * Br is bound in rootTagMap under "br". It is the first entry the static block adds to that
     * map.
     */
    public Br createBr()
        throws JAXBException
    {
        return new BrImpl();
    }

    /**
     * OlType is separate from Ol. Only Ol is bound in rootTagMap, under "ol".
     */
    public OlType createOlType()
        throws JAXBException
    {
        return new OlTypeImpl();
    }

    public PROGCODE createPROGCODE()
        throws JAXBException
    {
        return new PROGCODEImpl();
    }

    public PROTOCOLS createPROTOCOLS()
        throws JAXBException
    {
        return new PROTOCOLSImpl();
    }

    public OUTPUTPARAMS createOUTPUTPARAMS()
        throws JAXBException
    {
        return new OUTPUTPARAMSImpl();
    }

    public DYNENDDOPREF createDYNENDDOPREF()
        throws JAXBException
    {
        return new DYNENDDOPREFImpl();
    }

    public PROJECTINFOS createPROJECTINFOS()
        throws JAXBException
    {
        return new PROJECTINFOSImpl();
    }

    /**
     * XDOC, RELATEDDOC and RELATEDDOCS are separate types created by separate methods.
     */
    public XDOC createXDOC()
        throws JAXBException
    {
        return new XDOCImpl();
    }

    public LAYERREFS createLAYERREFS()
        throws JAXBException
    {
        return new LAYERREFSImpl();
    }

    public COMPARAM createCOMPARAM()
        throws JAXBException
    {
        return new COMPARAMImpl();
    }

    public AUTMETHODS createAUTMETHODS()
        throws JAXBException
    {
        return new AUTMETHODSImpl();
    }

    public RESERVED createRESERVED()
        throws JAXBException
    {
        return new RESERVEDImpl();
    }

    public SWVARIABLES createSWVARIABLES()
        throws JAXBException
    {
        return new SWVARIABLESImpl();
    }

    public PHYSICALVEHICLELINK createPHYSICALVEHICLELINK()
        throws JAXBException
    {
        return new PHYSICALVEHICLELINKImpl();
    }

    public BASEVARIANTREF createBASEVARIANTREF()
        throws JAXBException
    {
        return new BASEVARIANTREFImpl();
    }

    public COMMRELATION createCOMMRELATION()
        throws JAXBException
    {
        return new COMMRELATIONImpl();
    }

    /**
     * ODXLINK is distinct from both ODX and ODXType and has no root tag of its own.
     */
    public ODXLINK createODXLINK()
        throws JAXBException
    {
        return new ODXLINKImpl();
    }

    public NEGOUTPUTPARAMS createNEGOUTPUTPARAMS()
        throws JAXBException
    {
        return new NEGOUTPUTPARAMSImpl();
    }

    public UNITREFS createUNITREFS()
        throws JAXBException
    {
        return new UNITREFSImpl();
    }

    /**
     * TABLE is separate from TABLES, TABLEROW, TABLEKEY, TABLEENTRY and TABLESTRUCT. Each has a
     * dedicated create method.
     */
    public TABLE createTABLE()
        throws JAXBException
    {
        return new TABLEImpl();
    }

    public PROTOCOLREF createPROTOCOLREF()
        throws JAXBException
    {
        return new PROTOCOLREFImpl();
    }

    public DIAGCOMMS createDIAGCOMMS()
        throws JAXBException
    {
        return new DIAGCOMMSImpl();
    }

    public INTERNALCONSTR createINTERNALCONSTR()
        throws JAXBException
    {
        return new INTERNALCONSTRImpl();
    }

    public IDENTDESCS createIDENTDESCS()
        throws JAXBException
    {
        return new IDENTDESCSImpl();
    }

    public UNCOMPRESSEDSIZE createUNCOMPRESSEDSIZE()
        throws JAXBException
    {
        return new UNCOMPRESSEDSIZEImpl();
    }

    /**
     * Two-hundred-fifty-second create method. It returns the SD nested in SDGType, built from
     * SDGTypeImpl.SDImpl, which is not the top-level SDImpl that createSD uses even though the
     * simple names match.
     */
    public SDGType.SD createSDGTypeSD()
        throws JAXBException
    {
        return new SDGTypeImpl.SDImpl();
    }

    public FLASHDATA createFLASHDATA()
        throws JAXBException
    {
        return new FLASHDATAImpl();
    }

    public VT createVT()
        throws JAXBException
    {
        return new VTImpl();
    }

    public IDENTVALUES createIDENTVALUES()
        throws JAXBException
    {
        return new IDENTVALUESImpl();
    }

    public MATCHINGCOMPONENTS createMATCHINGCOMPONENTS()
        throws JAXBException
    {
        return new MATCHINGCOMPONENTSImpl();
    }

    public MODIFICATION createMODIFICATION()
        throws JAXBException
    {
        return new MODIFICATIONImpl();
    }

    public ECUSHAREDDATA createECUSHAREDDATA()
        throws JAXBException
    {
        return new ECUSHAREDDATAImpl();
    }

    public TABLEROW createTABLEROW()
        throws JAXBException
    {
        return new TABLEROWImpl();
    }

    public DIAGLAYERREFS createDIAGLAYERREFS()
        throws JAXBException
    {
        return new DIAGLAYERREFSImpl();
    }

    /**
     * Block, BlockP and Inline are three distinct types. Each call returns a new BlockImpl.
     */
    public Block createBlock()
        throws JAXBException
    {
        return new BlockImpl();
    }

    public SWVARIABLE createSWVARIABLE()
        throws JAXBException
    {
        return new SWVARIABLEImpl();
    }

    public UNIT createUNIT()
        throws JAXBException
    {
        return new UNITImpl();
    }

    public COMPURATIONALCOEFFS createCOMPURATIONALCOEFFS()
        throws JAXBException
    {
        return new COMPURATIONALCOEFFSImpl();
    }

    public IDENTVALUE createIDENTVALUE()
        throws JAXBException
    {
        return new IDENTVALUEImpl();
    }

    public EXPECTEDIDENT createEXPECTEDIDENT()
        throws JAXBException
    {
        return new EXPECTEDIDENTImpl();
    }

    /**
     * CHECKSUM, CHECKSUMS, CHECKSUMRESULT and FWCHECKSUM are separate interfaces, each built by
     * its own method.
     */
    public CHECKSUM createCHECKSUM()
        throws JAXBException
    {
        return new CHECKSUMImpl();
    }

    public LOGICALLINK createLOGICALLINK()
        throws JAXBException
    {
        return new LOGICALLINKImpl();
    }

    public COMPARAMS createCOMPARAMS()
        throws JAXBException
    {
        return new COMPARAMSImpl();
    }

    public COMPUINVERSEVALUE createCOMPUINVERSEVALUE()
        throws JAXBException
    {
        return new COMPUINVERSEVALUEImpl();
    }

    public PROTOCOLSNREFS createPROTOCOLSNREFS()
        throws JAXBException
    {
        return new PROTOCOLSNREFSImpl();
    }

    /**
     * Ul is bound in rootTagMap under "ul", while UlType has only a create method and a default
     * implementation.
     */
    public Ul createUl()
        throws JAXBException
    {
        return new UlImpl();
    }

    /**
     * The counterpart of createCOMPUPHYSTOINTERNAL. The two return different interfaces and must
     * not be swapped.
     */
    public COMPUINTERNALTOPHYS createCOMPUINTERNALTOPHYS()
        throws JAXBException
    {
        return new COMPUINTERNALTOPHYSImpl();
    }

    public PARAMLENGTHINFOTYPE createPARAMLENGTHINFOTYPE()
        throws JAXBException
    {
        return new PARAMLENGTHINFOTYPEImpl();
    }

    public NEGOUTPUTPARAM createNEGOUTPUTPARAM()
        throws JAXBException
    {
        return new NEGOUTPUTPARAMImpl();
    }

    public IMPORTREFS createIMPORTREFS()
        throws JAXBException
    {
        return new IMPORTREFSImpl();
    }

    public SECURITY createSECURITY()
        throws JAXBException
    {
        return new SECURITYImpl();
    }

    public ENVDATADESCS createENVDATADESCS()
        throws JAXBException
    {
        return new ENVDATADESCSImpl();
    }

    public COMPUNUMERATOR createCOMPUNUMERATOR()
        throws JAXBException
    {
        return new COMPUNUMERATORImpl();
    }

    /**
     * TEXT has its own create method and default-implementation entry like the others, with no
     * root tag.
     */
    public TEXT createTEXT()
        throws JAXBException
    {
        return new TEXTImpl();
    }

    public ALLVALUE createALLVALUE()
        throws JAXBException
    {
        return new ALLVALUEImpl();
    }

    public GLOBALNEGRESPONSE createGLOBALNEGRESPONSE()
        throws JAXBException
    {
        return new GLOBALNEGRESPONSEImpl();
    }

    public PARENTREFS createPARENTREFS()
        throws JAXBException
    {
        return new PARENTREFSImpl();
    }

    public DESCRIPTION createDESCRIPTION()
        throws JAXBException
    {
        return new DESCRIPTIONImpl();
    }

    public STATICFIELD createSTATICFIELD()
        throws JAXBException
    {
        return new STATICFIELDImpl();
    }

    public NOTINHERITEDVARIABLE createNOTINHERITEDVARIABLE()
        throws JAXBException
    {
        return new NOTINHERITEDVARIABLEImpl();
    }

    public RELATEDDIAGCOMMREF createRELATEDDIAGCOMMREF()
        throws JAXBException
    {
        return new RELATEDDIAGCOMMREFImpl();
    }

    public COMPUCONST createCOMPUCONST()
        throws JAXBException
    {
        return new COMPUCONSTImpl();
    }

    /**
     * COMPUMETHOD is one of the many COMPU types here. Each gets a separate method and a separate
     * key in defaultImplementations.
     */
    public COMPUMETHOD createCOMPUMETHOD()
        throws JAXBException
    {
        return new COMPUMETHODImpl();
    }

    public CODEDCONST createCODEDCONST()
        throws JAXBException
    {
        return new CODEDCONSTImpl();
    }

    /**
     * FLASH is distinct from FLASHDATA, FLASHDATAS, FLASHCLASS, FLASHCLASSS, FLASHCLASSREFS,
     * INTERNFLASHDATA and EXTERNFLASHDATA.
     */
    public FLASH createFLASH()
        throws JAXBException
    {
        return new FLASHImpl();
    }

    public INFOCOMPONENT createINFOCOMPONENT()
        throws JAXBException
    {
        return new INFOCOMPONENTImpl();
    }

    public DYNIDDEFMODEINFO createDYNIDDEFMODEINFO()
        throws JAXBException
    {
        return new DYNIDDEFMODEINFOImpl();
    }

    public ENVDATAPROXYENVDATAREF createENVDATAPROXYENVDATAREF()
        throws JAXBException
    {
        return new ENVDATAPROXYENVDATAREFImpl();
    }

    public VARIABLEGROUPS createVARIABLEGROUPS()
        throws JAXBException
    {
        return new VARIABLEGROUPSImpl();
    }

    public MODIFICATIONS createMODIFICATIONS()
        throws JAXBException
    {
        return new MODIFICATIONSImpl();
    }

    public COMPANYDATA createCOMPANYDATA()
        throws JAXBException
    {
        return new COMPANYDATAImpl();
    }

    public PHYSMEM createPHYSMEM()
        throws JAXBException
    {
        return new PHYSMEMImpl();
    }

    public MULTIPLEECUJOBSPEC createMULTIPLEECUJOBSPEC()
        throws JAXBException
    {
        return new MULTIPLEECUJOBSPECImpl();
    }

    public SDGS createSDGS()
        throws JAXBException
    {
        return new SDGSImpl();
    }

    public SIZEDEFFILTER createSIZEDEFFILTER()
        throws JAXBException
    {
        return new SIZEDEFFILTERImpl();
    }

    public DIAGCODEDTYPE createDIAGCODEDTYPE()
        throws JAXBException
    {
        return new DIAGCODEDTYPEImpl();
    }

    /**
     * Sub is bound in rootTagMap under "sub", while SubType is not bound there.
     */
    public Sub createSub()
        throws JAXBException
    {
        return new SubImpl();
    }

    public ENVDATAPROXYENVDATA createENVDATAPROXYENVDATA()
        throws JAXBException
    {
        return new ENVDATAPROXYENVDATAImpl();
    }

    public DATAFORMAT createDATAFORMAT()
        throws JAXBException
    {
        return new DATAFORMATImpl();
    }

    public DYNDEFINEDSPEC createDYNDEFINEDSPEC()
        throws JAXBException
    {
        return new DYNDEFINEDSPECImpl();
    }

    public ECUGROUP createECUGROUP()
        throws JAXBException
    {
        return new ECUGROUPImpl();
    }

    public CASES createCASES()
        throws JAXBException
    {
        return new CASESImpl();
    }

    public SCALECONSTRS createSCALECONSTRS()
        throws JAXBException
    {
        return new SCALECONSTRSImpl();
    }

    /**
     * Three-hundred-tenth create method. ODX is the only interface whose root tag, "ODX", is upper
     * case, so only an element named exactly ODX, with no namespace, matches it.
     */
    public ODX createODX()
        throws JAXBException
    {
        return new ODXImpl();
    }

    public OUTPUTPARAM createOUTPUTPARAM()
        throws JAXBException
    {
        return new OUTPUTPARAMImpl();
    }

    public BASICSTRUCTURE createBASICSTRUCTURE()
        throws JAXBException
    {
        return new BASICSTRUCTUREImpl();
    }

    public EXPECTEDIDENTS createEXPECTEDIDENTS()
        throws JAXBException
    {
        return new EXPECTEDIDENTSImpl();
    }

    /**
     * FLASHCLASSS ends in three S characters, like FUNCTCLASSS near the top. Renaming it to
     * createFLASHCLASS would clash with the existing method of that name.
     */
    public FLASHCLASSS createFLASHCLASSS()
        throws JAXBException
    {
        return new FLASHCLASSSImpl();
    }

    public UNITGROUPS createUNITGROUPS()
        throws JAXBException
    {
        return new UNITGROUPSImpl();
    }

    public RELATEDDOC createRELATEDDOC()
        throws JAXBException
    {
        return new RELATEDDOCImpl();
    }

    public LENGTHDESCRIPTOR createLENGTHDESCRIPTOR()
        throws JAXBException
    {
        return new LENGTHDESCRIPTORImpl();
    }

    public MULTIPLEECUJOBS createMULTIPLEECUJOBS()
        throws JAXBException
    {
        return new MULTIPLEECUJOBSImpl();
    }

    public SESSION createSESSION()
        throws JAXBException
    {
        return new SESSIONImpl();
    }

    /**
     * Three-hundred-twentieth create method. It returns the SDG nested in SDGType, built from the
     * static nested class SDGTypeImpl.SDGImpl.
     */
    public SDGType.SDG createSDGTypeSDG()
        throws JAXBException
    {
        return new SDGTypeImpl.SDGImpl();
    }

    public DATAOBJECTPROPS createDATAOBJECTPROPS()
        throws JAXBException
    {
        return new DATAOBJECTPROPSImpl();
    }

    public PROJECTIDENT createPROJECTIDENT()
        throws JAXBException
    {
        return new PROJECTIDENTImpl();
    }

    public DOCREVISIONS createDOCREVISIONS()
        throws JAXBException
    {
        return new DOCREVISIONSImpl();
    }

    public ODXCATEGORY createODXCATEGORY()
        throws JAXBException
    {
        return new ODXCATEGORYImpl();
    }

    public POSOFFSET createPOSOFFSET()
        throws JAXBException
    {
        return new POSOFFSETImpl();
    }

    public TARGETADDROFFSET createTARGETADDROFFSET()
        throws JAXBException
    {
        return new TARGETADDROFFSETImpl();
    }

    public COMPANYDATAS createCOMPANYDATAS()
        throws JAXBException
    {
        return new COMPANYDATASImpl();
    }

    public COMPUSCALES createCOMPUSCALES()
        throws JAXBException
    {
        return new COMPUSCALESImpl();
    }

    /**
     * Ol is bound in rootTagMap under "ol", while OlType is not.
     */
    public Ol createOl()
        throws JAXBException
    {
        return new OlImpl();
    }

    /**
     * Last of the create methods, paired with the last put, which maps VEHICLECONNECTORPINS to the
     * same implementation class named here.
     */
    public VEHICLECONNECTORPINS createVEHICLECONNECTORPINS()
        throws JAXBException
    {
        return new VEHICLECONNECTORPINSImpl();
    }

    static {
    	// The static block runs once, during class initialization, after every static field above
    	// has been set. It must stay below those field declarations, because Java rejects using a
    	// static field by its simple name in an initializer placed before its declaration. Each
    	// value is a fully qualified class name held as a String, so the compiler cannot check it.
    	// The key, a class literal, is checked at compile time.
    	defaultImplementations.put(VEHICLECONNECTOR.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORImpl");
    	defaultImplementations.put(FUNCTCLASSS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSSImpl");
    	defaultImplementations.put(ECUVARIANTPATTERN.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl");
    	defaultImplementations.put(ECUMEMS.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMSImpl");
    	// B.class is a key both here and in rootTagMap, which binds "b" to it. The two maps are
    	// independent, so removing the entry from one leaves the other in place.
    	defaultImplementations.put(B.class, "com.torvatec.esys.domain.base.odx.impl.BImpl");
    	defaultImplementations.put(DYNAMICLENGTHFIELD.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDImpl");
    	defaultImplementations.put(DIAGLAYERCONTAINER.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERCONTAINERImpl");
    	defaultImplementations.put(POSRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSESImpl");
    	defaultImplementations.put(LINKCOMPARAMREFS.class, "com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFSImpl");
    	defaultImplementations.put(SESSIONDESCS.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl");
    	defaultImplementations.put(SECURITYMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYMETHODImpl");
    	defaultImplementations.put(EXTERNALACCESSMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.EXTERNALACCESSMETHODImpl");
    	defaultImplementations.put(DIAGVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLESImpl");
    	defaultImplementations.put(NOTINHERITEDDIAGCOMM.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl");
    	defaultImplementations.put(ADMINDATA.class, "com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl");
    	defaultImplementations.put(FILTER.class, "com.torvatec.esys.domain.base.odx.impl.FILTERImpl");
    	defaultImplementations.put(AUTMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.AUTMETHODImpl");
    	defaultImplementations.put(FUNCTCLASSREFS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSREFSImpl");
    	defaultImplementations.put(DYNAMICLENGTHFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDSImpl");
    	defaultImplementations.put(NOTINHERITEDVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl");
    	defaultImplementations.put(DIAGVARIABLEPROXYDIAGVARIABLEREF.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEREFImpl");
    	defaultImplementations.put(ECUMEMCONNECTORS.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORSImpl");
    	defaultImplementations.put(REQUEST.class, "com.torvatec.esys.domain.base.odx.impl.REQUESTImpl");
    	defaultImplementations.put(SEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.SEGMENTImpl");
    	defaultImplementations.put(FUNCTIONALGROUP.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPImpl");
    	defaultImplementations.put(BlockP.class, "com.torvatec.esys.domain.base.odx.impl.BlockPImpl");
    	defaultImplementations.put(INFOCOMPONENTREFS.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl");
    	defaultImplementations.put(Li.class, "com.torvatec.esys.domain.base.odx.impl.LiImpl");
    	defaultImplementations.put(NEGRESPONSEREFS.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEREFSImpl");
    	defaultImplementations.put(REQUESTS.class, "com.torvatec.esys.domain.base.odx.impl.REQUESTSImpl");
    	defaultImplementations.put(PARENTREF.class, "com.torvatec.esys.domain.base.odx.impl.PARENTREFImpl");
    	defaultImplementations.put(MEM.class, "com.torvatec.esys.domain.base.odx.impl.MEMImpl");
    	defaultImplementations.put(PROJECTINFO.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTINFOImpl");
    	defaultImplementations.put(ENVDATADESC.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATADESCImpl");
    	defaultImplementations.put(ROLES.class, "com.torvatec.esys.domain.base.odx.impl.ROLESImpl");
    	// This key is the top-level SD interface, and its value names the top-level SDImpl. The
    	// nested SDGType.SD gets its own key later with a different value, so the two must not be
    	// merged even though their simple names match.
    	defaultImplementations.put(SD.class, "com.torvatec.esys.domain.base.odx.impl.SDImpl");
    	defaultImplementations.put(DYNAMIC.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICImpl");
    	defaultImplementations.put(TABLEKEY.class, "com.torvatec.esys.domain.base.odx.impl.TABLEKEYImpl");
    	defaultImplementations.put(TABLESTRUCT.class, "com.torvatec.esys.domain.base.odx.impl.TABLESTRUCTImpl");
    	defaultImplementations.put(LENGTHKEY.class, "com.torvatec.esys.domain.base.odx.impl.LENGTHKEYImpl");
    	defaultImplementations.put(DTC.class, "com.torvatec.esys.domain.base.odx.impl.DTCImpl");
    	defaultImplementations.put(LEADINGLENGTHINFOTYPE.class, "com.torvatec.esys.domain.base.odx.impl.LEADINGLENGTHINFOTYPEImpl");
    	defaultImplementations.put(STANDARDLENGTHTYPE.class, "com.torvatec.esys.domain.base.odx.impl.STANDARDLENGTHTYPEImpl");
    	defaultImplementations.put(PHYSICALVEHICLELINKS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl");
    	defaultImplementations.put(INFOCOMPONENTS.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTSImpl");
    	defaultImplementations.put(COMPANYREVISIONINFOS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl");
    	defaultImplementations.put(MUXS.class, "com.torvatec.esys.domain.base.odx.impl.MUXSImpl");
    	defaultImplementations.put(DTCPROXYDTC.class, "com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCImpl");
    	defaultImplementations.put(ACCESSLEVELS.class, "com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELSImpl");
    	defaultImplementations.put(SupType.class, "com.torvatec.esys.domain.base.odx.impl.SupTypeImpl");
    	defaultImplementations.put(SDGType.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl");
    	defaultImplementations.put(DIAGLAYER.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERImpl");
    	defaultImplementations.put(LiType.class, "com.torvatec.esys.domain.base.odx.impl.LiTypeImpl");
    	defaultImplementations.put(POSRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSEImpl");
    	defaultImplementations.put(LINKCOMPARAMREF.class, "com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFImpl");
    	defaultImplementations.put(SUPPORTEDDYNID.class, "com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDImpl");
    	defaultImplementations.put(SESSIONDESC.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl");
    	defaultImplementations.put(PROTOCOL.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLImpl");
    	defaultImplementations.put(MATCHINGREQUESTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGREQUESTPARAMImpl");
    	defaultImplementations.put(DIAGCOMMPROXYDIAGSERVICE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGSERVICEImpl");
    	defaultImplementations.put(AnyType.class, "com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl");
    	defaultImplementations.put(DETERMINENUMBEROFITEMS.class, "com.torvatec.esys.domain.base.odx.impl.DETERMINENUMBEROFITEMSImpl");
    	defaultImplementations.put(IType.class, "com.torvatec.esys.domain.base.odx.impl.ITypeImpl");
    	defaultImplementations.put(ECUPROXY.class, "com.torvatec.esys.domain.base.odx.impl.ECUPROXYImpl");
    	defaultImplementations.put(GATEWAYLOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKImpl");
    	defaultImplementations.put(LOGICALLINKREFS.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl");
    	defaultImplementations.put(ECUPROXYREFS.class, "com.torvatec.esys.domain.base.odx.impl.ECUPROXYREFSImpl");
    	defaultImplementations.put(TABLES.class, "com.torvatec.esys.domain.base.odx.impl.TABLESImpl");
    	defaultImplementations.put(PROGCODES.class, "com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl");
    	defaultImplementations.put(VALIDITYFOR.class, "com.torvatec.esys.domain.base.odx.impl.VALIDITYFORImpl");
    	defaultImplementations.put(ECUMEM.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMImpl");
    	defaultImplementations.put(OWNIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.OWNIDENTSImpl");
    	defaultImplementations.put(PHYSCONST.class, "com.torvatec.esys.domain.base.odx.impl.PHYSCONSTImpl");
    	defaultImplementations.put(DTCVALUES.class, "com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl");
    	defaultImplementations.put(PHYSICALTYPE.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl");
    	defaultImplementations.put(UNITSPEC.class, "com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl");
    	defaultImplementations.put(COMPANYSPECIFICINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl");
    	defaultImplementations.put(PHYSICALDIMENSIONS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONSImpl");
    	defaultImplementations.put(COMPLEXDOP.class, "com.torvatec.esys.domain.base.odx.impl.COMPLEXDOPImpl");
    	// Keeps the same position as createP among the create methods. P has no rootTagMap entry,
    	// unlike B or I.
    	defaultImplementations.put(P.class, "com.torvatec.esys.domain.base.odx.impl.PImpl");
    	defaultImplementations.put(FUNCTIONALGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPSImpl");
    	defaultImplementations.put(SEGMENTS.class, "com.torvatec.esys.domain.base.odx.impl.SEGMENTSImpl");
    	defaultImplementations.put(UNITGROUP.class, "com.torvatec.esys.domain.base.odx.impl.UNITGROUPImpl");
    	defaultImplementations.put(COMPUSCALE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUSCALEImpl");
    	defaultImplementations.put(UNIONVALUE.class, "com.torvatec.esys.domain.base.odx.impl.UNIONVALUEImpl");
    	defaultImplementations.put(SCALECONSTR.class, "com.torvatec.esys.domain.base.odx.impl.SCALECONSTRImpl");
    	defaultImplementations.put(PHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTImpl");
    	defaultImplementations.put(DOPBASE.class, "com.torvatec.esys.domain.base.odx.impl.DOPBASEImpl");
    	defaultImplementations.put(RESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.RESPONSEImpl");
    	defaultImplementations.put(INPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl");
    	defaultImplementations.put(ADDRDEFFILTER.class, "com.torvatec.esys.domain.base.odx.impl.ADDRDEFFILTERImpl");
    	defaultImplementations.put(SESSIONS.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl");
    	defaultImplementations.put(OEM.class, "com.torvatec.esys.domain.base.odx.impl.OEMImpl");
    	defaultImplementations.put(NEGOFFSET.class, "com.torvatec.esys.domain.base.odx.impl.NEGOFFSETImpl");
    	defaultImplementations.put(SPECIALDATA.class, "com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl");
    	defaultImplementations.put(NEGRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSESImpl");
    	defaultImplementations.put(SNREF.class, "com.torvatec.esys.domain.base.odx.impl.SNREFImpl");
    	defaultImplementations.put(FIELD.class, "com.torvatec.esys.domain.base.odx.impl.FIELDImpl");
    	defaultImplementations.put(GATEWAYLOGICALLINKREFS.class, "com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKREFSImpl");
    	defaultImplementations.put(DEFAULTCASE.class, "com.torvatec.esys.domain.base.odx.impl.DEFAULTCASEImpl");
    	defaultImplementations.put(DYNAMICENDMARKERFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDSImpl");
    	defaultImplementations.put(FUNCTIONALGROUPREF.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPREFImpl");
    	defaultImplementations.put(DIAGSERVICE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGSERVICEImpl");
    	defaultImplementations.put(MATCHINGPARAMETERS.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERSImpl");
    	defaultImplementations.put(COMPANYDOCINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOImpl");
    	defaultImplementations.put(STATICFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.STATICFIELDSImpl");
    	defaultImplementations.put(MEMBERLOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.MEMBERLOGICALLINKImpl");
    	defaultImplementations.put(DIAGCOMMPROXYDIAGCOMMREF.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGCOMMREFImpl");
    	defaultImplementations.put(POSITIONABLEPARAM.class, "com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl");
    	defaultImplementations.put(ECUSHAREDDATAS.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATASImpl");
    	defaultImplementations.put(COMPUDEFAULTVALUE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl");
    	defaultImplementations.put(COMMRELATIONS.class, "com.torvatec.esys.domain.base.odx.impl.COMMRELATIONSImpl");
    	defaultImplementations.put(COMPANYREVISIONINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOImpl");
    	defaultImplementations.put(MODELYEAR.class, "com.torvatec.esys.domain.base.odx.impl.MODELYEARImpl");
    	defaultImplementations.put(FWCHECKSUM.class, "com.torvatec.esys.domain.base.odx.impl.FWCHECKSUMImpl");
    	defaultImplementations.put(DATABLOCKREFS.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKREFSImpl");
    	defaultImplementations.put(VEHICLETYPE.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLETYPEImpl");
    	defaultImplementations.put(ENVDATAS.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATASImpl");
    	defaultImplementations.put(SUPPORTEDDYNIDS.class, "com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDSImpl");
    	defaultImplementations.put(ECUVARIANT.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTImpl");
    	defaultImplementations.put(FLASHCLASSREFS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl");
    	defaultImplementations.put(EXTERNFLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.EXTERNFLASHDATAImpl");
    	defaultImplementations.put(DIAGDATADICTIONARYSPEC.class, "com.torvatec.esys.domain.base.odx.impl.DIAGDATADICTIONARYSPECImpl");
    	defaultImplementations.put(COMPANYDOCINFOS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOSImpl");
    	defaultImplementations.put(DATABLOCKS.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl");
    	defaultImplementations.put(MATCHINGCOMPONENT.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTImpl");
    	defaultImplementations.put(ROWWRAPPERTABLEROW.class, "com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWImpl");
    	defaultImplementations.put(UNITS.class, "com.torvatec.esys.domain.base.odx.impl.UNITSImpl");
    	defaultImplementations.put(SOURCEENDADDRESS.class, "com.torvatec.esys.domain.base.odx.impl.SOURCEENDADDRESSImpl");
    	defaultImplementations.put(TABLEENTRY.class, "com.torvatec.esys.domain.base.odx.impl.TABLEENTRYImpl");
    	defaultImplementations.put(SDGCAPTION.class, "com.torvatec.esys.domain.base.odx.impl.SDGCAPTIONImpl");
    	defaultImplementations.put(COMPUPHYSTOINTERNAL.class, "com.torvatec.esys.domain.base.odx.impl.COMPUPHYSTOINTERNALImpl");
    	defaultImplementations.put(DYNAMICENDMARKERFIELD.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDImpl");
    	defaultImplementations.put(DATAOBJECTPROP.class, "com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPImpl");
    	defaultImplementations.put(SubType.class, "com.torvatec.esys.domain.base.odx.impl.SubTypeImpl");
    	defaultImplementations.put(CHECKSUMRESULT.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMRESULTImpl");
    	defaultImplementations.put(ENDOFPDUFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDSImpl");
    	defaultImplementations.put(ENCRYPTCOMPRESSMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.ENCRYPTCOMPRESSMETHODImpl");
    	defaultImplementations.put(PHYSICALDIMENSION.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONImpl");
    	defaultImplementations.put(TEAMMEMBERS.class, "com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl");
    	defaultImplementations.put(LIMIT.class, "com.torvatec.esys.domain.base.odx.impl.LIMITImpl");
    	defaultImplementations.put(DIAGVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEImpl");
    	defaultImplementations.put(DIAGCOMMPROXYSINGLEECUJOB.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYSINGLEECUJOBImpl");
    	defaultImplementations.put(HIERARCHYELEMENT.class, "com.torvatec.esys.domain.base.odx.impl.HIERARCHYELEMENTImpl");
    	defaultImplementations.put(PROJECTIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl");
    	defaultImplementations.put(NOTINHERITEDDIAGCOMMS.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl");
    	defaultImplementations.put(DATABLOCK.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKImpl");
    	defaultImplementations.put(BASEVARIANTS.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTSImpl");
    	defaultImplementations.put(ACCESSLEVEL.class, "com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELImpl");
    	defaultImplementations.put(DIAGVARIABLEPROXYDIAGVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEImpl");
    	defaultImplementations.put(STRUCTURE.class, "com.torvatec.esys.domain.base.odx.impl.STRUCTUREImpl");
    	defaultImplementations.put(Flow.class, "com.torvatec.esys.domain.base.odx.impl.FlowImpl");
    	defaultImplementations.put(MUX.class, "com.torvatec.esys.domain.base.odx.impl.MUXImpl");
    	defaultImplementations.put(RELATEDDIAGCOMMREFS.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFSImpl");
    	defaultImplementations.put(AUDIENCE.class, "com.torvatec.esys.domain.base.odx.impl.AUDIENCEImpl");
    	defaultImplementations.put(RELATEDDOCS.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDOCSImpl");
    	defaultImplementations.put(SYSTEM.class, "com.torvatec.esys.domain.base.odx.impl.SYSTEMImpl");
    	defaultImplementations.put(VALUE.class, "com.torvatec.esys.domain.base.odx.impl.VALUEImpl");
    	defaultImplementations.put(DTCDOP.class, "com.torvatec.esys.domain.base.odx.impl.DTCDOPImpl");
    	defaultImplementations.put(DTCDOPS.class, "com.torvatec.esys.domain.base.odx.impl.DTCDOPSImpl");
    	// The key is a nested interface written with its outer name in the class literal. The
    	// value names the nested implementation inside SELECTIONTABLEREFSImpl, the class
    	// createSELECTIONTABLEREFSSELECTIONTABLESNREF builds.
    	defaultImplementations.put(SELECTIONTABLEREFS.SELECTIONTABLESNREF.class, "com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl.SELECTIONTABLESNREFImpl");
    	defaultImplementations.put(FUNCTCLASS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSImpl");
    	defaultImplementations.put(VEHICLEMODEL.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEMODELImpl");
    	defaultImplementations.put(POSRESPONSEREFS.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSEREFSImpl");
    	defaultImplementations.put(BType.class, "com.torvatec.esys.domain.base.odx.impl.BTypeImpl");
    	defaultImplementations.put(CASE.class, "com.torvatec.esys.domain.base.odx.impl.CASEImpl");
    	defaultImplementations.put(SECURITYS.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYSImpl");
    	defaultImplementations.put(VEHICLECONNECTORPIN.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINImpl");
    	defaultImplementations.put(COMPARAMREFS.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMREFSImpl");
    	defaultImplementations.put(MINMAXLENGTHTYPE.class, "com.torvatec.esys.domain.base.odx.impl.MINMAXLENGTHTYPEImpl");
    	defaultImplementations.put(PARAM.class, "com.torvatec.esys.domain.base.odx.impl.PARAMImpl");
    	defaultImplementations.put(FILTERS.class, "com.torvatec.esys.domain.base.odx.impl.FILTERSImpl");
    	defaultImplementations.put(DTCPROXYDTCREF.class, "com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCREFImpl");
    	defaultImplementations.put(DYNIDDEFMODEINFOS.class, "com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl");
    	defaultImplementations.put(ECUGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl");
    	defaultImplementations.put(NEGRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEImpl");
    	defaultImplementations.put(VARIABLEGROUP.class, "com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPImpl");
    	defaultImplementations.put(PARAMS.class, "com.torvatec.esys.domain.base.odx.impl.PARAMSImpl");
    	defaultImplementations.put(COMPUDENOMINATOR.class, "com.torvatec.esys.domain.base.odx.impl.COMPUDENOMINATORImpl");
    	defaultImplementations.put(MULTIPLEECUJOB.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBImpl");
    	defaultImplementations.put(LOGICALLINKS.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl");
    	defaultImplementations.put(ENVDATA.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl");
    	defaultImplementations.put(SWITCHKEY.class, "com.torvatec.esys.domain.base.odx.impl.SWITCHKEYImpl");
    	defaultImplementations.put(VEHICLEINFORMATIONS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONSImpl");
    	defaultImplementations.put(DATAFILE.class, "com.torvatec.esys.domain.base.odx.impl.DATAFILEImpl");
    	// The sibling nested interface gets its own key. SELECTIONTABLEREFS itself appears
    	// separately later, so the outer type and both nested types take three entries in this
    	// map.
    	defaultImplementations.put(SELECTIONTABLEREFS.SELECTIONTABLEREF.class, "com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl.SELECTIONTABLEREFImpl");
    	defaultImplementations.put(MATCHINGPARAMETER.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERImpl");
    	defaultImplementations.put(ENDOFPDUFIELD.class, "com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDImpl");
    	defaultImplementations.put(ECUVARIANTS.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTSImpl");
    	defaultImplementations.put(IDENTDESC.class, "com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl");
    	defaultImplementations.put(BASEVARIANT.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTImpl");
    	defaultImplementations.put(ODXType.class, "com.torvatec.esys.domain.base.odx.impl.ODXTypeImpl");
    	defaultImplementations.put(VEHICLEINFORMATION.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl");
    	defaultImplementations.put(UlType.class, "com.torvatec.esys.domain.base.odx.impl.UlTypeImpl");
    	defaultImplementations.put(VEHICLECONNECTORPINREFS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINREFSImpl");
    	defaultImplementations.put(ECUVARIANTPATTERNS.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNSImpl");
    	defaultImplementations.put(ECUMEMCONNECTOR.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORImpl");
    	defaultImplementations.put(COMPARAMREF.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMREFImpl");
    	defaultImplementations.put(DOCREVISION.class, "com.torvatec.esys.domain.base.odx.impl.DOCREVISIONImpl");
    	defaultImplementations.put(DTCVALUE.class, "com.torvatec.esys.domain.base.odx.impl.DTCVALUEImpl");
    	defaultImplementations.put(SELECTIONTABLEREFS.class, "com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl");
    	defaultImplementations.put(Inline.class, "com.torvatec.esys.domain.base.odx.impl.InlineImpl");
    	defaultImplementations.put(STRUCTURES.class, "com.torvatec.esys.domain.base.odx.impl.STRUCTURESImpl");
    	defaultImplementations.put(FLASHCLASS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSImpl");
    	defaultImplementations.put(VEHICLEINFOSPEC.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFOSPECImpl");
    	defaultImplementations.put(DTCS.class, "com.torvatec.esys.domain.base.odx.impl.DTCSImpl");
    	defaultImplementations.put(V.class, "com.torvatec.esys.domain.base.odx.impl.VImpl");
    	defaultImplementations.put(PHYSSEGMENTS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTSImpl");
    	defaultImplementations.put(VEHICLECONNECTORS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl");
    	defaultImplementations.put(ECUSHAREDDATAREF.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAREFImpl");
    	defaultImplementations.put(INTERNFLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.INTERNFLASHDATAImpl");
    	defaultImplementations.put(ADDRDEFPHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.ADDRDEFPHYSSEGMENTImpl");
    	defaultImplementations.put(COMPARAMSPEC.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl");
    	defaultImplementations.put(INPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.INPUTPARAMImpl");
    	defaultImplementations.put(DIAGCOMM.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMImpl");
    	defaultImplementations.put(FLASHDATAS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl");
    	defaultImplementations.put(TEAMMEMBER.class, "com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERImpl");
    	defaultImplementations.put(CHECKSUMS.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMSImpl");
    	defaultImplementations.put(SIZEDEFPHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.SIZEDEFPHYSSEGMENTImpl");
    	defaultImplementations.put(Sup.class, "com.torvatec.esys.domain.base.odx.impl.SupImpl");
    	defaultImplementations.put(GLOBALNEGRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSESImpl");
    	defaultImplementations.put(ROWWRAPPERTABLEROWREF.class, "com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWREFImpl");
    	defaultImplementations.put(FWSIGNATURE.class, "com.torvatec.esys.domain.base.odx.impl.FWSIGNATUREImpl");
    	defaultImplementations.put(I.class, "com.torvatec.esys.domain.base.odx.impl.IImpl");
    	defaultImplementations.put(SINGLEECUJOB.class, "com.torvatec.esys.domain.base.odx.impl.SINGLEECUJOBImpl");
    	defaultImplementations.put(OWNIDENT.class, "com.torvatec.esys.domain.base.odx.impl.OWNIDENTImpl");
    	defaultImplementations.put(Br.class, "com.torvatec.esys.domain.base.odx.impl.BrImpl");
    	defaultImplementations.put(OlType.class, "com.torvatec.esys.domain.base.odx.impl.OlTypeImpl");
    	defaultImplementations.put(PROGCODE.class, "com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl");
    	defaultImplementations.put(PROTOCOLS.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLSImpl");
    	defaultImplementations.put(OUTPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl");
    	defaultImplementations.put(DYNENDDOPREF.class, "com.torvatec.esys.domain.base.odx.impl.DYNENDDOPREFImpl");
    	defaultImplementations.put(PROJECTINFOS.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl");
    	defaultImplementations.put(XDOC.class, "com.torvatec.esys.domain.base.odx.impl.XDOCImpl");
    	defaultImplementations.put(LAYERREFS.class, "com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl");
    	defaultImplementations.put(COMPARAM.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMImpl");
    	defaultImplementations.put(AUTMETHODS.class, "com.torvatec.esys.domain.base.odx.impl.AUTMETHODSImpl");
    	defaultImplementations.put(RESERVED.class, "com.torvatec.esys.domain.base.odx.impl.RESERVEDImpl");
    	defaultImplementations.put(SWVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.SWVARIABLESImpl");
    	defaultImplementations.put(PHYSICALVEHICLELINK.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKImpl");
    	defaultImplementations.put(BASEVARIANTREF.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTREFImpl");
    	defaultImplementations.put(COMMRELATION.class, "com.torvatec.esys.domain.base.odx.impl.COMMRELATIONImpl");
    	defaultImplementations.put(ODXLINK.class, "com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl");
    	defaultImplementations.put(NEGOUTPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl");
    	defaultImplementations.put(UNITREFS.class, "com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl");
    	defaultImplementations.put(TABLE.class, "com.torvatec.esys.domain.base.odx.impl.TABLEImpl");
    	defaultImplementations.put(PROTOCOLREF.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLREFImpl");
    	defaultImplementations.put(DIAGCOMMS.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMSImpl");
    	defaultImplementations.put(INTERNALCONSTR.class, "com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl");
    	defaultImplementations.put(IDENTDESCS.class, "com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl");
    	defaultImplementations.put(UNCOMPRESSEDSIZE.class, "com.torvatec.esys.domain.base.odx.impl.UNCOMPRESSEDSIZEImpl");
    	// Second SD key, for the SD nested in SDGType. Keys are Class objects, not simple names,
    	// so it does not overwrite the top-level SD entry added earlier.
    	defaultImplementations.put(SDGType.SD.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl.SDImpl");
    	defaultImplementations.put(FLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.FLASHDATAImpl");
    	defaultImplementations.put(VT.class, "com.torvatec.esys.domain.base.odx.impl.VTImpl");
    	defaultImplementations.put(IDENTVALUES.class, "com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl");
    	defaultImplementations.put(MATCHINGCOMPONENTS.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTSImpl");
    	defaultImplementations.put(MODIFICATION.class, "com.torvatec.esys.domain.base.odx.impl.MODIFICATIONImpl");
    	defaultImplementations.put(ECUSHAREDDATA.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl");
    	defaultImplementations.put(TABLEROW.class, "com.torvatec.esys.domain.base.odx.impl.TABLEROWImpl");
    	defaultImplementations.put(DIAGLAYERREFS.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERREFSImpl");
    	defaultImplementations.put(Block.class, "com.torvatec.esys.domain.base.odx.impl.BlockImpl");
    	defaultImplementations.put(SWVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.SWVARIABLEImpl");
    	defaultImplementations.put(UNIT.class, "com.torvatec.esys.domain.base.odx.impl.UNITImpl");
    	defaultImplementations.put(COMPURATIONALCOEFFS.class, "com.torvatec.esys.domain.base.odx.impl.COMPURATIONALCOEFFSImpl");
    	defaultImplementations.put(IDENTVALUE.class, "com.torvatec.esys.domain.base.odx.impl.IDENTVALUEImpl");
    	defaultImplementations.put(EXPECTEDIDENT.class, "com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl");
    	defaultImplementations.put(CHECKSUM.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMImpl");
    	defaultImplementations.put(LOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKImpl");
    	defaultImplementations.put(COMPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl");
    	defaultImplementations.put(COMPUINVERSEVALUE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUINVERSEVALUEImpl");
    	defaultImplementations.put(PROTOCOLSNREFS.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLSNREFSImpl");
    	defaultImplementations.put(Ul.class, "com.torvatec.esys.domain.base.odx.impl.UlImpl");
    	defaultImplementations.put(COMPUINTERNALTOPHYS.class, "com.torvatec.esys.domain.base.odx.impl.COMPUINTERNALTOPHYSImpl");
    	defaultImplementations.put(PARAMLENGTHINFOTYPE.class, "com.torvatec.esys.domain.base.odx.impl.PARAMLENGTHINFOTYPEImpl");
    	defaultImplementations.put(NEGOUTPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMImpl");
    	defaultImplementations.put(IMPORTREFS.class, "com.torvatec.esys.domain.base.odx.impl.IMPORTREFSImpl");
    	defaultImplementations.put(SECURITY.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYImpl");
    	defaultImplementations.put(ENVDATADESCS.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATADESCSImpl");
    	defaultImplementations.put(COMPUNUMERATOR.class, "com.torvatec.esys.domain.base.odx.impl.COMPUNUMERATORImpl");
    	defaultImplementations.put(TEXT.class, "com.torvatec.esys.domain.base.odx.impl.TEXTImpl");
    	defaultImplementations.put(ALLVALUE.class, "com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl");
    	defaultImplementations.put(GLOBALNEGRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSEImpl");
    	defaultImplementations.put(PARENTREFS.class, "com.torvatec.esys.domain.base.odx.impl.PARENTREFSImpl");
    	defaultImplementations.put(DESCRIPTION.class, "com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl");
    	defaultImplementations.put(STATICFIELD.class, "com.torvatec.esys.domain.base.odx.impl.STATICFIELDImpl");
    	defaultImplementations.put(NOTINHERITEDVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLEImpl");
    	defaultImplementations.put(RELATEDDIAGCOMMREF.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl");
    	defaultImplementations.put(COMPUCONST.class, "com.torvatec.esys.domain.base.odx.impl.COMPUCONSTImpl");
    	defaultImplementations.put(COMPUMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl");
    	defaultImplementations.put(CODEDCONST.class, "com.torvatec.esys.domain.base.odx.impl.CODEDCONSTImpl");
    	defaultImplementations.put(FLASH.class, "com.torvatec.esys.domain.base.odx.impl.FLASHImpl");
    	defaultImplementations.put(INFOCOMPONENT.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTImpl");
    	defaultImplementations.put(DYNIDDEFMODEINFO.class, "com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOImpl");
    	defaultImplementations.put(ENVDATAPROXYENVDATAREF.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAREFImpl");
    	defaultImplementations.put(VARIABLEGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPSImpl");
    	defaultImplementations.put(MODIFICATIONS.class, "com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl");
    	defaultImplementations.put(COMPANYDATA.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDATAImpl");
    	defaultImplementations.put(PHYSMEM.class, "com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl");
    	defaultImplementations.put(MULTIPLEECUJOBSPEC.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSPECImpl");
    	defaultImplementations.put(SDGS.class, "com.torvatec.esys.domain.base.odx.impl.SDGSImpl");
    	defaultImplementations.put(SIZEDEFFILTER.class, "com.torvatec.esys.domain.base.odx.impl.SIZEDEFFILTERImpl");
    	defaultImplementations.put(DIAGCODEDTYPE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl");
    	defaultImplementations.put(Sub.class, "com.torvatec.esys.domain.base.odx.impl.SubImpl");
    	defaultImplementations.put(ENVDATAPROXYENVDATA.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAImpl");
    	defaultImplementations.put(DATAFORMAT.class, "com.torvatec.esys.domain.base.odx.impl.DATAFORMATImpl");
    	defaultImplementations.put(DYNDEFINEDSPEC.class, "com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl");
    	defaultImplementations.put(ECUGROUP.class, "com.torvatec.esys.domain.base.odx.impl.ECUGROUPImpl");
    	defaultImplementations.put(CASES.class, "com.torvatec.esys.domain.base.odx.impl.CASESImpl");
    	defaultImplementations.put(SCALECONSTRS.class, "com.torvatec.esys.domain.base.odx.impl.SCALECONSTRSImpl");
    	// ODX is a key here and is also the interface rootTagMap binds to "ODX". ODXType gets a
    	// default implementation but no root tag.
    	defaultImplementations.put(ODX.class, "com.torvatec.esys.domain.base.odx.impl.ODXImpl");
    	defaultImplementations.put(OUTPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMImpl");
    	defaultImplementations.put(BASICSTRUCTURE.class, "com.torvatec.esys.domain.base.odx.impl.BASICSTRUCTUREImpl");
    	defaultImplementations.put(EXPECTEDIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTSImpl");
    	defaultImplementations.put(FLASHCLASSS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl");
    	defaultImplementations.put(UNITGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.UNITGROUPSImpl");
    	defaultImplementations.put(RELATEDDOC.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDOCImpl");
    	defaultImplementations.put(LENGTHDESCRIPTOR.class, "com.torvatec.esys.domain.base.odx.impl.LENGTHDESCRIPTORImpl");
    	defaultImplementations.put(MULTIPLEECUJOBS.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSImpl");
    	defaultImplementations.put(SESSION.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONImpl");
    	// Nested SDG of SDGType. The outer SDGType and its nested SD and SDG make three separate
    	// keys in this map.
    	defaultImplementations.put(SDGType.SDG.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl.SDGImpl");
    	defaultImplementations.put(DATAOBJECTPROPS.class, "com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl");
    	defaultImplementations.put(PROJECTIDENT.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTImpl");
    	defaultImplementations.put(DOCREVISIONS.class, "com.torvatec.esys.domain.base.odx.impl.DOCREVISIONSImpl");
    	defaultImplementations.put(ODXCATEGORY.class, "com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl");
    	defaultImplementations.put(POSOFFSET.class, "com.torvatec.esys.domain.base.odx.impl.POSOFFSETImpl");
    	defaultImplementations.put(TARGETADDROFFSET.class, "com.torvatec.esys.domain.base.odx.impl.TARGETADDROFFSETImpl");
    	defaultImplementations.put(COMPANYDATAS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl");
    	defaultImplementations.put(COMPUSCALES.class, "com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl");
    	defaultImplementations.put(Ol.class, "com.torvatec.esys.domain.base.odx.impl.OlImpl");
    	// Last of the 330 interface entries, matching the last create method,
    	// createVEHICLECONNECTORPINS. A new bound interface needs both a put here and a create
    	// method above to keep the two lists in step.
    	defaultImplementations.put(VEHICLECONNECTORPINS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINSImpl");
    	// From here on the block fills rootTagMap. Each QName is built with the two-argument
    	// constructor, so its prefix is empty, and QName equality ignores the prefix anyway,
    	// leaving namespace URI and local part as the match.
    	rootTagMap.put(new QName("", "br"), Br.class);
    	// Binds the lower-case local name "sub" to Sub. SubType, which has its own create method
    	// and default implementation, gets no root tag.
    	rootTagMap.put(new QName("", "sub"), Sub.class);
    	// The only upper-case root tag. A document whose top element is spelled odx, or sits in
    	// any namespace, does not match this entry, because QName equality is exact.
    	rootTagMap.put(new QName("", "ODX"), ODX.class);
    	// Binds "b" to B. B also appears as a key in defaultImplementations, so both lookups
    	// resolve without depending on each other.
    	rootTagMap.put(new QName("", "b"), B.class);
    	// Binds "ul" to Ul, not to UlType.
    	rootTagMap.put(new QName("", "ul"), Ul.class);
    	// Binds "i" to I. IType stays unbound here, so an element named i maps only to I.
    	rootTagMap.put(new QName("", "i"), I.class);
    	// Binds "ol" to Ol. OlType has a create method but no root tag.
    	rootTagMap.put(new QName("", "ol"), Ol.class);
    	// Binds "li" to Li, leaving LiType without a root tag.
    	rootTagMap.put(new QName("", "li"), Li.class);
    	// Last of the nine root entries. A put with a QName already present would replace its
    	// interface, since a HashMap keeps one value per equal key.
    	rootTagMap.put(new QName("", "sup"), Sup.class);
    }

}
