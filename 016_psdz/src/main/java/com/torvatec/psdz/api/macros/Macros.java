/*
 * Declares the macros layer. Every method takes a Connection as its first argument except
 * replaceSVTContent and getInstalledECUList, which work on SVT data alone. The signatures run from
 * vehicle identity (FA and VIN) through SVT and TAL requests to TAL execution, coding and SVT
 * checks, and VCM backup and restore. The interface holds no state and fixes no call order. Map
 * and List are raw types, so their element types are set by the implementation.
 */
package com.torvatec.psdz.api.macros;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.versions.IStufeVersion;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface Macros {
   /**
    * Returns an untyped Object array, so callers must rely on the positions and types the
    * implementation fills in; the signature fixes neither.
    */
   Object[] requestFAAndVIN(Connection pConnection);

   Object[] requestFAAndVINFromBackup(Connection pConnection);

   /**
    * pSVTSource is one of the two ReadSVTIstFrom constants, ECU or VCM.
    */
   Map verifyVehicle(Connection pConnection, FA pFA, String pVIN, String pSVTName, ReadSVTIstFrom pSVTSource, List pTALLineList, DiagAddress[] pIgnoredECUList, boolean pImportToVCM);

   Map checkSVT(Connection pConnection, StandardSVT pSVTSoll, StandardSVT pSVTIst, DiagAddress[] pNotAvailableECUs, boolean pWriteProtocol);

   Map checkCoding(Connection pConnection, StandardSVT pSVTSoll, String pTALFile, DiagAddress[] pIgnoredECUs, boolean pUseCodingValuesAsIs);

   void updateVCMBackup(Connection pConnection, FA pFA, String pVIN, IStufeVersion pStufeVersion);

   void backupVCM(Connection pConnection);

   void restoreVCM(Connection pConnection, StandardSVT pSVTIst, boolean pUseCurrentTimestamp);

   void updateVCM(Connection pConnection, StandardSVT pSVTIst, FA pFA, String pVIN, IStufeVersion pStufeVersion, boolean pSimulation);

   void updateAndBackupVCM(Connection pConnection, StandardSVT pSVTIst, FA pFA, String pVIN, IStufeVersion pStufeVersion, boolean pSimulation);

   /**
    * Shares its name with Object.finalize but takes parameters, so it overloads rather than
    * overrides it and is never invoked by the garbage collector.
    */
   void finalize(Connection pConnection, StandardSVT pSVTIst, FA pFA, String pVIN, IStufeVersion pStufeVersion, boolean pSimulation);

   String executeTAL(Connection pConnection, TAL pTAL, FA pFA, boolean pDetectRemainingActions, boolean pNoDuplicateECUCheck, boolean pNoRuntimeLimitOnECUJobs, boolean pFlash, int pJobExceptionLimit, boolean pRetryECUs, boolean pAcceptModifiedCoding, boolean pWriteReport, boolean pSimulation, String pCustomerEcus, List pECUList);

   /**
    * Same parameters as the overload above, plus pOverwriteMdf after pSimulation and a trailing
    * VIN object.
    */
   String executeTAL(Connection pConnection, TAL pTAL, FA pFA, boolean pDetectRemainingActions, boolean pNoDuplicateECUCheck, boolean pNoRuntimeLimitOnECUJobs, boolean pFlash, int pJobExceptionLimit, boolean pRetryECUs, boolean pAcceptModifiedCoding, boolean pWriteReport, boolean pSimulation, boolean pOverwriteMdf, String pCustomerEcus, List pECUList, VIN pVIN);

   void distributeTSL(Connection pConnection);

   /**
    * Overload that also receives a StandardSVT.
    */
   void distributeTSL(Connection pConnection, StandardSVT pSVTSoll);

   public void readNCD(Connection pConnection, StandardSVT pSVTSoll, DiagAddress[] pIgnoredECUs, String pFileNamePrefix);

   SVT requestSVTSoll(Connection pConnection, String pVIN, String pBnType, String pZBnr, FA pFA, TALFilter pTALFilter);

   /**
    * Besides taking an SVTIst, this overload puts the series string before the VIN, unlike the
    * overload above; both are Strings, so swapping them is not caught by the compiler.
    */
   SVT requestSVTSoll(Connection pConnection, StandardSVT pSVTIst, String pBauReihe, String pVIN, String pZBnr, FA pFA, TALFilter pTALFilter);

   SVT requestSVTIstFunctional(Connection pConnection, FA pFA, String pVIN, DiagAddress[] pEcuAddressesToRead, boolean pOnlineHwIstWin);

   SVT requestSollverbauung(Connection pConnection, StandardSVT pSVTIst, String pVIN, String pBnType, String pZBnr, FA pFA, FA pCurrentFA, TALFilter pTALFilter, Integer pSitdaEventTimeout, Boolean pCheckSOPInPSdZDatabase, Boolean pCheckMarketingSOP, Boolean pExtendedTALFilter, Integer pVehicleOrderInformationType);

   /**
    * The result bundles a Sollverbauung and a TAL in one SollverbauungTAL.
    */
   SollverbauungTAL requestTAL(Connection pConnection, StandardSVT pSVTIst, String pVIN, String pBnType, String pZBnr, FA pFA, FA pCurrentFA, Integer pSitdaEventTimeout, Boolean pCheckSOPInPSdZDatabase, Boolean pCheckMarketingSOP, Boolean pExtendedTALFilter, Integer pVehicleOrderInformationType, TALFilter pTALFilter, File pLastSVTFile, List pAdditionalMultimediaList, List pIgnoredPrgDataList, File pTalFileName, File pSvtFileName);

   SVT replaceSVTContent(SVT pSVTTemplate, SVT[] pSVTList);

   String[] requestBestellNrForECU(Connection pConnection, DiagAddress pDiagAddress, String pVIN, FA pFA);

   List getInstalledECUList(StandardSVT pSVTIst, DiagAddress[] pEcuAddressesToRead, boolean pOnlineHwIstWin);
}
