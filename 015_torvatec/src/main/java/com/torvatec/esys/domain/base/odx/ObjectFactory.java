/*
 * Builds objects of the ODX data model and acts as the JAXB context that describes that model. A
 * static initializer runs once, when the class is initialized, and fills two tables.
 * defaultImplementations maps each content interface to the fully qualified name of its
 * implementation class. rootTagMap maps nine unqualified XML element names to the interface for
 * each. Both tables reach the DefaultJAXBContextImpl superclass through grammarInfo, which every
 * constructor passes up. The create methods do not use those tables: each builds its
 * implementation with new, so adding a type means writing a map entry and a create method that
 * name the same implementation class.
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
 * This object contains factory methods for each Java content interface and Java
 * element interface.
 * 
 */
public class ObjectFactory
	extends DefaultJAXBContextImpl
{

	/**
	 * Keys are interface Class objects and values are implementation class names held as Strings,
	 * so the compiler does not check these names the way it checks the new expressions further
	 * down. The initial capacity of 441 with load factor 0.75 gives a 512-bucket table that
	 * resizes only after 384 entries. The static block adds one entry per create method in this
	 * class, which stays under that mark, so filling the map never triggers a rehash.
	 */
	private static HashMap defaultImplementations = new HashMap(441, 0.75F);
	/**
	 * Maps a QName to the interface Class for an element that can appear as a document root. Its
	 * direction is the reverse of defaultImplementations: there an interface leads to an
	 * implementation name, here an element name leads to an interface. The default capacity is
	 * enough because only nine entries are ever put.
	 */
	private static HashMap rootTagMap = new HashMap();
	/**
	 * This must stay below both map declarations. Static field initializers run in textual order,
	 * so if this line moved above them, GrammarInfoImpl would receive null for both maps. It also
	 * runs before the static block, so both maps are still empty when GrammarInfoImpl is
	 * constructed; they are filled only afterwards, by the block below.
	 */
	public static final GrammarInfo grammarInfo = new GrammarInfoImpl(
		rootTagMap, defaultImplementations, com.torvatec.esys.domain.base.odx.ObjectFactory.class);
	/**
	 * Holds the JAXBVersion Class object itself, not an instance or a version string. Evaluating a
	 * class literal does not run JAXBVersion's static initialization.
	 */
	public static final Class version = (com.torvatec.esys.domain.base.odx.impl.JAXBVersion.class);

	static {

		// The JVM runs this block exactly once, under its class-initialization lock, before any
		// instance can be constructed. That lock makes the filled maps visible to every thread
		// that later uses the class, even though HashMap itself is not synchronized. The order of
		// puts has no effect on lookups. A second put with an already present interface key would
		// silently replace the earlier implementation name. For example, COMPUDENOMINATOR.class
		// leads to the name of COMPUDENOMINATORImpl, the same class that createCOMPUDENOMINATOR
		// instantiates directly.
		defaultImplementations
			.put(COMPUDENOMINATOR.class, "com.torvatec.esys.domain.base.odx.impl.COMPUDENOMINATORImpl");
		defaultImplementations.put(COMPANYDATA.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDATAImpl");
		defaultImplementations.put(VEHICLEINFOSPEC.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFOSPECImpl");
		defaultImplementations
			.put(COMPANYREVISIONINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOImpl");
		// Ul has its own key, separate from the UlType entry further down. The two interfaces
		// resolve to different implementation classes, UlImpl and UlTypeImpl, so neither entry can
		// stand in for the other.
		defaultImplementations.put(Ul.class, "com.torvatec.esys.domain.base.odx.impl.UlImpl");
		defaultImplementations.put(SESSIONDESCS.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONDESCSImpl");
		defaultImplementations.put(CHECKSUM.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMImpl");
		defaultImplementations.put(DESCRIPTION.class, "com.torvatec.esys.domain.base.odx.impl.DESCRIPTIONImpl");
		defaultImplementations.put(DIAGLAYER.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERImpl");
		// ODX is one of the nine interfaces that also appear as values in rootTagMap, under the
		// element name ODX. ODXType, entered separately below, has no element name in that map.
		defaultImplementations.put(ODX.class, "com.torvatec.esys.domain.base.odx.impl.ODXImpl");
		defaultImplementations.put(SWVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.SWVARIABLEImpl");
		defaultImplementations.put(MULTIPLEECUJOB.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBImpl");
		defaultImplementations.put(
			DIAGDATADICTIONARYSPEC.class, "com.torvatec.esys.domain.base.odx.impl.DIAGDATADICTIONARYSPECImpl");
		defaultImplementations.put(CHECKSUMS.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMSImpl");
		defaultImplementations.put(COMPUNUMERATOR.class, "com.torvatec.esys.domain.base.odx.impl.COMPUNUMERATORImpl");
		defaultImplementations.put(BASEVARIANT.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTImpl");
		defaultImplementations.put(SECURITYMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYMETHODImpl");
		defaultImplementations.put(PHYSCONST.class, "com.torvatec.esys.domain.base.odx.impl.PHYSCONSTImpl");
		defaultImplementations.put(DIAGSERVICE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGSERVICEImpl");
		defaultImplementations.put(ECUMEM.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMImpl");
		defaultImplementations.put(SPECIALDATA.class, "com.torvatec.esys.domain.base.odx.impl.SPECIALDATAImpl");
		defaultImplementations
			.put(MATCHINGCOMPONENTS.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTSImpl");
		defaultImplementations.put(FLASHCLASSS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSSImpl");
		defaultImplementations
			.put(MEMBERLOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.MEMBERLOGICALLINKImpl");
		defaultImplementations.put(STRUCTURE.class, "com.torvatec.esys.domain.base.odx.impl.STRUCTUREImpl");
		defaultImplementations
			.put(PHYSICALDIMENSIONS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONSImpl");
		defaultImplementations
			.put(EXPECTEDIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTSImpl");
		defaultImplementations
			.put(STATICFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.STATICFIELDSImpl");
		defaultImplementations.put(INPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.INPUTPARAMImpl");
		// The key is Inline.class, the interface, and not the InlineImpl import at the top. Only
		// the String value ties this entry to the implementation, so renaming InlineImpl would
		// compile even if this value went stale.
		defaultImplementations.put(Inline.class, "com.torvatec.esys.domain.base.odx.impl.InlineImpl");
		defaultImplementations.put(SDGS.class, "com.torvatec.esys.domain.base.odx.impl.SDGSImpl");
		defaultImplementations.put(REQUESTS.class, "com.torvatec.esys.domain.base.odx.impl.REQUESTSImpl");
		defaultImplementations.put(SCALECONSTRS.class, "com.torvatec.esys.domain.base.odx.impl.SCALECONSTRSImpl");
		defaultImplementations.put(FUNCTCLASSS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSSImpl");
		defaultImplementations
			.put(BASEVARIANTREF.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTREFImpl");
		defaultImplementations.put(PHYSICALTYPE.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALTYPEImpl");
		defaultImplementations
			.put(VARIABLEGROUP.class, "com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPImpl");
		defaultImplementations
			.put(LOGICALLINKREFS.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKREFSImpl");
		defaultImplementations
			.put(UNCOMPRESSEDSIZE.class, "com.torvatec.esys.domain.base.odx.impl.UNCOMPRESSEDSIZEImpl");
		defaultImplementations.put(COMPARAM.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMImpl");
		defaultImplementations.put(ENVDATADESC.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATADESCImpl");
		defaultImplementations.put(LIMIT.class, "com.torvatec.esys.domain.base.odx.impl.LIMITImpl");
		defaultImplementations.put(PHYSSEGMENTS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTSImpl");
		defaultImplementations.put(TABLESTRUCT.class, "com.torvatec.esys.domain.base.odx.impl.TABLESTRUCTImpl");
		defaultImplementations.put(LOGICALLINKS.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKSImpl");
		defaultImplementations.put(PARAM.class, "com.torvatec.esys.domain.base.odx.impl.PARAMImpl");
		defaultImplementations.put(BASEVARIANTS.class, "com.torvatec.esys.domain.base.odx.impl.BASEVARIANTSImpl");
		defaultImplementations.put(
			ENCRYPTCOMPRESSMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.ENCRYPTCOMPRESSMETHODImpl");
		defaultImplementations.put(PROTOCOLREF.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLREFImpl");
		defaultImplementations.put(NEGOUTPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMImpl");
		defaultImplementations.put(SNREF.class, "com.torvatec.esys.domain.base.odx.impl.SNREFImpl");
		defaultImplementations
			.put(VEHICLEINFORMATIONS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONSImpl");
		defaultImplementations
			.put(RELATEDDIAGCOMMREFS.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFSImpl");
		defaultImplementations
			.put(PHYSICALVEHICLELINKS.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKSImpl");
		defaultImplementations.put(OlType.class, "com.torvatec.esys.domain.base.odx.impl.OlTypeImpl");
		defaultImplementations.put(REQUEST.class, "com.torvatec.esys.domain.base.odx.impl.REQUESTImpl");
		defaultImplementations.put(ODXType.class, "com.torvatec.esys.domain.base.odx.impl.ODXTypeImpl");
		defaultImplementations.put(FLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.FLASHDATAImpl");
		defaultImplementations.put(ALLVALUE.class, "com.torvatec.esys.domain.base.odx.impl.ALLVALUEImpl");
		defaultImplementations
			.put(MATCHINGPARAMETER.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERImpl");
		// A nested interface is keyed by its own Class object. The value names the nested
		// implementation with the outer implementation class first. That is the same class
		// createSELECTIONTABLEREFSSELECTIONTABLESNREF builds, so the two must change together.
		defaultImplementations
			.put(
				SELECTIONTABLEREFS.SELECTIONTABLESNREF.class,
				"com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl.SELECTIONTABLESNREFImpl");
		defaultImplementations.put(NEGOFFSET.class, "com.torvatec.esys.domain.base.odx.impl.NEGOFFSETImpl");
		defaultImplementations.put(SECURITY.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYImpl");
		defaultImplementations.put(OEM.class, "com.torvatec.esys.domain.base.odx.impl.OEMImpl");
		defaultImplementations
			.put(POSRESPONSEREFS.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSEREFSImpl");
		defaultImplementations.put(DATABLOCKS.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKSImpl");
		defaultImplementations.put(
			PHYSICALVEHICLELINK.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALVEHICLELINKImpl");
		defaultImplementations.put(
			DIAGVARIABLEPROXYDIAGVARIABLE.class,
			"com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEImpl");
		defaultImplementations.put(
			FUNCTIONALGROUPREF.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPREFImpl");
		defaultImplementations.put(
			ROWWRAPPERTABLEROW.class, "com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWImpl");
		defaultImplementations.put(MODIFICATIONS.class, "com.torvatec.esys.domain.base.odx.impl.MODIFICATIONSImpl");
		defaultImplementations.put(UNITSPEC.class, "com.torvatec.esys.domain.base.odx.impl.UNITSPECImpl");
		defaultImplementations.put(ACCESSLEVEL.class, "com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELImpl");
		defaultImplementations.put(DATAFILE.class, "com.torvatec.esys.domain.base.odx.impl.DATAFILEImpl");
		defaultImplementations.put(ODXLINK.class, "com.torvatec.esys.domain.base.odx.impl.ODXLINKImpl");
		defaultImplementations.put(Li.class, "com.torvatec.esys.domain.base.odx.impl.LiImpl");
		defaultImplementations.put(
			EXTERNALACCESSMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.EXTERNALACCESSMETHODImpl");
		defaultImplementations.put(COMPARAMREF.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMREFImpl");
		defaultImplementations.put(DEFAULTCASE.class, "com.torvatec.esys.domain.base.odx.impl.DEFAULTCASEImpl");
		defaultImplementations.put(FILTERS.class, "com.torvatec.esys.domain.base.odx.impl.FILTERSImpl");
		defaultImplementations.put(VT.class, "com.torvatec.esys.domain.base.odx.impl.VTImpl");
		defaultImplementations.put(UNIT.class, "com.torvatec.esys.domain.base.odx.impl.UNITImpl");
		defaultImplementations
			.put(MATCHINGPARAMETERS.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGPARAMETERSImpl");
		// SDGType.SDG is a nested interface, distinct from SDGType and from SDGS. Each of the
		// three has its own key and its own implementation class, so removing one entry leaves the
		// other two unaffected.
		defaultImplementations
			.put(SDGType.SDG.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl.SDGImpl");
		defaultImplementations.put(STATICFIELD.class, "com.torvatec.esys.domain.base.odx.impl.STATICFIELDImpl");
		// SD here is the top-level interface. SDGType.SD, entered later, is a different Class
		// object and maps to SDGTypeImpl.SDImpl, so the two entries coexist and must not be
		// merged.
		defaultImplementations.put(SD.class, "com.torvatec.esys.domain.base.odx.impl.SDImpl");
		defaultImplementations
			.put(TEAMMEMBERS.class, "com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERSImpl");
		defaultImplementations.put(I.class, "com.torvatec.esys.domain.base.odx.impl.IImpl");
		defaultImplementations.put(DTCVALUE.class, "com.torvatec.esys.domain.base.odx.impl.DTCVALUEImpl");
		defaultImplementations.put(
			DIAGCOMMPROXYDIAGSERVICE.class,
			"com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGSERVICEImpl");
		defaultImplementations
			.put(LINKCOMPARAMREFS.class, "com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFSImpl");
		defaultImplementations.put(ECUPROXY.class, "com.torvatec.esys.domain.base.odx.impl.ECUPROXYImpl");
		defaultImplementations
			.put(COMPUDEFAULTVALUE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUDEFAULTVALUEImpl");
		defaultImplementations
			.put(DATAOBJECTPROPS.class, "com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPSImpl");
		defaultImplementations
			.put(EXTERNFLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.EXTERNFLASHDATAImpl");
		defaultImplementations.put(
			SUPPORTEDDYNIDS.class, "com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDSImpl");
		defaultImplementations.put(SWVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.SWVARIABLESImpl");
		defaultImplementations
			.put(DTCPROXYDTCREF.class, "com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCREFImpl");
		defaultImplementations
			.put(VEHICLEINFORMATION.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEINFORMATIONImpl");
		defaultImplementations
			.put(PROJECTINFOS.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTINFOSImpl");
		defaultImplementations.put(CASE.class, "com.torvatec.esys.domain.base.odx.impl.CASEImpl");
		defaultImplementations
			.put(ECUGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.ECUGROUPSImpl");
		defaultImplementations
			.put(COMPUSCALES.class, "com.torvatec.esys.domain.base.odx.impl.COMPUSCALESImpl");
		// Br is a rootTagMap value as well, under the local name br. This entry covers its
		// implementation, while rootTagMap covers only the element name.
		defaultImplementations.put(Br.class, "com.torvatec.esys.domain.base.odx.impl.BrImpl");
		defaultImplementations.put(AnyType.class, "com.torvatec.esys.domain.base.odx.impl.AnyTypeImpl");
		defaultImplementations.put(
			ENVDATAPROXYENVDATA.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAImpl");
		defaultImplementations.put(FILTER.class, "com.torvatec.esys.domain.base.odx.impl.FILTERImpl");
		defaultImplementations.put(
			ECUMEMCONNECTOR.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORImpl");
		defaultImplementations.put(
			PARAMLENGTHINFOTYPE.class, "com.torvatec.esys.domain.base.odx.impl.PARAMLENGTHINFOTYPEImpl");
		defaultImplementations.put(
			VEHICLECONNECTORS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORSImpl");
		defaultImplementations.put(LOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.LOGICALLINKImpl");
		defaultImplementations.put(VEHICLEMODEL.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLEMODELImpl");
		defaultImplementations.put(
			ECUVARIANTPATTERNS.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNSImpl");
		defaultImplementations.put(
			FUNCTCLASSREFS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSREFSImpl");
		defaultImplementations.put(SupType.class, "com.torvatec.esys.domain.base.odx.impl.SupTypeImpl");
		defaultImplementations.put(
			COMPANYSPECIFICINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYSPECIFICINFOImpl");
		defaultImplementations.put(
			COMPANYREVISIONINFOS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYREVISIONINFOSImpl");
		defaultImplementations.put(
			RELATEDDIAGCOMMREF.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDIAGCOMMREFImpl");
		defaultImplementations.put(
			VEHICLECONNECTORPIN.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINImpl");
		defaultImplementations.put(COMPARAMSPEC.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMSPECImpl");
		defaultImplementations.put(
			DIAGVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEImpl");
		defaultImplementations.put(UNITS.class, "com.torvatec.esys.domain.base.odx.impl.UNITSImpl");
		defaultImplementations.put(PROJECTINFO.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTINFOImpl");
		defaultImplementations.put(DTC.class, "com.torvatec.esys.domain.base.odx.impl.DTCImpl");
		defaultImplementations
			.put(NEGRESPONSEREFS.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEREFSImpl");
		defaultImplementations.put(IDENTVALUES.class, "com.torvatec.esys.domain.base.odx.impl.IDENTVALUESImpl");
		defaultImplementations.put(
			ECUSHAREDDATAS.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATASImpl");
		defaultImplementations.put(Block.class, "com.torvatec.esys.domain.base.odx.impl.BlockImpl");
		defaultImplementations
			.put(UNITGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.UNITGROUPSImpl");
		defaultImplementations.put(V.class, "com.torvatec.esys.domain.base.odx.impl.VImpl");
		defaultImplementations
			.put(NEGRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSESImpl");
		defaultImplementations.put(TEAMMEMBER.class, "com.torvatec.esys.domain.base.odx.impl.TEAMMEMBERImpl");
		defaultImplementations
			.put(DOCREVISIONS.class, "com.torvatec.esys.domain.base.odx.impl.DOCREVISIONSImpl");
		defaultImplementations.put(ECUGROUP.class, "com.torvatec.esys.domain.base.odx.impl.ECUGROUPImpl");
		defaultImplementations.put(
			LEADINGLENGTHINFOTYPE.class, "com.torvatec.esys.domain.base.odx.impl.LEADINGLENGTHINFOTYPEImpl");
		defaultImplementations.put(VALUE.class, "com.torvatec.esys.domain.base.odx.impl.VALUEImpl");
		defaultImplementations.put(
			FLASHCLASSREFS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSREFSImpl");
		defaultImplementations.put(
			SUPPORTEDDYNID.class, "com.torvatec.esys.domain.base.odx.impl.SUPPORTEDDYNIDImpl");
		defaultImplementations.put(UlType.class, "com.torvatec.esys.domain.base.odx.impl.UlTypeImpl");
		defaultImplementations.put(
			ECUVARIANTS.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTSImpl");
		defaultImplementations.put(PARENTREFS.class, "com.torvatec.esys.domain.base.odx.impl.PARENTREFSImpl");
		defaultImplementations.put(DTCPROXYDTC.class, "com.torvatec.esys.domain.base.odx.impl.DTCPROXYDTCImpl");
		defaultImplementations
			.put(ECUPROXYREFS.class, "com.torvatec.esys.domain.base.odx.impl.ECUPROXYREFSImpl");
		defaultImplementations.put(BlockP.class, "com.torvatec.esys.domain.base.odx.impl.BlockPImpl");
		defaultImplementations.put(
			PHYSICALDIMENSION.class, "com.torvatec.esys.domain.base.odx.impl.PHYSICALDIMENSIONImpl");
		defaultImplementations.put(IDENTDESC.class, "com.torvatec.esys.domain.base.odx.impl.IDENTDESCImpl");
		defaultImplementations.put(
			FUNCTIONALGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPSImpl");
		defaultImplementations.put(POSOFFSET.class, "com.torvatec.esys.domain.base.odx.impl.POSOFFSETImpl");
		defaultImplementations.put(VEHICLETYPE.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLETYPEImpl");
		defaultImplementations.put(
			DIAGVARIABLEPROXYDIAGVARIABLEREF.class,
			"com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLEPROXYDIAGVARIABLEREFImpl");
		defaultImplementations.put(
			FUNCTCLASS.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTCLASSImpl");
		defaultImplementations.put(
			DIAGLAYERREFS.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERREFSImpl");
		defaultImplementations.put(
			DYNDEFINEDSPEC.class, "com.torvatec.esys.domain.base.odx.impl.DYNDEFINEDSPECImpl");
		defaultImplementations.put(
			COMPLEXDOP.class, "com.torvatec.esys.domain.base.odx.impl.COMPLEXDOPImpl");
		defaultImplementations.put(
			POSITIONABLEPARAM.class, "com.torvatec.esys.domain.base.odx.impl.POSITIONABLEPARAMImpl");
		defaultImplementations.put(
			DATABLOCKREFS.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKREFSImpl");
		defaultImplementations.put(Sup.class, "com.torvatec.esys.domain.base.odx.impl.SupImpl");
		// B and BType each get a key, and only B is a rootTagMap value, under the local name b.
		defaultImplementations.put(B.class, "com.torvatec.esys.domain.base.odx.impl.BImpl");
		defaultImplementations
			.put(ENVDATADESCS.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATADESCSImpl");
		defaultImplementations.put(COMPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMSImpl");
		defaultImplementations.put(
			GATEWAYLOGICALLINKREFS.class, "com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKREFSImpl");
		defaultImplementations.put(PARAMS.class, "com.torvatec.esys.domain.base.odx.impl.PARAMSImpl");
		defaultImplementations.put(LENGTHKEY.class, "com.torvatec.esys.domain.base.odx.impl.LENGTHKEYImpl");
		defaultImplementations.put(IDENTVALUE.class, "com.torvatec.esys.domain.base.odx.impl.IDENTVALUEImpl");
		defaultImplementations.put(SYSTEM.class, "com.torvatec.esys.domain.base.odx.impl.SYSTEMImpl");
		defaultImplementations.put(MODELYEAR.class, "com.torvatec.esys.domain.base.odx.impl.MODELYEARImpl");
		defaultImplementations.put(
			NOTINHERITEDDIAGCOMM.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMImpl");
		defaultImplementations.put(SECURITYS.class, "com.torvatec.esys.domain.base.odx.impl.SECURITYSImpl");
		defaultImplementations
			.put(PROTOCOLSNREFS.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLSNREFSImpl");
		defaultImplementations.put(MUXS.class, "com.torvatec.esys.domain.base.odx.impl.MUXSImpl");
		defaultImplementations.put(
			MINMAXLENGTHTYPE.class, "com.torvatec.esys.domain.base.odx.impl.MINMAXLENGTHTYPEImpl");
		defaultImplementations.put(DOPBASE.class, "com.torvatec.esys.domain.base.odx.impl.DOPBASEImpl");
		defaultImplementations.put(DTCDOPS.class, "com.torvatec.esys.domain.base.odx.impl.DTCDOPSImpl");
		defaultImplementations.put(
			DIAGCODEDTYPE.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCODEDTYPEImpl");
		defaultImplementations.put(COMPUCONST.class, "com.torvatec.esys.domain.base.odx.impl.COMPUCONSTImpl");
		defaultImplementations.put(SCALECONSTR.class, "com.torvatec.esys.domain.base.odx.impl.SCALECONSTRImpl");
		defaultImplementations.put(
			FWSIGNATURE.class, "com.torvatec.esys.domain.base.odx.impl.FWSIGNATUREImpl");
		defaultImplementations.put(UNIONVALUE.class, "com.torvatec.esys.domain.base.odx.impl.UNIONVALUEImpl");
		defaultImplementations.put(SESSION.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONImpl");
		defaultImplementations.put(PROTOCOL.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLImpl");
		defaultImplementations.put(
			COMPUINTERNALTOPHYS.class, "com.torvatec.esys.domain.base.odx.impl.COMPUINTERNALTOPHYSImpl");
		defaultImplementations.put(
			BASICSTRUCTURE.class, "com.torvatec.esys.domain.base.odx.impl.BASICSTRUCTUREImpl");
		defaultImplementations.put(
			MATCHINGCOMPONENT.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGCOMPONENTImpl");
		defaultImplementations.put(FLASHDATAS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHDATASImpl");
		defaultImplementations.put(ADMINDATA.class, "com.torvatec.esys.domain.base.odx.impl.ADMINDATAImpl");
		defaultImplementations
			.put(NEGRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.NEGRESPONSEImpl");
		defaultImplementations.put(OWNIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.OWNIDENTSImpl");
		defaultImplementations.put(
			DYNIDDEFMODEINFO.class, "com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOImpl");
		defaultImplementations.put(
			VEHICLECONNECTOR.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORImpl");
		defaultImplementations.put(
			RELATEDDOCS.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDOCSImpl");
		defaultImplementations.put(
			NOTINHERITEDVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLESImpl");
		defaultImplementations.put(MUX.class, "com.torvatec.esys.domain.base.odx.impl.MUXImpl");
		defaultImplementations.put(
			SIZEDEFPHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.SIZEDEFPHYSSEGMENTImpl");
		defaultImplementations.put(
			GLOBALNEGRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSEImpl");
		defaultImplementations.put(ENVDATA.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAImpl");
		defaultImplementations.put(
			MULTIPLEECUJOBSPEC.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSPECImpl");
		defaultImplementations
			.put(PROTOCOLS.class, "com.torvatec.esys.domain.base.odx.impl.PROTOCOLSImpl");
		defaultImplementations.put(CASES.class, "com.torvatec.esys.domain.base.odx.impl.CASESImpl");
		defaultImplementations.put(AUDIENCE.class, "com.torvatec.esys.domain.base.odx.impl.AUDIENCEImpl");
		defaultImplementations.put(COMPUMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.COMPUMETHODImpl");
		defaultImplementations.put(IDENTDESCS.class, "com.torvatec.esys.domain.base.odx.impl.IDENTDESCSImpl");
		defaultImplementations.put(
			NEGOUTPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.NEGOUTPUTPARAMSImpl");
		defaultImplementations.put(
			ECUMEMCONNECTORS.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMCONNECTORSImpl");
		defaultImplementations.put(
			VARIABLEGROUPS.class, "com.torvatec.esys.domain.base.odx.impl.VARIABLEGROUPSImpl");
		defaultImplementations.put(SDGCAPTION.class, "com.torvatec.esys.domain.base.odx.impl.SDGCAPTIONImpl");
		defaultImplementations.put(XDOC.class, "com.torvatec.esys.domain.base.odx.impl.XDOCImpl");
		defaultImplementations.put(DIAGCOMM.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMImpl");
		defaultImplementations.put(
			TARGETADDROFFSET.class, "com.torvatec.esys.domain.base.odx.impl.TARGETADDROFFSETImpl");
		defaultImplementations.put(SEGMENTS.class, "com.torvatec.esys.domain.base.odx.impl.SEGMENTSImpl");
		defaultImplementations.put(
			DYNAMICENDMARKERFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDSImpl");
		defaultImplementations.put(
			SOURCEENDADDRESS.class, "com.torvatec.esys.domain.base.odx.impl.SOURCEENDADDRESSImpl");
		defaultImplementations.put(ROLES.class, "com.torvatec.esys.domain.base.odx.impl.ROLESImpl");
		defaultImplementations.put(IType.class, "com.torvatec.esys.domain.base.odx.impl.ITypeImpl");
		defaultImplementations.put(
			LINKCOMPARAMREF.class, "com.torvatec.esys.domain.base.odx.impl.LINKCOMPARAMREFImpl");
		// This is the companion of the SELECTIONTABLESNREF entry above. The enclosing
		// SELECTIONTABLEREFS interface and both of its nested interfaces each get a separate key.
		defaultImplementations.put(
			SELECTIONTABLEREFS.SELECTIONTABLEREF.class,
			"com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl.SELECTIONTABLEREFImpl");
		defaultImplementations.put(
			VEHICLECONNECTORPINS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINSImpl");
		defaultImplementations.put(
			COMPANYDOCINFOS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOSImpl");
		defaultImplementations.put(DYNENDDOPREF.class, "com.torvatec.esys.domain.base.odx.impl.DYNENDDOPREFImpl");
		defaultImplementations.put(DTCS.class, "com.torvatec.esys.domain.base.odx.impl.DTCSImpl");
		defaultImplementations
			.put(AUTMETHODS.class, "com.torvatec.esys.domain.base.odx.impl.AUTMETHODSImpl");
		defaultImplementations.put(
			POSRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSESImpl");
		defaultImplementations.put(TABLE.class, "com.torvatec.esys.domain.base.odx.impl.TABLEImpl");
		defaultImplementations.put(PARENTREF.class, "com.torvatec.esys.domain.base.odx.impl.PARENTREFImpl");
		defaultImplementations.put(AUTMETHOD.class, "com.torvatec.esys.domain.base.odx.impl.AUTMETHODImpl");
		defaultImplementations.put(
			DIAGVARIABLES.class, "com.torvatec.esys.domain.base.odx.impl.DIAGVARIABLESImpl");
		defaultImplementations.put(
			DETERMINENUMBEROFITEMS.class, "com.torvatec.esys.domain.base.odx.impl.DETERMINENUMBEROFITEMSImpl");
		defaultImplementations.put(RESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.RESPONSEImpl");
		defaultImplementations.put(
			DIAGCOMMPROXYSINGLEECUJOB.class,
			"com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYSINGLEECUJOBImpl");
		defaultImplementations.put(COMPUSCALE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUSCALEImpl");
		defaultImplementations.put(UNITREFS.class, "com.torvatec.esys.domain.base.odx.impl.UNITREFSImpl");
		defaultImplementations
			.put(INTERNFLASHDATA.class, "com.torvatec.esys.domain.base.odx.impl.INTERNFLASHDATAImpl");
		defaultImplementations.put(
			ECUSHAREDDATAREF.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAREFImpl");
		defaultImplementations.put(FIELD.class, "com.torvatec.esys.domain.base.odx.impl.FIELDImpl");
		defaultImplementations.put(
			ENDOFPDUFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDSImpl");
		defaultImplementations.put(
			ENVDATAPROXYENVDATAREF.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATAPROXYENVDATAREFImpl");
		// The nested SDGType.SD Class is not equal to the top-level SD.class entered earlier.
		// Because they are different keys, this put does not overwrite that entry.
		defaultImplementations.put(SDGType.SD.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl.SDImpl");
		defaultImplementations.put(
			NOTINHERITEDVARIABLE.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDVARIABLEImpl");
		defaultImplementations
			.put(SINGLEECUJOB.class, "com.torvatec.esys.domain.base.odx.impl.SINGLEECUJOBImpl");
		defaultImplementations.put(LiType.class, "com.torvatec.esys.domain.base.odx.impl.LiTypeImpl");
		defaultImplementations.put(
			COMPURATIONALCOEFFS.class, "com.torvatec.esys.domain.base.odx.impl.COMPURATIONALCOEFFSImpl");
		defaultImplementations.put(RELATEDDOC.class, "com.torvatec.esys.domain.base.odx.impl.RELATEDDOCImpl");
		defaultImplementations.put(
			INFOCOMPONENTS.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTSImpl");
		defaultImplementations.put(P.class, "com.torvatec.esys.domain.base.odx.impl.PImpl");
		defaultImplementations.put(
			DIAGLAYERCONTAINER.class, "com.torvatec.esys.domain.base.odx.impl.DIAGLAYERCONTAINERImpl");
		defaultImplementations.put(ENVDATAS.class, "com.torvatec.esys.domain.base.odx.impl.ENVDATASImpl");
		defaultImplementations.put(BType.class, "com.torvatec.esys.domain.base.odx.impl.BTypeImpl");
		defaultImplementations.put(
			COMMRELATION.class, "com.torvatec.esys.domain.base.odx.impl.COMMRELATIONImpl");
		defaultImplementations.put(
			STANDARDLENGTHTYPE.class, "com.torvatec.esys.domain.base.odx.impl.STANDARDLENGTHTYPEImpl");
		defaultImplementations.put(DTCDOP.class, "com.torvatec.esys.domain.base.odx.impl.DTCDOPImpl");
		defaultImplementations.put(
			FUNCTIONALGROUP.class, "com.torvatec.esys.domain.base.odx.impl.FUNCTIONALGROUPImpl");
		defaultImplementations.put(FLASHCLASS.class, "com.torvatec.esys.domain.base.odx.impl.FLASHCLASSImpl");
		defaultImplementations.put(
			GATEWAYLOGICALLINK.class, "com.torvatec.esys.domain.base.odx.impl.GATEWAYLOGICALLINKImpl");
		defaultImplementations.put(
			DYNIDDEFMODEINFOS.class, "com.torvatec.esys.domain.base.odx.impl.DYNIDDEFMODEINFOSImpl");
		defaultImplementations.put(
			ENDOFPDUFIELD.class, "com.torvatec.esys.domain.base.odx.impl.ENDOFPDUFIELDImpl");
		defaultImplementations.put(OUTPUTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMImpl");
		defaultImplementations.put(VALIDITYFOR.class, "com.torvatec.esys.domain.base.odx.impl.VALIDITYFORImpl");
		defaultImplementations.put(SESSIONS.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONSImpl");
		defaultImplementations.put(
			ROWWRAPPERTABLEROWREF.class, "com.torvatec.esys.domain.base.odx.impl.ROWWRAPPERTABLEROWREFImpl");
		defaultImplementations.put(
			SIZEDEFFILTER.class, "com.torvatec.esys.domain.base.odx.impl.SIZEDEFFILTERImpl");
		defaultImplementations.put(
			INTERNALCONSTR.class, "com.torvatec.esys.domain.base.odx.impl.INTERNALCONSTRImpl");
		defaultImplementations.put(TABLEROW.class, "com.torvatec.esys.domain.base.odx.impl.TABLEROWImpl");
		defaultImplementations.put(DATABLOCK.class, "com.torvatec.esys.domain.base.odx.impl.DATABLOCKImpl");
		defaultImplementations.put(LAYERREFS.class, "com.torvatec.esys.domain.base.odx.impl.LAYERREFSImpl");
		defaultImplementations.put(PROGCODES.class, "com.torvatec.esys.domain.base.odx.impl.PROGCODESImpl");
		defaultImplementations.put(
			VEHICLECONNECTORPINREFS.class, "com.torvatec.esys.domain.base.odx.impl.VEHICLECONNECTORPINREFSImpl");
		defaultImplementations.put(INPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.INPUTPARAMSImpl");
		defaultImplementations.put(DYNAMIC.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICImpl");
		defaultImplementations.put(TABLEENTRY.class, "com.torvatec.esys.domain.base.odx.impl.TABLEENTRYImpl");
		defaultImplementations.put(DTCVALUES.class, "com.torvatec.esys.domain.base.odx.impl.DTCVALUESImpl");
		defaultImplementations.put(
			PROJECTIDENTS.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTSImpl");
		defaultImplementations.put(CODEDCONST.class, "com.torvatec.esys.domain.base.odx.impl.CODEDCONSTImpl");
		defaultImplementations.put(
			DATAFORMAT.class, "com.torvatec.esys.domain.base.odx.impl.DATAFORMATImpl");
		defaultImplementations.put(
			ACCESSLEVELS.class, "com.torvatec.esys.domain.base.odx.impl.ACCESSLEVELSImpl");
		defaultImplementations.put(FLASH.class, "com.torvatec.esys.domain.base.odx.impl.FLASHImpl");
		defaultImplementations.put(
			INFOCOMPONENT.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTImpl");
		defaultImplementations.put(
			PROJECTIDENT.class, "com.torvatec.esys.domain.base.odx.impl.PROJECTIDENTImpl");
		defaultImplementations.put(
			STRUCTURES.class, "com.torvatec.esys.domain.base.odx.impl.STRUCTURESImpl");
		defaultImplementations.put(
			GLOBALNEGRESPONSES.class, "com.torvatec.esys.domain.base.odx.impl.GLOBALNEGRESPONSESImpl");
		defaultImplementations.put(PHYSMEM.class, "com.torvatec.esys.domain.base.odx.impl.PHYSMEMImpl");
		defaultImplementations.put(
			COMPUPHYSTOINTERNAL.class, "com.torvatec.esys.domain.base.odx.impl.COMPUPHYSTOINTERNALImpl");
		defaultImplementations.put(TABLEKEY.class, "com.torvatec.esys.domain.base.odx.impl.TABLEKEYImpl");
		defaultImplementations.put(
			MULTIPLEECUJOBS.class, "com.torvatec.esys.domain.base.odx.impl.MULTIPLEECUJOBSImpl");
		defaultImplementations.put(POSRESPONSE.class, "com.torvatec.esys.domain.base.odx.impl.POSRESPONSEImpl");
		defaultImplementations.put(
			DYNAMICENDMARKERFIELD.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICENDMARKERFIELDImpl");
		defaultImplementations.put(
			COMMRELATIONS.class, "com.torvatec.esys.domain.base.odx.impl.COMMRELATIONSImpl");
		defaultImplementations.put(
			COMPUINVERSEVALUE.class, "com.torvatec.esys.domain.base.odx.impl.COMPUINVERSEVALUEImpl");
		defaultImplementations.put(ODXCATEGORY.class, "com.torvatec.esys.domain.base.odx.impl.ODXCATEGORYImpl");
		defaultImplementations.put(DOCREVISION.class, "com.torvatec.esys.domain.base.odx.impl.DOCREVISIONImpl");
		defaultImplementations.put(SubType.class, "com.torvatec.esys.domain.base.odx.impl.SubTypeImpl");
		defaultImplementations.put(SESSIONDESC.class, "com.torvatec.esys.domain.base.odx.impl.SESSIONDESCImpl");
		defaultImplementations.put(
			LENGTHDESCRIPTOR.class, "com.torvatec.esys.domain.base.odx.impl.LENGTHDESCRIPTORImpl");
		defaultImplementations.put(
			ECUVARIANTPATTERN.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTPATTERNImpl");
		defaultImplementations.put(
			NOTINHERITEDDIAGCOMMS.class, "com.torvatec.esys.domain.base.odx.impl.NOTINHERITEDDIAGCOMMSImpl");
		defaultImplementations.put(OWNIDENT.class, "com.torvatec.esys.domain.base.odx.impl.OWNIDENTImpl");
		defaultImplementations.put(TABLES.class, "com.torvatec.esys.domain.base.odx.impl.TABLESImpl");
		defaultImplementations.put(
			HIERARCHYELEMENT.class, "com.torvatec.esys.domain.base.odx.impl.HIERARCHYELEMENTImpl");
		defaultImplementations.put(
			ADDRDEFPHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.ADDRDEFPHYSSEGMENTImpl");
		defaultImplementations.put(MODIFICATION.class, "com.torvatec.esys.domain.base.odx.impl.MODIFICATIONImpl");
		defaultImplementations.put(Flow.class, "com.torvatec.esys.domain.base.odx.impl.FlowImpl");
		defaultImplementations.put(
			MATCHINGREQUESTPARAM.class, "com.torvatec.esys.domain.base.odx.impl.MATCHINGREQUESTPARAMImpl");
		defaultImplementations.put(
			COMPANYDOCINFO.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDOCINFOImpl");
		defaultImplementations.put(
			DYNAMICLENGTHFIELD.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDImpl");
		defaultImplementations.put(DIAGCOMMS.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMSImpl");
		defaultImplementations.put(UNITGROUP.class, "com.torvatec.esys.domain.base.odx.impl.UNITGROUPImpl");
		defaultImplementations
			.put(COMPANYDATAS.class, "com.torvatec.esys.domain.base.odx.impl.COMPANYDATASImpl");
		// This is the outer interface whose two nested interfaces were entered earlier. Its own
		// value names the top-level SELECTIONTABLEREFSImpl class, without a nested suffix.
		defaultImplementations.put(
			SELECTIONTABLEREFS.class, "com.torvatec.esys.domain.base.odx.impl.SELECTIONTABLEREFSImpl");
		defaultImplementations.put(
			DATAOBJECTPROP.class, "com.torvatec.esys.domain.base.odx.impl.DATAOBJECTPROPImpl");
		defaultImplementations.put(IMPORTREFS.class, "com.torvatec.esys.domain.base.odx.impl.IMPORTREFSImpl");
		defaultImplementations.put(
			DYNAMICLENGTHFIELDS.class, "com.torvatec.esys.domain.base.odx.impl.DYNAMICLENGTHFIELDSImpl");
		defaultImplementations.put(MEM.class, "com.torvatec.esys.domain.base.odx.impl.MEMImpl");
		defaultImplementations.put(
			CHECKSUMRESULT.class, "com.torvatec.esys.domain.base.odx.impl.CHECKSUMRESULTImpl");
		defaultImplementations.put(
			OUTPUTPARAMS.class, "com.torvatec.esys.domain.base.odx.impl.OUTPUTPARAMSImpl");
		defaultImplementations.put(
			EXPECTEDIDENT.class, "com.torvatec.esys.domain.base.odx.impl.EXPECTEDIDENTImpl");
		defaultImplementations.put(
			DIAGCOMMPROXYDIAGCOMMREF.class, "com.torvatec.esys.domain.base.odx.impl.DIAGCOMMPROXYDIAGCOMMREFImpl");
		defaultImplementations.put(Sub.class, "com.torvatec.esys.domain.base.odx.impl.SubImpl");
		defaultImplementations.put(TEXT.class, "com.torvatec.esys.domain.base.odx.impl.TEXTImpl");
		defaultImplementations.put(COMPARAMREFS.class, "com.torvatec.esys.domain.base.odx.impl.COMPARAMREFSImpl");
		defaultImplementations.put(SEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.SEGMENTImpl");
		defaultImplementations.put(ECUMEMS.class, "com.torvatec.esys.domain.base.odx.impl.ECUMEMSImpl");
		// The outer SDGType interface comes last among its group. The nested SDG and SD keys for
		// it were already put, and the order of puts does not matter.
		defaultImplementations.put(SDGType.class, "com.torvatec.esys.domain.base.odx.impl.SDGTypeImpl");
		defaultImplementations.put(RESERVED.class, "com.torvatec.esys.domain.base.odx.impl.RESERVEDImpl");
		defaultImplementations.put(
			INFOCOMPONENTREFS.class, "com.torvatec.esys.domain.base.odx.impl.INFOCOMPONENTREFSImpl");
		defaultImplementations.put(SWITCHKEY.class, "com.torvatec.esys.domain.base.odx.impl.SWITCHKEYImpl");
		defaultImplementations.put(PROGCODE.class, "com.torvatec.esys.domain.base.odx.impl.PROGCODEImpl");
		defaultImplementations.put(ECUVARIANT.class, "com.torvatec.esys.domain.base.odx.impl.ECUVARIANTImpl");
		defaultImplementations.put(PHYSSEGMENT.class, "com.torvatec.esys.domain.base.odx.impl.PHYSSEGMENTImpl");
		defaultImplementations.put(
			ADDRDEFFILTER.class, "com.torvatec.esys.domain.base.odx.impl.ADDRDEFFILTERImpl");
		defaultImplementations.put(FWCHECKSUM.class, "com.torvatec.esys.domain.base.odx.impl.FWCHECKSUMImpl");
		defaultImplementations.put(
			ECUSHAREDDATA.class, "com.torvatec.esys.domain.base.odx.impl.ECUSHAREDDATAImpl");
		// This is the last defaultImplementations entry. The rootTagMap puts below are independent
		// of this map and could be reordered freely.
		defaultImplementations.put(Ol.class, "com.torvatec.esys.domain.base.odx.impl.OlImpl");
		// Every root key uses the empty namespace URI, so only unqualified elements match. QName
		// equality compares the namespace URI and the local part and ignores any prefix. The value
		// is the interface, written with its full package name, not the implementation.
		rootTagMap.put(new QName("", "br"), com.torvatec.esys.domain.base.odx.Br.class);
		rootTagMap.put(new QName("", "sub"), com.torvatec.esys.domain.base.odx.Sub.class);
		rootTagMap.put(new QName("", "b"), com.torvatec.esys.domain.base.odx.B.class);
		// ODX is the only upper-case local name in this map. QName comparison is case-sensitive,
		// so an element named odx would not match this key.
		rootTagMap.put(new QName("", "ODX"), com.torvatec.esys.domain.base.odx.ODX.class);
		rootTagMap.put(new QName("", "ul"), com.torvatec.esys.domain.base.odx.Ul.class);
		rootTagMap.put(new QName("", "i"), com.torvatec.esys.domain.base.odx.I.class);
		// The ol element leads to Ol, not to OlType. OlType has an implementation entry above but
		// no element name here.
		rootTagMap.put(new QName("", "ol"), com.torvatec.esys.domain.base.odx.Ol.class);
		rootTagMap.put(new QName("", "li"), com.torvatec.esys.domain.base.odx.Li.class);
		// This is the ninth and last root entry. DIAGLAYER, for example, appears in
		// defaultImplementations but has no element name in this map.
		rootTagMap.put(new QName("", "sup"), com.torvatec.esys.domain.base.odx.Sup.class);
	}

	/**
	 * Create a new ObjectFactory that can be used to create new
	 * instances of schema derived classes for package:
	 * com.torvatec.esys.domain.base.odx
	 * 
	 */
	public ObjectFactory() {
		// Every instance passes the same static grammarInfo to DefaultJAXBContextImpl. By the time
		// a constructor runs, class initialization has completed, so the static block has already
		// filled both maps.
		super(grammarInfo);
	}

	/**
	 * Create an instance of the specified Java content interface.
	 * 
	 * @param javaContentInterface
	 *            the Class object of the javacontent interface to
	 *            instantiate
	 * @return a new instance
	 * @throws JAXBException
	 *             if an error occurs
	 */
	@Override
	public Object newInstance(Class javaContentInterface)
		throws JAXBException
	{
		// Passes the call unchanged to DefaultJAXBContextImpl, which received grammarInfo, itself
		// built over defaultImplementations. The create methods below take a different route and
		// construct each implementation class directly.
		return super.newInstance(javaContentInterface);
	}

	/**
	 * Get the value of the specified property.
	 * 
	 * @param name
	 *            the name of the property to retrieve
	 * @return the value of the requested property
	 * @throws PropertyException
	 *             if the property cannot be retrieved
	 */
	@Override
	public Object getProperty(String name)
		throws PropertyException
	{
		// Pure delegation: no property names are handled or filtered here. Which names are
		// accepted, and when PropertyException is thrown, depend entirely on the superclass.
		return super.getProperty(name);
	}

	/**
	 * Set the value of the specified property.
	 * 
	 * @param name
	 *            the name of the property to set
	 * @param value
	 *            the value of the property to set
	 * @throws PropertyException
	 *             if the property cannot be set
	 */
	@Override
	public void setProperty(String name, Object value)
		throws PropertyException
	{
		// Delegates just as getProperty does. This class keeps no property values of its own, so
		// any stored value lives in the superclass.
		super.setProperty(name, value);
	}

	/**
	 * Create an instance of COMPUDENOMINATOR
	 * 
	 */
	public COMPUDENOMINATOR createCOMPUDENOMINATOR()
		throws JAXBException
	{
		// Builds the implementation with new instead of looking up the name stored for
		// COMPUDENOMINATOR in defaultImplementations. The compiler checks this class reference but
		// not that String, so renaming COMPUDENOMINATORImpl means updating both by hand.
		return new COMPUDENOMINATORImpl();
	}

	/**
	 * Create an instance of COMPANYDATA
	 * 
	 */
	public COMPANYDATA createCOMPANYDATA()
		throws JAXBException
	{
		// Each call returns a new, separate object, and nothing is cached. Only a COMPANYDATAImpl
		// is built here; the COMPANYDATAS type has its own create method.
		return new COMPANYDATAImpl();
	}

	/**
	 * Create an instance of VEHICLEINFOSPEC
	 * 
	 */
	public VEHICLEINFOSPEC createVEHICLEINFOSPEC()
		throws JAXBException
	{
		// The declared return type is the interface. Members that exist only on
		// VEHICLEINFOSPECImpl are reachable only after a cast.
		return new VEHICLEINFOSPECImpl();
	}

	/**
	 * Create an instance of COMPANYREVISIONINFO
	 * 
	 */
	public COMPANYREVISIONINFO createCOMPANYREVISIONINFO()
		throws JAXBException
	{
		// This is the singular counterpart of COMPANYREVISIONINFOS. It builds only a
		// COMPANYREVISIONINFOImpl and never calls createCOMPANYREVISIONINFOS.
		return new COMPANYREVISIONINFOImpl();
	}

	/**
	 * Create an instance of Ul
	 * 
	 */
	public Ul createUl()
		throws JAXBException
	{
		// rootTagMap ties the local name ul to the Ul interface, and this method returns that
		// interface type. UlType is a separate interface, built by createUlType, with no element
		// name in rootTagMap.
		return new UlImpl();
	}

	/**
	 * Create an instance of SESSIONDESCS
	 * 
	 */
	public SESSIONDESCS createSESSIONDESCS()
		throws JAXBException
	{
		// The throws clause appears on every create method. Callers must catch or declare
		// JAXBException even though this body only calls a no-argument constructor.
		return new SESSIONDESCSImpl();
	}

	/**
	 * Create an instance of CHECKSUM
	 * 
	 */
	public CHECKSUM createCHECKSUM()
		throws JAXBException
	{
		// Builds a single CHECKSUMImpl. The CHECKSUMS interface has its own entry and its own
		// method, and this one does not touch it.
		return new CHECKSUMImpl();
	}

	/**
	 * Create an instance of DESCRIPTION
	 * 
	 */
	public DESCRIPTION createDESCRIPTION()
		throws JAXBException
	{
		// The implementation named here must match the String stored under DESCRIPTION.class in
		// the static block. Otherwise objects from this method and objects the superclass resolves
		// through grammarInfo could be of different classes.
		return new DESCRIPTIONImpl();
	}

	/**
	 * Create an instance of DIAGLAYER
	 * 
	 */
	public DIAGLAYER createDIAGLAYER()
		throws JAXBException
	{
		// DIAGLAYER has a defaultImplementations entry but no rootTagMap entry. It can be built
		// here, but it is not one of the nine element names that map recognises.
		return new DIAGLAYERImpl();
	}

	/**
	 * Create an instance of ODX
	 * 
	 */
	public ODX createODX()
		throws JAXBException
	{
		// ODX is the interface that rootTagMap associates with the unqualified element name ODX.
		// ODXType is a distinct interface, built by createODXType.
		return new ODXImpl();
	}

	/**
	 * Create an instance of SWVARIABLE
	 * 
	 */
	public SWVARIABLE createSWVARIABLE()
		throws JAXBException
	{
		// A fresh object per call, owned by the caller. No state is kept in this factory between
		// calls, so calling order does not matter.
		return new SWVARIABLEImpl();
	}

	/**
	 * Create an instance of MULTIPLEECUJOB
	 * 
	 */
	public MULTIPLEECUJOB createMULTIPLEECUJOB()
		throws JAXBException
	{
		// Only MULTIPLEECUJOBImpl is built. MULTIPLEECUJOBS and MULTIPLEECUJOBSPEC each have their
		// own entry and their own method.
		return new MULTIPLEECUJOBImpl();
	}

	/**
	 * Create an instance of DIAGDATADICTIONARYSPEC
	 * 
	 */
	public DIAGDATADICTIONARYSPEC createDIAGDATADICTIONARYSPEC()
		throws JAXBException
	{
		// Like every create method here, this needs an ObjectFactory instance. Constructing that
		// instance first runs the superclass constructor with grammarInfo.
		return new DIAGDATADICTIONARYSPECImpl();
	}

	/**
	 * Create an instance of CHECKSUMS
	 * 
	 */
	public CHECKSUMS createCHECKSUMS()
		throws JAXBException
	{
		// Builds the CHECKSUMS object alone. It does not call createCHECKSUM, so any entries a
		// caller needs must be created separately.
		return new CHECKSUMSImpl();
	}

	/**
	 * Create an instance of COMPUNUMERATOR
	 * 
	 */
	public COMPUNUMERATOR createCOMPUNUMERATOR()
		throws JAXBException
	{
		return new COMPUNUMERATORImpl();
	}

	/**
	 * Create an instance of BASEVARIANT
	 * 
	 */
	public BASEVARIANT createBASEVARIANT()
		throws JAXBException
	{
		// BASEVARIANTImpl is named three times in this class: in the import, in the map String and
		// here. Only the import and this line are compile-checked.
		return new BASEVARIANTImpl();
	}

	/**
	 * Create an instance of SECURITYMETHOD
	 * 
	 */
	public SECURITYMETHOD createSECURITYMETHOD()
		throws JAXBException
	{
		return new SECURITYMETHODImpl();
	}

	/**
	 * Create an instance of PHYSCONST
	 * 
	 */
	public PHYSCONST createPHYSCONST()
		throws JAXBException
	{
		// The return type is PHYSCONST, so this method's signature stays unchanged even if the
		// implementation class it builds is replaced.
		return new PHYSCONSTImpl();
	}

	/**
	 * Create an instance of DIAGSERVICE
	 * 
	 */
	public DIAGSERVICE createDIAGSERVICE()
		throws JAXBException
	{
		// Builds the DIAGSERVICE implementation directly, without reflection. A missing class
		// therefore fails at compile time here rather than at run time.
		return new DIAGSERVICEImpl();
	}

	/**
	 * Create an instance of ECUMEM
	 * 
	 */
	public ECUMEM createECUMEM()
		throws JAXBException
	{
		return new ECUMEMImpl();
	}

	/**
	 * Create an instance of SPECIALDATA
	 * 
	 */
	public SPECIALDATA createSPECIALDATA()
		throws JAXBException
	{
		// Each call yields a distinct object. Two SPECIALDATA objects from this method are never
		// the same reference.
		return new SPECIALDATAImpl();
	}

	/**
	 * Create an instance of MATCHINGCOMPONENTS
	 * 
	 */
	public MATCHINGCOMPONENTS createMATCHINGCOMPONENTS()
		throws JAXBException
	{
		return new MATCHINGCOMPONENTSImpl();
	}

	/**
	 * Create an instance of FLASHCLASSS
	 * 
	 */
	public FLASHCLASSS createFLASHCLASSS()
		throws JAXBException
	{
		// FLASHCLASSS, FLASHCLASS and FLASHCLASSREFS are three separate interfaces with three
		// separate methods. This one builds only FLASHCLASSSImpl.
		return new FLASHCLASSSImpl();
	}

	/**
	 * Create an instance of MEMBERLOGICALLINK
	 * 
	 */
	public MEMBERLOGICALLINK createMEMBERLOGICALLINK()
		throws JAXBException
	{
		return new MEMBERLOGICALLINKImpl();
	}

	/**
	 * Create an instance of STRUCTURE
	 * 
	 */
	public STRUCTURE createSTRUCTURE()
		throws JAXBException
	{
		// STRUCTURE and STRUCTURES are different keys in defaultImplementations. This method
		// serves STRUCTURE only.
		return new STRUCTUREImpl();
	}

	/**
	 * Create an instance of PHYSICALDIMENSIONS
	 * 
	 */
	public PHYSICALDIMENSIONS createPHYSICALDIMENSIONS()
		throws JAXBException
	{
		return new PHYSICALDIMENSIONSImpl();
	}

	/**
	 * Create an instance of EXPECTEDIDENTS
	 * 
	 */
	public EXPECTEDIDENTS createEXPECTEDIDENTS()
		throws JAXBException
	{
		return new EXPECTEDIDENTSImpl();
	}

	/**
	 * Create an instance of STATICFIELDS
	 * 
	 */
	public STATICFIELDS createSTATICFIELDS()
		throws JAXBException
	{
		// Only the STATICFIELDS implementation is created. STATICFIELD has its own create method
		// further down.
		return new STATICFIELDSImpl();
	}

	/**
	 * Create an instance of INPUTPARAM
	 * 
	 */
	public INPUTPARAM createINPUTPARAM()
		throws JAXBException
	{
		return new INPUTPARAMImpl();
	}

	/**
	 * Create an instance of Inline
	 * 
	 */
	public Inline createInline()
		throws JAXBException
	{
		// Inline has a defaultImplementations entry but is not a rootTagMap value. This method is
		// one way to obtain it, and the superclass context, through grammarInfo, is the other.
		return new InlineImpl();
	}

	/**
	 * Create an instance of SDGS
	 * 
	 */
	public SDGS createSDGS()
		throws JAXBException
	{
		// SDGS is distinct from SDGType and from its nested SDG. Building an SDGS does not build
		// either of those.
		return new SDGSImpl();
	}

	/**
	 * Create an instance of REQUESTS
	 * 
	 */
	public REQUESTS createREQUESTS()
		throws JAXBException
	{
		return new REQUESTSImpl();
	}

	/**
	 * Create an instance of SCALECONSTRS
	 * 
	 */
	public SCALECONSTRS createSCALECONSTRS()
		throws JAXBException
	{
		return new SCALECONSTRSImpl();
	}

	/**
	 * Create an instance of FUNCTCLASSS
	 * 
	 */
	public FUNCTCLASSS createFUNCTCLASSS()
		throws JAXBException
	{
		return new FUNCTCLASSSImpl();
	}

	/**
	 * Create an instance of BASEVARIANTREF
	 * 
	 */
	public BASEVARIANTREF createBASEVARIANTREF()
		throws JAXBException
	{
		// The object is returned without any fields being set here. Whatever defaults it has come
		// from BASEVARIANTREFImpl's own constructor.
		return new BASEVARIANTREFImpl();
	}

	/**
	 * Create an instance of PHYSICALTYPE
	 * 
	 */
	public PHYSICALTYPE createPHYSICALTYPE()
		throws JAXBException
	{
		return new PHYSICALTYPEImpl();
	}

	/**
	 * Create an instance of VARIABLEGROUP
	 * 
	 */
	public VARIABLEGROUP createVARIABLEGROUP()
		throws JAXBException
	{
		return new VARIABLEGROUPImpl();
	}

	/**
	 * Create an instance of LOGICALLINKREFS
	 * 
	 */
	public LOGICALLINKREFS createLOGICALLINKREFS()
		throws JAXBException
	{
		// Returns the interface type LOGICALLINKREFS. Nothing in this method links the new object
		// to any LOGICALLINK object.
		return new LOGICALLINKREFSImpl();
	}

	/**
	 * Create an instance of UNCOMPRESSEDSIZE
	 * 
	 */
	public UNCOMPRESSEDSIZE createUNCOMPRESSEDSIZE()
		throws JAXBException
	{
		return new UNCOMPRESSEDSIZEImpl();
	}

	/**
	 * Create an instance of COMPARAM
	 * 
	 */
	public COMPARAM createCOMPARAM()
		throws JAXBException
	{
		// Builds only a COMPARAMImpl. COMPARAMS, COMPARAMREF, COMPARAMREFS and COMPARAMSPEC each
		// have their own entry and method.
		return new COMPARAMImpl();
	}

	/**
	 * Create an instance of ENVDATADESC
	 * 
	 */
	public ENVDATADESC createENVDATADESC()
		throws JAXBException
	{
		return new ENVDATADESCImpl();
	}

	/**
	 * Create an instance of LIMIT
	 * 
	 */
	public LIMIT createLIMIT()
		throws JAXBException
	{
		return new LIMITImpl();
	}

	/**
	 * Create an instance of PHYSSEGMENTS
	 * 
	 */
	public PHYSSEGMENTS createPHYSSEGMENTS()
		throws JAXBException
	{
		// Each create method stands alone. Reordering or removing this one does not affect the
		// static maps, which are filled independently in the initializer.
		return new PHYSSEGMENTSImpl();
	}

	/**
	 * Create an instance of TABLESTRUCT
	 * 
	 */
	public TABLESTRUCT createTABLESTRUCT()
		throws JAXBException
	{
		return new TABLESTRUCTImpl();
	}

	/**
	 * Create an instance of LOGICALLINKS
	 * 
	 */
	public LOGICALLINKS createLOGICALLINKS()
		throws JAXBException
	{
		return new LOGICALLINKSImpl();
	}

	/**
	 * Create an instance of PARAM
	 * 
	 */
	public PARAM createPARAM()
		throws JAXBException
	{
		// PARAM, PARAMS, INPUTPARAM, OUTPUTPARAM and NEGOUTPUTPARAM are all separate interfaces.
		// This method creates a PARAM only.
		return new PARAMImpl();
	}

	/**
	 * Create an instance of BASEVARIANTS
	 * 
	 */
	public BASEVARIANTS createBASEVARIANTS()
		throws JAXBException
	{
		return new BASEVARIANTSImpl();
	}

	/**
	 * Create an instance of ENCRYPTCOMPRESSMETHOD
	 * 
	 */
	public ENCRYPTCOMPRESSMETHOD createENCRYPTCOMPRESSMETHOD()
		throws JAXBException
	{
		// A fresh ENCRYPTCOMPRESSMETHODImpl per call. The caller owns it, and the factory keeps no
		// reference to it.
		return new ENCRYPTCOMPRESSMETHODImpl();
	}

	/**
	 * Create an instance of PROTOCOLREF
	 * 
	 */
	public PROTOCOLREF createPROTOCOLREF()
		throws JAXBException
	{
		return new PROTOCOLREFImpl();
	}

	/**
	 * Create an instance of NEGOUTPUTPARAM
	 * 
	 */
	public NEGOUTPUTPARAM createNEGOUTPUTPARAM()
		throws JAXBException
	{
		return new NEGOUTPUTPARAMImpl();
	}

	/**
	 * Create an instance of SNREF
	 * 
	 */
	public SNREF createSNREF()
		throws JAXBException
	{
		// SNREF is a top-level interface. The nested SELECTIONTABLEREFS.SELECTIONTABLESNREF is a
		// different type with its own method, createSELECTIONTABLEREFSSELECTIONTABLESNREF.
		return new SNREFImpl();
	}

	/**
	 * Create an instance of VEHICLEINFORMATIONS
	 * 
	 */
	public VEHICLEINFORMATIONS createVEHICLEINFORMATIONS()
		throws JAXBException
	{
		return new VEHICLEINFORMATIONSImpl();
	}

	/**
	 * Create an instance of RELATEDDIAGCOMMREFS
	 * 
	 */
	public RELATEDDIAGCOMMREFS createRELATEDDIAGCOMMREFS()
		throws JAXBException
	{
		return new RELATEDDIAGCOMMREFSImpl();
	}

	/**
	 * Create an instance of PHYSICALVEHICLELINKS
	 * 
	 */
	public PHYSICALVEHICLELINKS createPHYSICALVEHICLELINKS()
		throws JAXBException
	{
		return new PHYSICALVEHICLELINKSImpl();
	}

	/**
	 * Create an instance of OlType
	 * 
	 */
	public OlType createOlType()
		throws JAXBException
	{
		// OlType is not a rootTagMap value; only Ol is, under the local name ol. Code that needs
		// the root-element type should use createOl instead.
		return new OlTypeImpl();
	}

	/**
	 * Create an instance of REQUEST
	 * 
	 */
	public REQUEST createREQUEST()
		throws JAXBException
	{
		return new REQUESTImpl();
	}

	/**
	 * Create an instance of ODXType
	 * 
	 */
	public ODXType createODXType()
		throws JAXBException
	{
		// ODXType and ODX map to different implementation classes. An ODXType from this method is
		// not the type rootTagMap ties to the element name ODX.
		return new ODXTypeImpl();
	}

	/**
	 * Create an instance of FLASHDATA
	 * 
	 */
	public FLASHDATA createFLASHDATA()
		throws JAXBException
	{
		return new FLASHDATAImpl();
	}

	/**
	 * Create an instance of ALLVALUE
	 * 
	 */
	public ALLVALUE createALLVALUE()
		throws JAXBException
	{
		return new ALLVALUEImpl();
	}

	/**
	 * Create an instance of MATCHINGPARAMETER
	 * 
	 */
	public MATCHINGPARAMETER createMATCHINGPARAMETER()
		throws JAXBException
	{
		// Builds a single MATCHINGPARAMETERImpl. MATCHINGPARAMETERS is served by
		// createMATCHINGPARAMETERS.
		return new MATCHINGPARAMETERImpl();
	}

	/**
	 * Create an instance of SELECTIONTABLEREFS.SELECTIONTABLESNREF
	 * 
	 */
	public SELECTIONTABLEREFS.SELECTIONTABLESNREF createSELECTIONTABLEREFSSELECTIONTABLESNREF()
		throws JAXBException
	{
		// No outer instance is supplied to new. The Java language allows that only for a static
		// nested class, so SELECTIONTABLESNREFImpl is a static member of SELECTIONTABLEREFSImpl.
		// The method name joins the outer and inner interface names.
		return new SELECTIONTABLEREFSImpl.SELECTIONTABLESNREFImpl();
	}

	/**
	 * Create an instance of NEGOFFSET
	 * 
	 */
	public NEGOFFSET createNEGOFFSET()
		throws JAXBException
	{
		return new NEGOFFSETImpl();
	}

	/**
	 * Create an instance of SECURITY
	 * 
	 */
	public SECURITY createSECURITY()
		throws JAXBException
	{
		// SECURITY and SECURITYS are separate keys in defaultImplementations. This method serves
		// the singular interface only.
		return new SECURITYImpl();
	}

	/**
	 * Create an instance of OEM
	 * 
	 */
	public OEM createOEM()
		throws JAXBException
	{
		return new OEMImpl();
	}

	/**
	 * Create an instance of POSRESPONSEREFS
	 * 
	 */
	public POSRESPONSEREFS createPOSRESPONSEREFS()
		throws JAXBException
	{
		// Returns the POSRESPONSEREFS interface. It does not create any POSRESPONSE object.
		return new POSRESPONSEREFSImpl();
	}

	/**
	 * Create an instance of DATABLOCKS
	 * 
	 */
	public DATABLOCKS createDATABLOCKS()
		throws JAXBException
	{
		return new DATABLOCKSImpl();
	}

	/**
	 * Create an instance of PHYSICALVEHICLELINK
	 * 
	 */
	public PHYSICALVEHICLELINK createPHYSICALVEHICLELINK()
		throws JAXBException
	{
		return new PHYSICALVEHICLELINKImpl();
	}

	/**
	 * Create an instance of DIAGVARIABLEPROXYDIAGVARIABLE
	 * 
	 */
	public DIAGVARIABLEPROXYDIAGVARIABLE createDIAGVARIABLEPROXYDIAGVARIABLE()
		throws JAXBException
	{
		// The long method name follows the interface name exactly, so a lookup by interface name
		// finds the matching create method.
		return new DIAGVARIABLEPROXYDIAGVARIABLEImpl();
	}

	/**
	 * Create an instance of FUNCTIONALGROUPREF
	 * 
	 */
	public FUNCTIONALGROUPREF createFUNCTIONALGROUPREF()
		throws JAXBException
	{
		return new FUNCTIONALGROUPREFImpl();
	}

	/**
	 * Create an instance of ROWWRAPPERTABLEROW
	 * 
	 */
	public ROWWRAPPERTABLEROW createROWWRAPPERTABLEROW()
		throws JAXBException
	{
		return new ROWWRAPPERTABLEROWImpl();
	}

	/**
	 * Create an instance of MODIFICATIONS
	 * 
	 */
	public MODIFICATIONS createMODIFICATIONS()
		throws JAXBException
	{
		return new MODIFICATIONSImpl();
	}

	/**
	 * Create an instance of UNITSPEC
	 * 
	 */
	public UNITSPEC createUNITSPEC()
		throws JAXBException
	{
		return new UNITSPECImpl();
	}

	/**
	 * Create an instance of ACCESSLEVEL
	 * 
	 */
	public ACCESSLEVEL createACCESSLEVEL()
		throws JAXBException
	{
		// ACCESSLEVELImpl is named in the import list, in the String under ACCESSLEVEL.class and
		// in this expression. All three have to agree.
		return new ACCESSLEVELImpl();
	}

	/**
	 * Create an instance of DATAFILE
	 * 
	 */
	public DATAFILE createDATAFILE()
		throws JAXBException
	{
		return new DATAFILEImpl();
	}

	/**
	 * Create an instance of ODXLINK
	 * 
	 */
	public ODXLINK createODXLINK()
		throws JAXBException
	{
		return new ODXLINKImpl();
	}

	/**
	 * Create an instance of Li
	 * 
	 */
	public Li createLi()
		throws JAXBException
	{
		// Li is the interface rootTagMap ties to the local name li. LiType is separate and comes
		// from createLiType.
		return new LiImpl();
	}

	/**
	 * Create an instance of EXTERNALACCESSMETHOD
	 * 
	 */
	public EXTERNALACCESSMETHOD createEXTERNALACCESSMETHOD()
		throws JAXBException
	{
		return new EXTERNALACCESSMETHODImpl();
	}

	/**
	 * Create an instance of COMPARAMREF
	 * 
	 */
	public COMPARAMREF createCOMPARAMREF()
		throws JAXBException
	{
		return new COMPARAMREFImpl();
	}

	/**
	 * Create an instance of DEFAULTCASE
	 * 
	 */
	public DEFAULTCASE createDEFAULTCASE()
		throws JAXBException
	{
		// Only a DEFAULTCASE object is built. CASE and CASES have their own methods.
		return new DEFAULTCASEImpl();
	}

	/**
	 * Create an instance of FILTERS
	 * 
	 */
	public FILTERS createFILTERS()
		throws JAXBException
	{
		return new FILTERSImpl();
	}

	/**
	 * Create an instance of VT
	 * 
	 */
	public VT createVT()
		throws JAXBException
	{
		// VT has its own key and implementation class. Nothing in this class relates it to V
		// beyond the similar names, and the two are built by different methods.
		return new VTImpl();
	}

	/**
	 * Create an instance of UNIT
	 * 
	 */
	public UNIT createUNIT()
		throws JAXBException
	{
		return new UNITImpl();
	}

	/**
	 * Create an instance of MATCHINGPARAMETERS
	 * 
	 */
	public MATCHINGPARAMETERS createMATCHINGPARAMETERS()
		throws JAXBException
	{
		return new MATCHINGPARAMETERSImpl();
	}

	/**
	 * Create an instance of SDGType.SDG
	 * 
	 */
	public SDGType.SDG createSDGTypeSDG()
		throws JAXBException
	{
		// Builds the SDG interface nested in SDGType, using the static nested SDGTypeImpl.SDGImpl.
		// Because new is given no enclosing object, that class must be static in SDGTypeImpl.
		return new SDGTypeImpl.SDGImpl();
	}

	/**
	 * Create an instance of STATICFIELD
	 * 
	 */
	public STATICFIELD createSTATICFIELD()
		throws JAXBException
	{
		return new STATICFIELDImpl();
	}

	/**
	 * Create an instance of SD
	 * 
	 */
	public SD createSD()
		throws JAXBException
	{
		// This is the top-level SD interface, built from SDImpl. The nested SDGType.SD, with its
		// own implementation, comes from createSDGTypeSD.
		return new SDImpl();
	}

	/**
	 * Create an instance of TEAMMEMBERS
	 * 
	 */
	public TEAMMEMBERS createTEAMMEMBERS()
		throws JAXBException
	{
		return new TEAMMEMBERSImpl();
	}

	/**
	 * Create an instance of I
	 * 
	 */
	public I createI()
		throws JAXBException
	{
		return new IImpl();
	}

	/**
	 * Create an instance of DTCVALUE
	 * 
	 */
	public DTCVALUE createDTCVALUE()
		throws JAXBException
	{
		return new DTCVALUEImpl();
	}

	/**
	 * Create an instance of DIAGCOMMPROXYDIAGSERVICE
	 * 
	 */
	public DIAGCOMMPROXYDIAGSERVICE createDIAGCOMMPROXYDIAGSERVICE()
		throws JAXBException
	{
		// Returns the DIAGCOMMPROXYDIAGSERVICE interface. It is a separate type from both DIAGCOMM
		// and DIAGSERVICE, each of which has its own method.
		return new DIAGCOMMPROXYDIAGSERVICEImpl();
	}

	/**
	 * Create an instance of LINKCOMPARAMREFS
	 * 
	 */
	public LINKCOMPARAMREFS createLINKCOMPARAMREFS()
		throws JAXBException
	{
		return new LINKCOMPARAMREFSImpl();
	}

	/**
	 * Create an instance of ECUPROXY
	 * 
	 */
	public ECUPROXY createECUPROXY()
		throws JAXBException
	{
		return new ECUPROXYImpl();
	}

	/**
	 * Create an instance of COMPUDEFAULTVALUE
	 * 
	 */
	public COMPUDEFAULTVALUE createCOMPUDEFAULTVALUE()
		throws JAXBException
	{
		// The body only calls a constructor. Any default value for the object is set inside
		// COMPUDEFAULTVALUEImpl, not here.
		return new COMPUDEFAULTVALUEImpl();
	}

	/**
	 * Create an instance of DATAOBJECTPROPS
	 * 
	 */
	public DATAOBJECTPROPS createDATAOBJECTPROPS()
		throws JAXBException
	{
		return new DATAOBJECTPROPSImpl();
	}

	/**
	 * Create an instance of EXTERNFLASHDATA
	 * 
	 */
	public EXTERNFLASHDATA createEXTERNFLASHDATA()
		throws JAXBException
	{
		return new EXTERNFLASHDATAImpl();
	}

	/**
	 * Create an instance of SUPPORTEDDYNIDS
	 * 
	 */
	public SUPPORTEDDYNIDS createSUPPORTEDDYNIDS()
		throws JAXBException
	{
		return new SUPPORTEDDYNIDSImpl();
	}

	/**
	 * Create an instance of SWVARIABLES
	 * 
	 */
	public SWVARIABLES createSWVARIABLES()
		throws JAXBException
	{
		// SWVARIABLES is built alone. SWVARIABLE has its own method near the top of the class.
		return new SWVARIABLESImpl();
	}

	/**
	 * Create an instance of DTCPROXYDTCREF
	 * 
	 */
	public DTCPROXYDTCREF createDTCPROXYDTCREF()
		throws JAXBException
	{
		return new DTCPROXYDTCREFImpl();
	}

	/**
	 * Create an instance of VEHICLEINFORMATION
	 * 
	 */
	public VEHICLEINFORMATION createVEHICLEINFORMATION()
		throws JAXBException
	{
		return new VEHICLEINFORMATIONImpl();
	}

	/**
	 * Create an instance of PROJECTINFOS
	 * 
	 */
	public PROJECTINFOS createPROJECTINFOS()
		throws JAXBException
	{
		return new PROJECTINFOSImpl();
	}

	/**
	 * Create an instance of CASE
	 * 
	 */
	public CASE createCASE()
		throws JAXBException
	{
		// CASE is not CASES. Each has its own key, implementation class and create method.
		return new CASEImpl();
	}

	/**
	 * Create an instance of ECUGROUPS
	 * 
	 */
	public ECUGROUPS createECUGROUPS()
		throws JAXBException
	{
		return new ECUGROUPSImpl();
	}

	/**
	 * Create an instance of COMPUSCALES
	 * 
	 */
	public COMPUSCALES createCOMPUSCALES()
		throws JAXBException
	{
		return new COMPUSCALESImpl();
	}

	/**
	 * Create an instance of Br
	 * 
	 */
	public Br createBr()
		throws JAXBException
	{
		// Br is one of the nine rootTagMap values, under the local name br. This method gives an
		// object of that interface type.
		return new BrImpl();
	}

	/**
	 * Create an instance of AnyType
	 * 
	 */
	public AnyType createAnyType()
		throws JAXBException
	{
		// AnyType has an ordinary entry in defaultImplementations, like every other interface.
		// This method needs no special handling.
		return new AnyTypeImpl();
	}

	/**
	 * Create an instance of ENVDATAPROXYENVDATA
	 * 
	 */
	public ENVDATAPROXYENVDATA createENVDATAPROXYENVDATA()
		throws JAXBException
	{
		return new ENVDATAPROXYENVDATAImpl();
	}

	/**
	 * Create an instance of FILTER
	 * 
	 */
	public FILTER createFILTER()
		throws JAXBException
	{
		// FILTER, FILTERS, ADDRDEFFILTER and SIZEDEFFILTER are four separate interfaces. This
		// builds a FILTER only.
		return new FILTERImpl();
	}

	/**
	 * Create an instance of ECUMEMCONNECTOR
	 * 
	 */
	public ECUMEMCONNECTOR createECUMEMCONNECTOR()
		throws JAXBException
	{
		return new ECUMEMCONNECTORImpl();
	}

	/**
	 * Create an instance of PARAMLENGTHINFOTYPE
	 * 
	 */
	public PARAMLENGTHINFOTYPE createPARAMLENGTHINFOTYPE()
		throws JAXBException
	{
		return new PARAMLENGTHINFOTYPEImpl();
	}

	/**
	 * Create an instance of VEHICLECONNECTORS
	 * 
	 */
	public VEHICLECONNECTORS createVEHICLECONNECTORS()
		throws JAXBException
	{
		return new VEHICLECONNECTORSImpl();
	}

	/**
	 * Create an instance of LOGICALLINK
	 * 
	 */
	public LOGICALLINK createLOGICALLINK()
		throws JAXBException
	{
		// Builds a LOGICALLINK. GATEWAYLOGICALLINK and MEMBERLOGICALLINK are separate interfaces
		// with their own methods.
		return new LOGICALLINKImpl();
	}

	/**
	 * Create an instance of VEHICLEMODEL
	 * 
	 */
	public VEHICLEMODEL createVEHICLEMODEL()
		throws JAXBException
	{
		return new VEHICLEMODELImpl();
	}

	/**
	 * Create an instance of ECUVARIANTPATTERNS
	 * 
	 */
	public ECUVARIANTPATTERNS createECUVARIANTPATTERNS()
		throws JAXBException
	{
		return new ECUVARIANTPATTERNSImpl();
	}

	/**
	 * Create an instance of FUNCTCLASSREFS
	 * 
	 */
	public FUNCTCLASSREFS createFUNCTCLASSREFS()
		throws JAXBException
	{
		return new FUNCTCLASSREFSImpl();
	}

	/**
	 * Create an instance of SupType
	 * 
	 */
	public SupType createSupType()
		throws JAXBException
	{
		// SupType is separate from Sup, and only Sup is a rootTagMap value, under the local name
		// sup.
		return new SupTypeImpl();
	}

	/**
	 * Create an instance of COMPANYSPECIFICINFO
	 * 
	 */
	public COMPANYSPECIFICINFO createCOMPANYSPECIFICINFO()
		throws JAXBException
	{
		return new COMPANYSPECIFICINFOImpl();
	}

	/**
	 * Create an instance of COMPANYREVISIONINFOS
	 * 
	 */
	public COMPANYREVISIONINFOS createCOMPANYREVISIONINFOS()
		throws JAXBException
	{
		return new COMPANYREVISIONINFOSImpl();
	}

	/**
	 * Create an instance of RELATEDDIAGCOMMREF
	 * 
	 */
	public RELATEDDIAGCOMMREF createRELATEDDIAGCOMMREF()
		throws JAXBException
	{
		return new RELATEDDIAGCOMMREFImpl();
	}

	/**
	 * Create an instance of VEHICLECONNECTORPIN
	 * 
	 */
	public VEHICLECONNECTORPIN createVEHICLECONNECTORPIN()
		throws JAXBException
	{
		// A single VEHICLECONNECTORPIN. VEHICLECONNECTORPINS and VEHICLECONNECTORPINREFS each have
		// their own method.
		return new VEHICLECONNECTORPINImpl();
	}

	/**
	 * Create an instance of COMPARAMSPEC
	 * 
	 */
	public COMPARAMSPEC createCOMPARAMSPEC()
		throws JAXBException
	{
		return new COMPARAMSPECImpl();
	}

	/**
	 * Create an instance of DIAGVARIABLE
	 * 
	 */
	public DIAGVARIABLE createDIAGVARIABLE()
		throws JAXBException
	{
		return new DIAGVARIABLEImpl();
	}

	/**
	 * Create an instance of UNITS
	 * 
	 */
	public UNITS createUNITS()
		throws JAXBException
	{
		return new UNITSImpl();
	}

	/**
	 * Create an instance of PROJECTINFO
	 * 
	 */
	public PROJECTINFO createPROJECTINFO()
		throws JAXBException
	{
		return new PROJECTINFOImpl();
	}

	/**
	 * Create an instance of DTC
	 * 
	 */
	public DTC createDTC()
		throws JAXBException
	{
		// DTC is distinct from DTCS, DTCDOP, DTCVALUE and DTCPROXYDTC, each of which has its own
		// key. This method builds a DTC only.
		return new DTCImpl();
	}

	/**
	 * Create an instance of NEGRESPONSEREFS
	 * 
	 */
	public NEGRESPONSEREFS createNEGRESPONSEREFS()
		throws JAXBException
	{
		return new NEGRESPONSEREFSImpl();
	}

	/**
	 * Create an instance of IDENTVALUES
	 * 
	 */
	public IDENTVALUES createIDENTVALUES()
		throws JAXBException
	{
		return new IDENTVALUESImpl();
	}

	/**
	 * Create an instance of ECUSHAREDDATAS
	 * 
	 */
	public ECUSHAREDDATAS createECUSHAREDDATAS()
		throws JAXBException
	{
		return new ECUSHAREDDATASImpl();
	}

	/**
	 * Create an instance of Block
	 * 
	 */
	public Block createBlock()
		throws JAXBException
	{
		// Block and BlockP are separate keys with separate implementation classes. This builds
		// Block.
		return new BlockImpl();
	}

	/**
	 * Create an instance of UNITGROUPS
	 * 
	 */
	public UNITGROUPS createUNITGROUPS()
		throws JAXBException
	{
		return new UNITGROUPSImpl();
	}

	/**
	 * Create an instance of V
	 * 
	 */
	public V createV()
		throws JAXBException
	{
		// V has a one-letter name, and its implementation is VImpl, as entered in
		// defaultImplementations.
		return new VImpl();
	}

	/**
	 * Create an instance of NEGRESPONSES
	 * 
	 */
	public NEGRESPONSES createNEGRESPONSES()
		throws JAXBException
	{
		return new NEGRESPONSESImpl();
	}

	/**
	 * Create an instance of TEAMMEMBER
	 * 
	 */
	public TEAMMEMBER createTEAMMEMBER()
		throws JAXBException
	{
		return new TEAMMEMBERImpl();
	}

	/**
	 * Create an instance of DOCREVISIONS
	 * 
	 */
	public DOCREVISIONS createDOCREVISIONS()
		throws JAXBException
	{
		return new DOCREVISIONSImpl();
	}

	/**
	 * Create an instance of ECUGROUP
	 * 
	 */
	public ECUGROUP createECUGROUP()
		throws JAXBException
	{
		return new ECUGROUPImpl();
	}

	/**
	 * Create an instance of LEADINGLENGTHINFOTYPE
	 * 
	 */
	public LEADINGLENGTHINFOTYPE createLEADINGLENGTHINFOTYPE()
		throws JAXBException
	{
		return new LEADINGLENGTHINFOTYPEImpl();
	}

	/**
	 * Create an instance of VALUE
	 * 
	 */
	public VALUE createVALUE()
		throws JAXBException
	{
		// Builds only a VALUE object. ALLVALUE and UNIONVALUE have their own entries and methods.
		return new VALUEImpl();
	}

	/**
	 * Create an instance of FLASHCLASSREFS
	 * 
	 */
	public FLASHCLASSREFS createFLASHCLASSREFS()
		throws JAXBException
	{
		return new FLASHCLASSREFSImpl();
	}

	/**
	 * Create an instance of SUPPORTEDDYNID
	 * 
	 */
	public SUPPORTEDDYNID createSUPPORTEDDYNID()
		throws JAXBException
	{
		return new SUPPORTEDDYNIDImpl();
	}

	/**
	 * Create an instance of UlType
	 * 
	 */
	public UlType createUlType()
		throws JAXBException
	{
		// UlType is not listed in rootTagMap. For the root-element type, use createUl.
		return new UlTypeImpl();
	}

	/**
	 * Create an instance of ECUVARIANTS
	 * 
	 */
	public ECUVARIANTS createECUVARIANTS()
		throws JAXBException
	{
		return new ECUVARIANTSImpl();
	}

	/**
	 * Create an instance of PARENTREFS
	 * 
	 */
	public PARENTREFS createPARENTREFS()
		throws JAXBException
	{
		return new PARENTREFSImpl();
	}

	/**
	 * Create an instance of DTCPROXYDTC
	 * 
	 */
	public DTCPROXYDTC createDTCPROXYDTC()
		throws JAXBException
	{
		// DTCPROXYDTC and DTCPROXYDTCREF are two separate interfaces. This method serves the
		// first.
		return new DTCPROXYDTCImpl();
	}

	/**
	 * Create an instance of ECUPROXYREFS
	 * 
	 */
	public ECUPROXYREFS createECUPROXYREFS()
		throws JAXBException
	{
		return new ECUPROXYREFSImpl();
	}

	/**
	 * Create an instance of BlockP
	 * 
	 */
	public BlockP createBlockP()
		throws JAXBException
	{
		// BlockP has its own implementation, BlockPImpl, apart from BlockImpl. The two are never
		// interchanged here.
		return new BlockPImpl();
	}

	/**
	 * Create an instance of PHYSICALDIMENSION
	 * 
	 */
	public PHYSICALDIMENSION createPHYSICALDIMENSION()
		throws JAXBException
	{
		return new PHYSICALDIMENSIONImpl();
	}

	/**
	 * Create an instance of IDENTDESC
	 * 
	 */
	public IDENTDESC createIDENTDESC()
		throws JAXBException
	{
		return new IDENTDESCImpl();
	}

	/**
	 * Create an instance of FUNCTIONALGROUPS
	 * 
	 */
	public FUNCTIONALGROUPS createFUNCTIONALGROUPS()
		throws JAXBException
	{
		return new FUNCTIONALGROUPSImpl();
	}

	/**
	 * Create an instance of POSOFFSET
	 * 
	 */
	public POSOFFSET createPOSOFFSET()
		throws JAXBException
	{
		return new POSOFFSETImpl();
	}

	/**
	 * Create an instance of VEHICLETYPE
	 * 
	 */
	public VEHICLETYPE createVEHICLETYPE()
		throws JAXBException
	{
		return new VEHICLETYPEImpl();
	}

	/**
	 * Create an instance of DIAGVARIABLEPROXYDIAGVARIABLEREF
	 * 
	 */
	public DIAGVARIABLEPROXYDIAGVARIABLEREF createDIAGVARIABLEPROXYDIAGVARIABLEREF()
		throws JAXBException
	{
		// Returns the REF variant of the proxy interface. The non-REF variant comes from
		// createDIAGVARIABLEPROXYDIAGVARIABLE.
		return new DIAGVARIABLEPROXYDIAGVARIABLEREFImpl();
	}

	/**
	 * Create an instance of FUNCTCLASS
	 * 
	 */
	public FUNCTCLASS createFUNCTCLASS()
		throws JAXBException
	{
		return new FUNCTCLASSImpl();
	}

	/**
	 * Create an instance of DIAGLAYERREFS
	 * 
	 */
	public DIAGLAYERREFS createDIAGLAYERREFS()
		throws JAXBException
	{
		return new DIAGLAYERREFSImpl();
	}

	/**
	 * Create an instance of DYNDEFINEDSPEC
	 * 
	 */
	public DYNDEFINEDSPEC createDYNDEFINEDSPEC()
		throws JAXBException
	{
		return new DYNDEFINEDSPECImpl();
	}

	/**
	 * Create an instance of COMPLEXDOP
	 * 
	 */
	public COMPLEXDOP createCOMPLEXDOP()
		throws JAXBException
	{
		// Builds a COMPLEXDOP. DOPBASE and DTCDOP are separate interfaces, each built by its own
		// method.
		return new COMPLEXDOPImpl();
	}

	/**
	 * Create an instance of POSITIONABLEPARAM
	 * 
	 */
	public POSITIONABLEPARAM createPOSITIONABLEPARAM()
		throws JAXBException
	{
		return new POSITIONABLEPARAMImpl();
	}

	/**
	 * Create an instance of DATABLOCKREFS
	 * 
	 */
	public DATABLOCKREFS createDATABLOCKREFS()
		throws JAXBException
	{
		return new DATABLOCKREFSImpl();
	}

	/**
	 * Create an instance of Sup
	 * 
	 */
	public Sup createSup()
		throws JAXBException
	{
		// Sup is the interface rootTagMap ties to the local name sup. SupType is separate.
		return new SupImpl();
	}

	/**
	 * Create an instance of B
	 * 
	 */
	public B createB()
		throws JAXBException
	{
		// B is the interface rootTagMap ties to the local name b. BType is built by createBType.
		return new BImpl();
	}

	/**
	 * Create an instance of ENVDATADESCS
	 * 
	 */
	public ENVDATADESCS createENVDATADESCS()
		throws JAXBException
	{
		return new ENVDATADESCSImpl();
	}

	/**
	 * Create an instance of COMPARAMS
	 * 
	 */
	public COMPARAMS createCOMPARAMS()
		throws JAXBException
	{
		return new COMPARAMSImpl();
	}

	/**
	 * Create an instance of GATEWAYLOGICALLINKREFS
	 * 
	 */
	public GATEWAYLOGICALLINKREFS createGATEWAYLOGICALLINKREFS()
		throws JAXBException
	{
		return new GATEWAYLOGICALLINKREFSImpl();
	}

	/**
	 * Create an instance of PARAMS
	 * 
	 */
	public PARAMS createPARAMS()
		throws JAXBException
	{
		// PARAMS is built alone. PARAM objects come only from createPARAM.
		return new PARAMSImpl();
	}

	/**
	 * Create an instance of LENGTHKEY
	 * 
	 */
	public LENGTHKEY createLENGTHKEY()
		throws JAXBException
	{
		return new LENGTHKEYImpl();
	}

	/**
	 * Create an instance of IDENTVALUE
	 * 
	 */
	public IDENTVALUE createIDENTVALUE()
		throws JAXBException
	{
		return new IDENTVALUEImpl();
	}

	/**
	 * Create an instance of SYSTEM
	 * 
	 */
	public SYSTEM createSYSTEM()
		throws JAXBException
	{
		// SYSTEM here is this package's interface, not java.lang.System. That works because the
		// simple name resolves to the same-package type.
		return new SYSTEMImpl();
	}

	/**
	 * Create an instance of MODELYEAR
	 * 
	 */
	public MODELYEAR createMODELYEAR()
		throws JAXBException
	{
		return new MODELYEARImpl();
	}

	/**
	 * Create an instance of NOTINHERITEDDIAGCOMM
	 * 
	 */
	public NOTINHERITEDDIAGCOMM createNOTINHERITEDDIAGCOMM()
		throws JAXBException
	{
		return new NOTINHERITEDDIAGCOMMImpl();
	}

	/**
	 * Create an instance of SECURITYS
	 * 
	 */
	public SECURITYS createSECURITYS()
		throws JAXBException
	{
		return new SECURITYSImpl();
	}

	/**
	 * Create an instance of PROTOCOLSNREFS
	 * 
	 */
	public PROTOCOLSNREFS createPROTOCOLSNREFS()
		throws JAXBException
	{
		return new PROTOCOLSNREFSImpl();
	}

	/**
	 * Create an instance of MUXS
	 * 
	 */
	public MUXS createMUXS()
		throws JAXBException
	{
		// MUXS and MUX are separate keys. This builds the MUXS implementation only.
		return new MUXSImpl();
	}

	/**
	 * Create an instance of MINMAXLENGTHTYPE
	 * 
	 */
	public MINMAXLENGTHTYPE createMINMAXLENGTHTYPE()
		throws JAXBException
	{
		return new MINMAXLENGTHTYPEImpl();
	}

	/**
	 * Create an instance of DOPBASE
	 * 
	 */
	public DOPBASE createDOPBASE()
		throws JAXBException
	{
		// DOPBASE has its own entry and implementation, DOPBASEImpl. It is built directly, like
		// every other type here.
		return new DOPBASEImpl();
	}

	/**
	 * Create an instance of DTCDOPS
	 * 
	 */
	public DTCDOPS createDTCDOPS()
		throws JAXBException
	{
		return new DTCDOPSImpl();
	}

	/**
	 * Create an instance of DIAGCODEDTYPE
	 * 
	 */
	public DIAGCODEDTYPE createDIAGCODEDTYPE()
		throws JAXBException
	{
		return new DIAGCODEDTYPEImpl();
	}

	/**
	 * Create an instance of COMPUCONST
	 * 
	 */
	public COMPUCONST createCOMPUCONST()
		throws JAXBException
	{
		return new COMPUCONSTImpl();
	}

	/**
	 * Create an instance of SCALECONSTR
	 * 
	 */
	public SCALECONSTR createSCALECONSTR()
		throws JAXBException
	{
		return new SCALECONSTRImpl();
	}

	/**
	 * Create an instance of FWSIGNATURE
	 * 
	 */
	public FWSIGNATURE createFWSIGNATURE()
		throws JAXBException
	{
		return new FWSIGNATUREImpl();
	}

	/**
	 * Create an instance of UNIONVALUE
	 * 
	 */
	public UNIONVALUE createUNIONVALUE()
		throws JAXBException
	{
		return new UNIONVALUEImpl();
	}

	/**
	 * Create an instance of SESSION
	 * 
	 */
	public SESSION createSESSION()
		throws JAXBException
	{
		// SESSION, SESSIONS, SESSIONDESC and SESSIONDESCS are four distinct interfaces. This
		// method builds SESSION.
		return new SESSIONImpl();
	}

	/**
	 * Create an instance of PROTOCOL
	 * 
	 */
	public PROTOCOL createPROTOCOL()
		throws JAXBException
	{
		return new PROTOCOLImpl();
	}

	/**
	 * Create an instance of COMPUINTERNALTOPHYS
	 * 
	 */
	public COMPUINTERNALTOPHYS createCOMPUINTERNALTOPHYS()
		throws JAXBException
	{
		return new COMPUINTERNALTOPHYSImpl();
	}

	/**
	 * Create an instance of BASICSTRUCTURE
	 * 
	 */
	public BASICSTRUCTURE createBASICSTRUCTURE()
		throws JAXBException
	{
		return new BASICSTRUCTUREImpl();
	}

	/**
	 * Create an instance of MATCHINGCOMPONENT
	 * 
	 */
	public MATCHINGCOMPONENT createMATCHINGCOMPONENT()
		throws JAXBException
	{
		// Builds a single MATCHINGCOMPONENT. The plural MATCHINGCOMPONENTS comes from
		// createMATCHINGCOMPONENTS.
		return new MATCHINGCOMPONENTImpl();
	}

	/**
	 * Create an instance of FLASHDATAS
	 * 
	 */
	public FLASHDATAS createFLASHDATAS()
		throws JAXBException
	{
		return new FLASHDATASImpl();
	}

	/**
	 * Create an instance of ADMINDATA
	 * 
	 */
	public ADMINDATA createADMINDATA()
		throws JAXBException
	{
		return new ADMINDATAImpl();
	}

	/**
	 * Create an instance of NEGRESPONSE
	 * 
	 */
	public NEGRESPONSE createNEGRESPONSE()
		throws JAXBException
	{
		// NEGRESPONSE and GLOBALNEGRESPONSE are separate interfaces with separate implementation
		// classes.
		return new NEGRESPONSEImpl();
	}

	/**
	 * Create an instance of OWNIDENTS
	 * 
	 */
	public OWNIDENTS createOWNIDENTS()
		throws JAXBException
	{
		return new OWNIDENTSImpl();
	}

	/**
	 * Create an instance of DYNIDDEFMODEINFO
	 * 
	 */
	public DYNIDDEFMODEINFO createDYNIDDEFMODEINFO()
		throws JAXBException
	{
		return new DYNIDDEFMODEINFOImpl();
	}

	/**
	 * Create an instance of VEHICLECONNECTOR
	 * 
	 */
	public VEHICLECONNECTOR createVEHICLECONNECTOR()
		throws JAXBException
	{
		return new VEHICLECONNECTORImpl();
	}

	/**
	 * Create an instance of RELATEDDOCS
	 * 
	 */
	public RELATEDDOCS createRELATEDDOCS()
		throws JAXBException
	{
		return new RELATEDDOCSImpl();
	}

	/**
	 * Create an instance of NOTINHERITEDVARIABLES
	 * 
	 */
	public NOTINHERITEDVARIABLES createNOTINHERITEDVARIABLES()
		throws JAXBException
	{
		return new NOTINHERITEDVARIABLESImpl();
	}

	/**
	 * Create an instance of MUX
	 * 
	 */
	public MUX createMUX()
		throws JAXBException
	{
		// A single MUX. MUXS has its own method.
		return new MUXImpl();
	}

	/**
	 * Create an instance of SIZEDEFPHYSSEGMENT
	 * 
	 */
	public SIZEDEFPHYSSEGMENT createSIZEDEFPHYSSEGMENT()
		throws JAXBException
	{
		return new SIZEDEFPHYSSEGMENTImpl();
	}

	/**
	 * Create an instance of GLOBALNEGRESPONSE
	 * 
	 */
	public GLOBALNEGRESPONSE createGLOBALNEGRESPONSE()
		throws JAXBException
	{
		return new GLOBALNEGRESPONSEImpl();
	}

	/**
	 * Create an instance of ENVDATA
	 * 
	 */
	public ENVDATA createENVDATA()
		throws JAXBException
	{
		return new ENVDATAImpl();
	}

	/**
	 * Create an instance of MULTIPLEECUJOBSPEC
	 * 
	 */
	public MULTIPLEECUJOBSPEC createMULTIPLEECUJOBSPEC()
		throws JAXBException
	{
		// MULTIPLEECUJOBSPEC is separate from MULTIPLEECUJOB and MULTIPLEECUJOBS, and each is
		// built by its own method.
		return new MULTIPLEECUJOBSPECImpl();
	}

	/**
	 * Create an instance of PROTOCOLS
	 * 
	 */
	public PROTOCOLS createPROTOCOLS()
		throws JAXBException
	{
		return new PROTOCOLSImpl();
	}

	/**
	 * Create an instance of CASES
	 * 
	 */
	public CASES createCASES()
		throws JAXBException
	{
		return new CASESImpl();
	}

	/**
	 * Create an instance of AUDIENCE
	 * 
	 */
	public AUDIENCE createAUDIENCE()
		throws JAXBException
	{
		return new AUDIENCEImpl();
	}

	/**
	 * Create an instance of COMPUMETHOD
	 * 
	 */
	public COMPUMETHOD createCOMPUMETHOD()
		throws JAXBException
	{
		// Builds the COMPUMETHOD object only. Related types such as COMPUSCALE and
		// COMPUINTERNALTOPHYS each have their own method.
		return new COMPUMETHODImpl();
	}

	/**
	 * Create an instance of IDENTDESCS
	 * 
	 */
	public IDENTDESCS createIDENTDESCS()
		throws JAXBException
	{
		return new IDENTDESCSImpl();
	}

	/**
	 * Create an instance of NEGOUTPUTPARAMS
	 * 
	 */
	public NEGOUTPUTPARAMS createNEGOUTPUTPARAMS()
		throws JAXBException
	{
		return new NEGOUTPUTPARAMSImpl();
	}

	/**
	 * Create an instance of ECUMEMCONNECTORS
	 * 
	 */
	public ECUMEMCONNECTORS createECUMEMCONNECTORS()
		throws JAXBException
	{
		return new ECUMEMCONNECTORSImpl();
	}

	/**
	 * Create an instance of VARIABLEGROUPS
	 * 
	 */
	public VARIABLEGROUPS createVARIABLEGROUPS()
		throws JAXBException
	{
		return new VARIABLEGROUPSImpl();
	}

	/**
	 * Create an instance of SDGCAPTION
	 * 
	 */
	public SDGCAPTION createSDGCAPTION()
		throws JAXBException
	{
		return new SDGCAPTIONImpl();
	}

	/**
	 * Create an instance of XDOC
	 * 
	 */
	public XDOC createXDOC()
		throws JAXBException
	{
		// XDOC has its own key and implementation, and is built directly here.
		return new XDOCImpl();
	}

	/**
	 * Create an instance of DIAGCOMM
	 * 
	 */
	public DIAGCOMM createDIAGCOMM()
		throws JAXBException
	{
		return new DIAGCOMMImpl();
	}

	/**
	 * Create an instance of TARGETADDROFFSET
	 * 
	 */
	public TARGETADDROFFSET createTARGETADDROFFSET()
		throws JAXBException
	{
		return new TARGETADDROFFSETImpl();
	}

	/**
	 * Create an instance of SEGMENTS
	 * 
	 */
	public SEGMENTS createSEGMENTS()
		throws JAXBException
	{
		return new SEGMENTSImpl();
	}

	/**
	 * Create an instance of DYNAMICENDMARKERFIELDS
	 * 
	 */
	public DYNAMICENDMARKERFIELDS createDYNAMICENDMARKERFIELDS()
		throws JAXBException
	{
		return new DYNAMICENDMARKERFIELDSImpl();
	}

	/**
	 * Create an instance of SOURCEENDADDRESS
	 * 
	 */
	public SOURCEENDADDRESS createSOURCEENDADDRESS()
		throws JAXBException
	{
		return new SOURCEENDADDRESSImpl();
	}

	/**
	 * Create an instance of ROLES
	 * 
	 */
	public ROLES createROLES()
		throws JAXBException
	{
		return new ROLESImpl();
	}

	/**
	 * Create an instance of IType
	 * 
	 */
	public IType createIType()
		throws JAXBException
	{
		return new ITypeImpl();
	}

	/**
	 * Create an instance of LINKCOMPARAMREF
	 * 
	 */
	public LINKCOMPARAMREF createLINKCOMPARAMREF()
		throws JAXBException
	{
		return new LINKCOMPARAMREFImpl();
	}

	/**
	 * Create an instance of SELECTIONTABLEREFS.SELECTIONTABLEREF
	 * 
	 */
	public SELECTIONTABLEREFS.SELECTIONTABLEREF createSELECTIONTABLEREFSSELECTIONTABLEREF()
		throws JAXBException
	{
		// As with SELECTIONTABLESNREF, new is called without an enclosing instance.
		// SELECTIONTABLEREFImpl must therefore be a static nested class of SELECTIONTABLEREFSImpl.
		return new SELECTIONTABLEREFSImpl.SELECTIONTABLEREFImpl();
	}

	/**
	 * Create an instance of VEHICLECONNECTORPINS
	 * 
	 */
	public VEHICLECONNECTORPINS createVEHICLECONNECTORPINS()
		throws JAXBException
	{
		return new VEHICLECONNECTORPINSImpl();
	}

	/**
	 * Create an instance of COMPANYDOCINFOS
	 * 
	 */
	public COMPANYDOCINFOS createCOMPANYDOCINFOS()
		throws JAXBException
	{
		return new COMPANYDOCINFOSImpl();
	}

	/**
	 * Create an instance of DYNENDDOPREF
	 * 
	 */
	public DYNENDDOPREF createDYNENDDOPREF()
		throws JAXBException
	{
		return new DYNENDDOPREFImpl();
	}

	/**
	 * Create an instance of DTCS
	 * 
	 */
	public DTCS createDTCS()
		throws JAXBException
	{
		// DTCS is built alone, and DTC objects come from createDTC.
		return new DTCSImpl();
	}

	/**
	 * Create an instance of AUTMETHODS
	 * 
	 */
	public AUTMETHODS createAUTMETHODS()
		throws JAXBException
	{
		return new AUTMETHODSImpl();
	}

	/**
	 * Create an instance of POSRESPONSES
	 * 
	 */
	public POSRESPONSES createPOSRESPONSES()
		throws JAXBException
	{
		return new POSRESPONSESImpl();
	}

	/**
	 * Create an instance of TABLE
	 * 
	 */
	public TABLE createTABLE()
		throws JAXBException
	{
		// TABLE is separate from TABLES, TABLEROW, TABLEKEY, TABLEENTRY and TABLESTRUCT. Each has
		// its own entry.
		return new TABLEImpl();
	}

	/**
	 * Create an instance of PARENTREF
	 * 
	 */
	public PARENTREF createPARENTREF()
		throws JAXBException
	{
		return new PARENTREFImpl();
	}

	/**
	 * Create an instance of AUTMETHOD
	 * 
	 */
	public AUTMETHOD createAUTMETHOD()
		throws JAXBException
	{
		return new AUTMETHODImpl();
	}

	/**
	 * Create an instance of DIAGVARIABLES
	 * 
	 */
	public DIAGVARIABLES createDIAGVARIABLES()
		throws JAXBException
	{
		return new DIAGVARIABLESImpl();
	}

	/**
	 * Create an instance of DETERMINENUMBEROFITEMS
	 * 
	 */
	public DETERMINENUMBEROFITEMS createDETERMINENUMBEROFITEMS()
		throws JAXBException
	{
		return new DETERMINENUMBEROFITEMSImpl();
	}

	/**
	 * Create an instance of RESPONSE
	 * 
	 */
	public RESPONSE createRESPONSE()
		throws JAXBException
	{
		// RESPONSE, POSRESPONSE and NEGRESPONSE are three separate interfaces. This builds
		// RESPONSE.
		return new RESPONSEImpl();
	}

	/**
	 * Create an instance of DIAGCOMMPROXYSINGLEECUJOB
	 * 
	 */
	public DIAGCOMMPROXYSINGLEECUJOB createDIAGCOMMPROXYSINGLEECUJOB()
		throws JAXBException
	{
		return new DIAGCOMMPROXYSINGLEECUJOBImpl();
	}

	/**
	 * Create an instance of COMPUSCALE
	 * 
	 */
	public COMPUSCALE createCOMPUSCALE()
		throws JAXBException
	{
		return new COMPUSCALEImpl();
	}

	/**
	 * Create an instance of UNITREFS
	 * 
	 */
	public UNITREFS createUNITREFS()
		throws JAXBException
	{
		return new UNITREFSImpl();
	}

	/**
	 * Create an instance of INTERNFLASHDATA
	 * 
	 */
	public INTERNFLASHDATA createINTERNFLASHDATA()
		throws JAXBException
	{
		return new INTERNFLASHDATAImpl();
	}

	/**
	 * Create an instance of ECUSHAREDDATAREF
	 * 
	 */
	public ECUSHAREDDATAREF createECUSHAREDDATAREF()
		throws JAXBException
	{
		return new ECUSHAREDDATAREFImpl();
	}

	/**
	 * Create an instance of FIELD
	 * 
	 */
	public FIELD createFIELD()
		throws JAXBException
	{
		// Builds a FIELD. STATICFIELD, ENDOFPDUFIELD, DYNAMICLENGTHFIELD and DYNAMICENDMARKERFIELD
		// are separate interfaces.
		return new FIELDImpl();
	}

	/**
	 * Create an instance of ENDOFPDUFIELDS
	 * 
	 */
	public ENDOFPDUFIELDS createENDOFPDUFIELDS()
		throws JAXBException
	{
		return new ENDOFPDUFIELDSImpl();
	}

	/**
	 * Create an instance of ENVDATAPROXYENVDATAREF
	 * 
	 */
	public ENVDATAPROXYENVDATAREF createENVDATAPROXYENVDATAREF()
		throws JAXBException
	{
		return new ENVDATAPROXYENVDATAREFImpl();
	}

	/**
	 * Create an instance of SDGType.SD
	 * 
	 */
	public SDGType.SD createSDGTypeSD()
		throws JAXBException
	{
		// The nested SDGType.SD is built from the static nested SDGTypeImpl.SDImpl, not from the
		// top-level SDImpl. Returning an SDImpl here would not satisfy the declared return type
		// unless it also implemented SDGType.SD.
		return new SDGTypeImpl.SDImpl();
	}

	/**
	 * Create an instance of NOTINHERITEDVARIABLE
	 * 
	 */
	public NOTINHERITEDVARIABLE createNOTINHERITEDVARIABLE()
		throws JAXBException
	{
		return new NOTINHERITEDVARIABLEImpl();
	}

	/**
	 * Create an instance of SINGLEECUJOB
	 * 
	 */
	public SINGLEECUJOB createSINGLEECUJOB()
		throws JAXBException
	{
		return new SINGLEECUJOBImpl();
	}

	/**
	 * Create an instance of LiType
	 * 
	 */
	public LiType createLiType()
		throws JAXBException
	{
		// LiType is separate from Li. Only Li is ties to an element name in rootTagMap.
		return new LiTypeImpl();
	}

	/**
	 * Create an instance of COMPURATIONALCOEFFS
	 * 
	 */
	public COMPURATIONALCOEFFS createCOMPURATIONALCOEFFS()
		throws JAXBException
	{
		return new COMPURATIONALCOEFFSImpl();
	}

	/**
	 * Create an instance of RELATEDDOC
	 * 
	 */
	public RELATEDDOC createRELATEDDOC()
		throws JAXBException
	{
		return new RELATEDDOCImpl();
	}

	/**
	 * Create an instance of INFOCOMPONENTS
	 * 
	 */
	public INFOCOMPONENTS createINFOCOMPONENTS()
		throws JAXBException
	{
		return new INFOCOMPONENTSImpl();
	}

	/**
	 * Create an instance of P
	 * 
	 */
	public P createP()
		throws JAXBException
	{
		// P has a one-letter name. Its implementation, PImpl, is named the same way in
		// defaultImplementations.
		return new PImpl();
	}

	/**
	 * Create an instance of DIAGLAYERCONTAINER
	 * 
	 */
	public DIAGLAYERCONTAINER createDIAGLAYERCONTAINER()
		throws JAXBException
	{
		return new DIAGLAYERCONTAINERImpl();
	}

	/**
	 * Create an instance of ENVDATAS
	 * 
	 */
	public ENVDATAS createENVDATAS()
		throws JAXBException
	{
		return new ENVDATASImpl();
	}

	/**
	 * Create an instance of BType
	 * 
	 */
	public BType createBType()
		throws JAXBException
	{
		// BType is not a rootTagMap value. For the interface tied to the element b, use createB.
		return new BTypeImpl();
	}

	/**
	 * Create an instance of COMMRELATION
	 * 
	 */
	public COMMRELATION createCOMMRELATION()
		throws JAXBException
	{
		return new COMMRELATIONImpl();
	}

	/**
	 * Create an instance of STANDARDLENGTHTYPE
	 * 
	 */
	public STANDARDLENGTHTYPE createSTANDARDLENGTHTYPE()
		throws JAXBException
	{
		return new STANDARDLENGTHTYPEImpl();
	}

	/**
	 * Create an instance of DTCDOP
	 * 
	 */
	public DTCDOP createDTCDOP()
		throws JAXBException
	{
		return new DTCDOPImpl();
	}

	/**
	 * Create an instance of FUNCTIONALGROUP
	 * 
	 */
	public FUNCTIONALGROUP createFUNCTIONALGROUP()
		throws JAXBException
	{
		return new FUNCTIONALGROUPImpl();
	}

	/**
	 * Create an instance of FLASHCLASS
	 * 
	 */
	public FLASHCLASS createFLASHCLASS()
		throws JAXBException
	{
		return new FLASHCLASSImpl();
	}

	/**
	 * Create an instance of GATEWAYLOGICALLINK
	 * 
	 */
	public GATEWAYLOGICALLINK createGATEWAYLOGICALLINK()
		throws JAXBException
	{
		return new GATEWAYLOGICALLINKImpl();
	}

	/**
	 * Create an instance of DYNIDDEFMODEINFOS
	 * 
	 */
	public DYNIDDEFMODEINFOS createDYNIDDEFMODEINFOS()
		throws JAXBException
	{
		return new DYNIDDEFMODEINFOSImpl();
	}

	/**
	 * Create an instance of ENDOFPDUFIELD
	 * 
	 */
	public ENDOFPDUFIELD createENDOFPDUFIELD()
		throws JAXBException
	{
		// A single ENDOFPDUFIELD. ENDOFPDUFIELDS has its own method.
		return new ENDOFPDUFIELDImpl();
	}

	/**
	 * Create an instance of OUTPUTPARAM
	 * 
	 */
	public OUTPUTPARAM createOUTPUTPARAM()
		throws JAXBException
	{
		return new OUTPUTPARAMImpl();
	}

	/**
	 * Create an instance of VALIDITYFOR
	 * 
	 */
	public VALIDITYFOR createVALIDITYFOR()
		throws JAXBException
	{
		return new VALIDITYFORImpl();
	}

	/**
	 * Create an instance of SESSIONS
	 * 
	 */
	public SESSIONS createSESSIONS()
		throws JAXBException
	{
		return new SESSIONSImpl();
	}

	/**
	 * Create an instance of ROWWRAPPERTABLEROWREF
	 * 
	 */
	public ROWWRAPPERTABLEROWREF createROWWRAPPERTABLEROWREF()
		throws JAXBException
	{
		return new ROWWRAPPERTABLEROWREFImpl();
	}

	/**
	 * Create an instance of SIZEDEFFILTER
	 * 
	 */
	public SIZEDEFFILTER createSIZEDEFFILTER()
		throws JAXBException
	{
		return new SIZEDEFFILTERImpl();
	}

	/**
	 * Create an instance of INTERNALCONSTR
	 * 
	 */
	public INTERNALCONSTR createINTERNALCONSTR()
		throws JAXBException
	{
		return new INTERNALCONSTRImpl();
	}

	/**
	 * Create an instance of TABLEROW
	 * 
	 */
	public TABLEROW createTABLEROW()
		throws JAXBException
	{
		// TABLEROW and ROWWRAPPERTABLEROW are distinct interfaces. This builds TABLEROW only.
		return new TABLEROWImpl();
	}

	/**
	 * Create an instance of DATABLOCK
	 * 
	 */
	public DATABLOCK createDATABLOCK()
		throws JAXBException
	{
		return new DATABLOCKImpl();
	}

	/**
	 * Create an instance of LAYERREFS
	 * 
	 */
	public LAYERREFS createLAYERREFS()
		throws JAXBException
	{
		return new LAYERREFSImpl();
	}

	/**
	 * Create an instance of PROGCODES
	 * 
	 */
	public PROGCODES createPROGCODES()
		throws JAXBException
	{
		return new PROGCODESImpl();
	}

	/**
	 * Create an instance of VEHICLECONNECTORPINREFS
	 * 
	 */
	public VEHICLECONNECTORPINREFS createVEHICLECONNECTORPINREFS()
		throws JAXBException
	{
		return new VEHICLECONNECTORPINREFSImpl();
	}

	/**
	 * Create an instance of INPUTPARAMS
	 * 
	 */
	public INPUTPARAMS createINPUTPARAMS()
		throws JAXBException
	{
		return new INPUTPARAMSImpl();
	}

	/**
	 * Create an instance of DYNAMIC
	 * 
	 */
	public DYNAMIC createDYNAMIC()
		throws JAXBException
	{
		// DYNAMIC has its own key. It is unrelated in this class to DYNDEFINEDSPEC or the DYNAMIC
		// field types apart from their names.
		return new DYNAMICImpl();
	}

	/**
	 * Create an instance of TABLEENTRY
	 * 
	 */
	public TABLEENTRY createTABLEENTRY()
		throws JAXBException
	{
		return new TABLEENTRYImpl();
	}

	/**
	 * Create an instance of DTCVALUES
	 * 
	 */
	public DTCVALUES createDTCVALUES()
		throws JAXBException
	{
		return new DTCVALUESImpl();
	}

	/**
	 * Create an instance of PROJECTIDENTS
	 * 
	 */
	public PROJECTIDENTS createPROJECTIDENTS()
		throws JAXBException
	{
		return new PROJECTIDENTSImpl();
	}

	/**
	 * Create an instance of CODEDCONST
	 * 
	 */
	public CODEDCONST createCODEDCONST()
		throws JAXBException
	{
		return new CODEDCONSTImpl();
	}

	/**
	 * Create an instance of DATAFORMAT
	 * 
	 */
	public DATAFORMAT createDATAFORMAT()
		throws JAXBException
	{
		return new DATAFORMATImpl();
	}

	/**
	 * Create an instance of ACCESSLEVELS
	 * 
	 */
	public ACCESSLEVELS createACCESSLEVELS()
		throws JAXBException
	{
		return new ACCESSLEVELSImpl();
	}

	/**
	 * Create an instance of FLASH
	 * 
	 */
	public FLASH createFLASH()
		throws JAXBException
	{
		// Builds FLASH. FLASHDATA, FLASHDATAS, FLASHCLASS and FLASHCLASSS are separate interfaces.
		return new FLASHImpl();
	}

	/**
	 * Create an instance of INFOCOMPONENT
	 * 
	 */
	public INFOCOMPONENT createINFOCOMPONENT()
		throws JAXBException
	{
		return new INFOCOMPONENTImpl();
	}

	/**
	 * Create an instance of PROJECTIDENT
	 * 
	 */
	public PROJECTIDENT createPROJECTIDENT()
		throws JAXBException
	{
		return new PROJECTIDENTImpl();
	}

	/**
	 * Create an instance of STRUCTURES
	 * 
	 */
	public STRUCTURES createSTRUCTURES()
		throws JAXBException
	{
		return new STRUCTURESImpl();
	}

	/**
	 * Create an instance of GLOBALNEGRESPONSES
	 * 
	 */
	public GLOBALNEGRESPONSES createGLOBALNEGRESPONSES()
		throws JAXBException
	{
		return new GLOBALNEGRESPONSESImpl();
	}

	/**
	 * Create an instance of PHYSMEM
	 * 
	 */
	public PHYSMEM createPHYSMEM()
		throws JAXBException
	{
		return new PHYSMEMImpl();
	}

	/**
	 * Create an instance of COMPUPHYSTOINTERNAL
	 * 
	 */
	public COMPUPHYSTOINTERNAL createCOMPUPHYSTOINTERNAL()
		throws JAXBException
	{
		return new COMPUPHYSTOINTERNALImpl();
	}

	/**
	 * Create an instance of TABLEKEY
	 * 
	 */
	public TABLEKEY createTABLEKEY()
		throws JAXBException
	{
		// TABLEKEY is built alone, and TABLE objects come from createTABLE.
		return new TABLEKEYImpl();
	}

	/**
	 * Create an instance of MULTIPLEECUJOBS
	 * 
	 */
	public MULTIPLEECUJOBS createMULTIPLEECUJOBS()
		throws JAXBException
	{
		return new MULTIPLEECUJOBSImpl();
	}

	/**
	 * Create an instance of POSRESPONSE
	 * 
	 */
	public POSRESPONSE createPOSRESPONSE()
		throws JAXBException
	{
		return new POSRESPONSEImpl();
	}

	/**
	 * Create an instance of DYNAMICENDMARKERFIELD
	 * 
	 */
	public DYNAMICENDMARKERFIELD createDYNAMICENDMARKERFIELD()
		throws JAXBException
	{
		return new DYNAMICENDMARKERFIELDImpl();
	}

	/**
	 * Create an instance of COMMRELATIONS
	 * 
	 */
	public COMMRELATIONS createCOMMRELATIONS()
		throws JAXBException
	{
		return new COMMRELATIONSImpl();
	}

	/**
	 * Create an instance of COMPUINVERSEVALUE
	 * 
	 */
	public COMPUINVERSEVALUE createCOMPUINVERSEVALUE()
		throws JAXBException
	{
		return new COMPUINVERSEVALUEImpl();
	}

	/**
	 * Create an instance of ODXCATEGORY
	 * 
	 */
	public ODXCATEGORY createODXCATEGORY()
		throws JAXBException
	{
		return new ODXCATEGORYImpl();
	}

	/**
	 * Create an instance of DOCREVISION
	 * 
	 */
	public DOCREVISION createDOCREVISION()
		throws JAXBException
	{
		return new DOCREVISIONImpl();
	}

	/**
	 * Create an instance of SubType
	 * 
	 */
	public SubType createSubType()
		throws JAXBException
	{
		// SubType is separate from Sub, and only Sub is a rootTagMap value, under the local name
		// sub.
		return new SubTypeImpl();
	}

	/**
	 * Create an instance of SESSIONDESC
	 * 
	 */
	public SESSIONDESC createSESSIONDESC()
		throws JAXBException
	{
		return new SESSIONDESCImpl();
	}

	/**
	 * Create an instance of LENGTHDESCRIPTOR
	 * 
	 */
	public LENGTHDESCRIPTOR createLENGTHDESCRIPTOR()
		throws JAXBException
	{
		return new LENGTHDESCRIPTORImpl();
	}

	/**
	 * Create an instance of ECUVARIANTPATTERN
	 * 
	 */
	public ECUVARIANTPATTERN createECUVARIANTPATTERN()
		throws JAXBException
	{
		return new ECUVARIANTPATTERNImpl();
	}

	/**
	 * Create an instance of NOTINHERITEDDIAGCOMMS
	 * 
	 */
	public NOTINHERITEDDIAGCOMMS createNOTINHERITEDDIAGCOMMS()
		throws JAXBException
	{
		return new NOTINHERITEDDIAGCOMMSImpl();
	}

	/**
	 * Create an instance of OWNIDENT
	 * 
	 */
	public OWNIDENT createOWNIDENT()
		throws JAXBException
	{
		return new OWNIDENTImpl();
	}

	/**
	 * Create an instance of TABLES
	 * 
	 */
	public TABLES createTABLES()
		throws JAXBException
	{
		return new TABLESImpl();
	}

	/**
	 * Create an instance of HIERARCHYELEMENT
	 * 
	 */
	public HIERARCHYELEMENT createHIERARCHYELEMENT()
		throws JAXBException
	{
		// HIERARCHYELEMENT has an ordinary defaultImplementations entry and is built directly,
		// like the rest.
		return new HIERARCHYELEMENTImpl();
	}

	/**
	 * Create an instance of ADDRDEFPHYSSEGMENT
	 * 
	 */
	public ADDRDEFPHYSSEGMENT createADDRDEFPHYSSEGMENT()
		throws JAXBException
	{
		return new ADDRDEFPHYSSEGMENTImpl();
	}

	/**
	 * Create an instance of MODIFICATION
	 * 
	 */
	public MODIFICATION createMODIFICATION()
		throws JAXBException
	{
		return new MODIFICATIONImpl();
	}

	/**
	 * Create an instance of Flow
	 * 
	 */
	public Flow createFlow()
		throws JAXBException
	{
		// Flow has its own implementation, FlowImpl, and no rootTagMap entry.
		return new FlowImpl();
	}

	/**
	 * Create an instance of MATCHINGREQUESTPARAM
	 * 
	 */
	public MATCHINGREQUESTPARAM createMATCHINGREQUESTPARAM()
		throws JAXBException
	{
		return new MATCHINGREQUESTPARAMImpl();
	}

	/**
	 * Create an instance of COMPANYDOCINFO
	 * 
	 */
	public COMPANYDOCINFO createCOMPANYDOCINFO()
		throws JAXBException
	{
		return new COMPANYDOCINFOImpl();
	}

	/**
	 * Create an instance of DYNAMICLENGTHFIELD
	 * 
	 */
	public DYNAMICLENGTHFIELD createDYNAMICLENGTHFIELD()
		throws JAXBException
	{
		return new DYNAMICLENGTHFIELDImpl();
	}

	/**
	 * Create an instance of DIAGCOMMS
	 * 
	 */
	public DIAGCOMMS createDIAGCOMMS()
		throws JAXBException
	{
		return new DIAGCOMMSImpl();
	}

	/**
	 * Create an instance of UNITGROUP
	 * 
	 */
	public UNITGROUP createUNITGROUP()
		throws JAXBException
	{
		return new UNITGROUPImpl();
	}

	/**
	 * Create an instance of COMPANYDATAS
	 * 
	 */
	public COMPANYDATAS createCOMPANYDATAS()
		throws JAXBException
	{
		return new COMPANYDATASImpl();
	}

	/**
	 * Create an instance of SELECTIONTABLEREFS
	 * 
	 */
	public SELECTIONTABLEREFS createSELECTIONTABLEREFS()
		throws JAXBException
	{
		// Builds the outer SELECTIONTABLEREFS. Its two nested interfaces are built by their own
		// methods, which use static nested implementations.
		return new SELECTIONTABLEREFSImpl();
	}

	/**
	 * Create an instance of DATAOBJECTPROP
	 * 
	 */
	public DATAOBJECTPROP createDATAOBJECTPROP()
		throws JAXBException
	{
		return new DATAOBJECTPROPImpl();
	}

	/**
	 * Create an instance of IMPORTREFS
	 * 
	 */
	public IMPORTREFS createIMPORTREFS()
		throws JAXBException
	{
		return new IMPORTREFSImpl();
	}

	/**
	 * Create an instance of DYNAMICLENGTHFIELDS
	 * 
	 */
	public DYNAMICLENGTHFIELDS createDYNAMICLENGTHFIELDS()
		throws JAXBException
	{
		return new DYNAMICLENGTHFIELDSImpl();
	}

	/**
	 * Create an instance of MEM
	 * 
	 */
	public MEM createMEM()
		throws JAXBException
	{
		// MEM is separate from PHYSMEM, ECUMEM and ECUMEMS, each of which has its own method.
		return new MEMImpl();
	}

	/**
	 * Create an instance of CHECKSUMRESULT
	 * 
	 */
	public CHECKSUMRESULT createCHECKSUMRESULT()
		throws JAXBException
	{
		return new CHECKSUMRESULTImpl();
	}

	/**
	 * Create an instance of OUTPUTPARAMS
	 * 
	 */
	public OUTPUTPARAMS createOUTPUTPARAMS()
		throws JAXBException
	{
		return new OUTPUTPARAMSImpl();
	}

	/**
	 * Create an instance of EXPECTEDIDENT
	 * 
	 */
	public EXPECTEDIDENT createEXPECTEDIDENT()
		throws JAXBException
	{
		return new EXPECTEDIDENTImpl();
	}

	/**
	 * Create an instance of DIAGCOMMPROXYDIAGCOMMREF
	 * 
	 */
	public DIAGCOMMPROXYDIAGCOMMREF createDIAGCOMMPROXYDIAGCOMMREF()
		throws JAXBException
	{
		return new DIAGCOMMPROXYDIAGCOMMREFImpl();
	}

	/**
	 * Create an instance of Sub
	 * 
	 */
	public Sub createSub()
		throws JAXBException
	{
		// Sub is the interface rootTagMap ties to the local name sub. SubType comes from
		// createSubType.
		return new SubImpl();
	}

	/**
	 * Create an instance of TEXT
	 * 
	 */
	public TEXT createTEXT()
		throws JAXBException
	{
		return new TEXTImpl();
	}

	/**
	 * Create an instance of COMPARAMREFS
	 * 
	 */
	public COMPARAMREFS createCOMPARAMREFS()
		throws JAXBException
	{
		return new COMPARAMREFSImpl();
	}

	/**
	 * Create an instance of SEGMENT
	 * 
	 */
	public SEGMENT createSEGMENT()
		throws JAXBException
	{
		return new SEGMENTImpl();
	}

	/**
	 * Create an instance of ECUMEMS
	 * 
	 */
	public ECUMEMS createECUMEMS()
		throws JAXBException
	{
		return new ECUMEMSImpl();
	}

	/**
	 * Create an instance of SDGType
	 * 
	 */
	public SDGType createSDGType()
		throws JAXBException
	{
		// Builds the outer SDGType. Its nested SDG and SD interfaces come from createSDGTypeSDG
		// and createSDGTypeSD.
		return new SDGTypeImpl();
	}

	/**
	 * Create an instance of RESERVED
	 * 
	 */
	public RESERVED createRESERVED()
		throws JAXBException
	{
		return new RESERVEDImpl();
	}

	/**
	 * Create an instance of INFOCOMPONENTREFS
	 * 
	 */
	public INFOCOMPONENTREFS createINFOCOMPONENTREFS()
		throws JAXBException
	{
		return new INFOCOMPONENTREFSImpl();
	}

	/**
	 * Create an instance of SWITCHKEY
	 * 
	 */
	public SWITCHKEY createSWITCHKEY()
		throws JAXBException
	{
		return new SWITCHKEYImpl();
	}

	/**
	 * Create an instance of PROGCODE
	 * 
	 */
	public PROGCODE createPROGCODE()
		throws JAXBException
	{
		return new PROGCODEImpl();
	}

	/**
	 * Create an instance of ECUVARIANT
	 * 
	 */
	public ECUVARIANT createECUVARIANT()
		throws JAXBException
	{
		// ECUVARIANT is separate from ECUVARIANTS, ECUVARIANTPATTERN and ECUVARIANTPATTERNS.
		return new ECUVARIANTImpl();
	}

	/**
	 * Create an instance of PHYSSEGMENT
	 * 
	 */
	public PHYSSEGMENT createPHYSSEGMENT()
		throws JAXBException
	{
		return new PHYSSEGMENTImpl();
	}

	/**
	 * Create an instance of ADDRDEFFILTER
	 * 
	 */
	public ADDRDEFFILTER createADDRDEFFILTER()
		throws JAXBException
	{
		return new ADDRDEFFILTERImpl();
	}

	/**
	 * Create an instance of FWCHECKSUM
	 * 
	 */
	public FWCHECKSUM createFWCHECKSUM()
		throws JAXBException
	{
		return new FWCHECKSUMImpl();
	}

	/**
	 * Create an instance of ECUSHAREDDATA
	 * 
	 */
	public ECUSHAREDDATA createECUSHAREDDATA()
		throws JAXBException
	{
		return new ECUSHAREDDATAImpl();
	}

	/**
	 * Create an instance of Ol
	 * 
	 */
	public Ol createOl()
		throws JAXBException
	{
		// Ol is the interface rootTagMap ties to the local name ol. This is the last create
		// method, and its type is also the last key put into defaultImplementations.
		return new OlImpl();
	}

}
