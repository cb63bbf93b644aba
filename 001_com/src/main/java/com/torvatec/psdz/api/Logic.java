package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Logic service for generating and processing vehicle programming data.
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.LogicBF")
public interface Logic extends Service {
    /**
     * Gets the diagnostic addresses of the FsCSM.
     * 
     * @param ecusFromSvt
     * @param partNumberFeatures
     * @param ecusFromLastSvt
     * @param hardwareAddr
     */
    Collection<DiagAddress> getFsCSMDiagAddresses(@Nonnull List<com.torvatec.psdz.api.data.ecu.ECU> ecusFromSvt,
            @Nonnull DiagAddress[] partNumberFeatures,
            @Nonnull DiagAddress[] ecusFromLastSvt, @Nonnull DiagAddress[] hardwareAddr);

    /**
     * @param svt
     * @param fa
     * @param hardwareNumber
     * @param diagAddress
     */
    String[] getSANrn(@Nullable SVT svt, @Nullable FA fa, @Nonnull String hardwareNumber,
            @Nonnull DiagAddress diagAddress);

    /**
     * @param connection
     * @param svt
     * @param diagAddress
     * @param cvn
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    List<Successor> requestSuccessor(@Nullable Connection connection, @Nonnull SVT svt,
            @Nonnull DiagAddress diagAddress, @Nonnull String cvn);

    /**
     * Analyzes CAF.
     * 
     * @param sgbmid
     */
    @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
    Document decryptVerifyCAF(@Nonnull SGBMID sgbmid);

    /**
     * Analyzes CAFD file.
     * 
     * @param cafdFile
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    Document decryptVerifyCAF(@Nonnull File cafdFile);

    /**
     * Generates CAFD-Header.
     * 
     * @param ncdData
     * @param iStufe
     */
    @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
    FDL generateFDL(@Nonnull NCD ncdData, @Nonnull SGBMID iStufe);

    /**
     * Generates empty FDL object.
     */
    @Deprecated
    @PsdzCaller(PsdzCallerConstants.ESYS)
    FDL createEmptyFDL();

    /**
     * Generates NCD data.
     * 
     * @param swtData
     * @param fa
     * @param fp
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    NCD[] generateNoVehicleNCD(@Nonnull SGBMID[] swtData, @Nonnull FA fa, @Nonnull FP fp);

    /**
     * Generates NCD data.
     * 
     * @param partNumbers
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
    NCD[] generateNCD(@Nonnull SGBMID[] partNumbers);

    /**
     * Generates NCD data.
     * 
     * @param fa
     * @param fp
     * @param csmMoveData
     */
    @PsdzCaller(PsdzCallerConstants.FAT)
    NCD[] generateNCD(@Nullable FA fa, @Nullable FP fp, @Nonnull FDL[] csmMoveData);

    /**
     * Generate fp.
     *
     * @param fa
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS,
            PsdzCallerConstants.ISTA})
    FP generateFP(@Nonnull FA fa);

    /**
     * Gets possible IStufen.
     *
     * @param fa
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    String[] getPossibleIStufe(@Nonnull FA fa);

    /**
     * GenerateSVTSoll.
     * 
     * @param connection
     * @param srcFa
     * @param tgtFa
     * @param svt
     * @param iStufe
     * @param dateTime
     * @param baureihenverbund
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SVT generateSVTSoll(@Nonnull Connection connection, @Nullable FA srcFa, @Nonnull FA tgtFa,
            SVT svt, @Nullable String iStufe, @Nullable String dateTime,
            @Nonnull String baureihenverbund);

    /**
     * GenerateSVTSoll.
     * 
     * @param srcFa
     * @param tgtFa
     * @param ecus
     * @param iStufe
     * @param dateTime
     * @param baureihenverbund
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SVT generateSVTSoll(@Nullable FA srcFa, @Nonnull FA tgtFa, @Nonnull SVT ecus,
            @Nullable String iStufe, @Nullable String dateTime, @Nonnull String baureihenverbund);

    /**
     * GenerateTAL.
     * 
     * @param connection connection to ReprogrammingService
     * @param soll Soll
     * @param svb optional Sollverbauung
     * @param swtAction optional swtAction
     * @param params parameters to filter the TAL
     * @param talLoteFilePath optional filePath to be filled in TAL
     * @param ecuListDiagAddrAsInt ecuListDiagAddrAsInt
     * @param ecuListDiagAddrToBeExcluded ecuListDiagAddrToBeExcluded
     * @param vin vin
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
    TAL generateTAL(@Nonnull Connection connection, @Nonnull SVT soll,
            @Nullable Sollverbauung svb, @Nullable SWTAction swtAction,
            @Nonnull TALFilter params, @Nullable File talLoteFilePath,
            @Nullable List<DiagAddress> ecuListDiagAddrAsInt,
            @Nullable List<DiagAddress> ecuListDiagAddrToBeExcluded, @Nullable VIN vin);

    /**
     * GenerateTAL.
     * 
     * @param connection
     * @param soll
     * @param svb
     * @param swtAction
     * @param params
     * @param talLoteFilePath
     * @param ecuListDiagAddrAsInt
     * @param ecuListDiagAddrToBeExcluded
     * @param swtActionAsHexString
     * @param ncdEventAsHexString
     * @param talGenerationConfigParams
     * @param vin
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    TAL generateTAL(@Nonnull Connection connection, @Nonnull SVT soll,
            @Nullable Sollverbauung svb, SWTAction swtAction, @Nonnull TALFilter params,
            @Nullable File talLoteFilePath, @Nullable List<DiagAddress> ecuListDiagAddrAsInt,
            @Nullable List<DiagAddress> ecuListDiagAddrToBeExcluded,
            @Nullable InputSource swtActionAsHexString,
            @Nullable InputSource ncdEventAsHexString,
            @Nullable TALGenerationConfigParams talGenerationConfigParams, @Nullable VIN vin);

    /**
     * GenerateTAL.
     * 
     * @param requestConfigurationData
     * @param svtActual
     * @param sollverbauung
     * @param swtAction
     * @param params
     * @param talLoteFilePath
     * @param talGenerationConfigParams
     * @param vin
     */
    @PsdzCaller(PsdzCallerConstants.ZFUS)
    TAL generateTAL(@Nonnull TargetSelector requestConfigurationData, @Nonnull SVT svtActual,
            @Nonnull Sollverbauung sollverbauung, SWTAction swtAction, @Nonnull TALFilter params,
            @Nullable File talLoteFilePath, @Nullable TALGenerationConfigParams talGenerationConfigParams,
            @Nullable VIN vin);
    
    /**
     * GenerateFCFNTAL.
     * 
     * @param selectedProgrammingVariants
     * @param svt
     * @param filterParameter
     */
    TAL generateFCFNTAL(@Nonnull List<SWTApplication> selectedProgrammingVariants, @Nonnull SVT svt, @Nonnull TALFilter filterParameter);

    /**
     * Fills NCD data portion which is stored on vehicle.
     * 
     * @param connection
     * @param tal
     * @param fa
     * @param fp
     * @param csmMoveData
     * @param codingType
     * @param ecuListToBeCoded
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    boolean fillNCD(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable FA fa,
            @Nullable FP fp, @Nullable FDL csmMoveData, @Nonnull CodingType codingType,
            @Nonnull List<ECUIdentifier> ecuListToBeCoded);

    /**
     * GetMissingsSGBMid.
     * 
     * @param svt
     */
    SGBMID[] getMissingSGBMIDs(@Nonnull SVT svt);

    /**
     * Fills the FSC data of the TAL.
     * 
     * @param tal
     * @param swtAction
     */
    @PsdzCaller(PsdzCallerConstants.VIPR)
    void fillFSC(@Nonnull TAL tal, @Nonnull SWTAction swtAction);

    /**
     * Fills the FSC data of the TAL.
     * 
     * @param tal
     * @param applicationsToBeQualified
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
    void fillFSC(@Nonnull TAL tal, @Nonnull List<SWTApplication> applicationsToBeQualified);

    /**
     * BaFillFSCTable.
     * 
     * @param fscTable
     * @param fscInfolist
     * @param fscTabellenInfoList
     */
    @PsdzCaller(PsdzCallerConstants.ZFUS)
    FSCTable fillFSCTable(FSCTable fscTable, List<FSC> fscInfolist,
            List<SWTECU> fscTabellenInfoList);

    /**
     * GetCAFsForSWE.
     * 
     * @param swePartNumber
     * @param swePartVersion
     * @param ecuDiagAddr
     * @param ecuPhysicalAddr
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    Map<String, List<SGBMID>> getCAFsForSWE(@Nonnull SGBMID swePartNumber,
            @Nonnull String swePartVersion, @Nonnull DiagAddress ecuDiagAddr,
            @Nonnull SGBMID ecuPhysicalAddr);

    /**
     * ChangeSWTActionType.
     * 
     * @param tal
     * @param swtApplicationIds
     * @param swtActionTypes
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    TAL changeSWTActionType(@Nonnull TAL tal, @Nonnull List<SWTApplicationID> swtApplicationIds,
            @Nonnull List<SWTActionType> swtActionTypes);

    /**
     * DeleteSWTTransactions.
     * 
     * @param tal
     * @param swtApplicationIds
     * @param swtApplicationIdsToDelete
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    TAL deleteSWTTransactions(@Nonnull TAL tal, @Nonnull List<SWTApplicationID> swtApplicationIds,
            @Nonnull List<SWTApplicationID> swtApplicationIdsToDelete);

    /**
     * GetErkennbareIstufen.
     * 
     * @param fa
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    String[] getErkennbareIStufen(@Nonnull String fa);

    /**
     * GetErkennbareIstufen.
     * 
     * @param fa
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    Set<IStufe> getErkennbareIStufen(@Nonnull FA fa);

    /**
     * Filters the TAL.
     * 
     * @param tal
     * @param params
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    TAL filterTAL(@Nonnull TAL tal, @Nonnull TALFilter params);

    /**
     * Requests the HDD update TAL.
     * 
     * @param connection
     * @param currentSvt
     * @param orderSvt
     * @param swtAction
     * @param nfsTalDir
     * @param requestSitData
     * @param vin
     */
    TAL requestHDDUpdateTAL(@Nonnull Connection connection, @Nonnull StandardSVT currentSvt,
            @Nonnull StandardSVT orderSvt, @Nullable SWTAction swtAction,
            @Nullable File nfsTalDir, @Nullable InputSource requestSitData, @Nullable VIN vin);

    /**
     * FillEcuVariants.
     * 
     * @param connection
     * @param svt
     */
    StandardSVT fillEcuVariants(@Nonnull Connection connection, @Nonnull StandardSVT svt);

    /**
     * GenerateFPInterpretation.
     * 
     * @param newClientContext
     * @param fp
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    FP generateFPInterpretation(@Nonnull String newClientContext, @Nonnull FP fp);

    /**
     * GenerateSollverbauungMontageFortschritt.
     * 
     * @param connection
     * @param actualECUs
     * @param targetFa
     * @param configuration
     * @param singleEcu
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    Sollverbauung generateSollverbauungMontageFortschritt(@Nullable Connection connection,
            @Nullable SVT actualECUs, @Nullable FA targetFa,
            @Nonnull SollverbauungGenerateConfig configuration, @Nonnull boolean singleEcu);

    /**
     * GenerateSollverbauungEinzelflash.
     * 
     * @param connection
     * @param ecuList
     * @param fa
     * @param config
     * @param isNotConnected
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    Sollverbauung generateSollverbauungEinzelflash(@Nullable Connection connection,
            @Nullable SVT ecuList, @Nullable FA fa,
            @Nonnull SollverbauungGenerateConfig config, @Nonnull List<DiagAddress> isNotConnected);

    /**
     * GenerateSollverbauungGesamtflash.
     * 
     * @param connection
     * @param ecuList
     * @param fa
     * @param config
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    Sollverbauung generateSollverbauungGesamtflash(@Nullable Connection connection,
            @Nullable SVT ecuList, @Nullable FA fa,
            @Nonnull SollverbauungGenerateConfig config);

    /**
     * GenerateSollverbauungRsu.
     * 
     * @param currentSvt
     * @param orderSvt
     * @param fa
     * @param istufe
     */
    @PsdzCaller(PsdzCallerConstants.ZFUS)
    Sollverbauung generateSollverbauungRsu(@Nonnull SVT currentSvt, @Nonnull FA orderSvt,
            @Nonnull SollverbauungGenerateConfig fa, @Nonnull IStufe istufe);

    /**
     * GenerateSollverbauungVorschau.
     * 
     * @param connection
     * @param fa
     * @param iStufe
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
    SVT generateSollverbauungVorschau(@Nullable Connection connection, @Nullable FA fa,
            @Nullable String iStufe);

    /**
     * GenerateSollverbauungForDaService.
     * 
     * @param connection
     * @param currentVin
     * @param moduleIstufe
     * @param vin
     * @param newModuleIstufe
     * @param daEcu
     * @param svbSpecifiedData
     */
    Sollverbauung generateSollverbauungForDaService(@Nonnull Connection connection,
            @Nonnull SVT currentVin, @Nonnull IStufe moduleIstufe, @Nonnull FA vin,
            @Nonnull IStufe newModuleIstufe, @Nonnull DiagAddress daEcu,
            @Nonnull SollverbauungGenerateConfig svbSpecifiedData);

    /**
     * GenerateSollverbauungForDaWerk.
     * 
     * @param connection
     * @param currentVin
     * @param moduleIstufe
     * @param vin
     * @param newModuleIstufe
     * @param daEcu
     * @param svbSpecifiedData
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    Sollverbauung generateSollverbauungForDaWerk(@Nonnull Connection connection,
            @Nonnull SVT currentVin, @Nonnull IStufe moduleIstufe, @Nonnull FA vin,
            @Nonnull IStufe newModuleIstufe, @Nonnull DiagAddress daEcu,
            @Nonnull SollverbauungGenerateConfig svbSpecifiedData);

    /**
     * GetSWEList.
     * 
     * @param tal
     */
    @Deprecated
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    List<SGBMID> requestSWEList(@Nonnull TAL tal);

    /**
     * GetSweList.
     * 
     * @param tal
     * @param vinIsta
     */
    List<SGBMID> requestSweList(@Nonnull TAL tal, @Nonnull boolean vinIsta);

    /**
     * FillSyspecificNames.
     * 
     * @param connection
     * @param ecus
     */
    @PsdzCaller(PsdzCallerConstants.ISTA)
    StandardSVT fillBntnNames(@Nonnull String connection, @Nonnull StandardSVT ecus);

    /**
     * GenerateSubCVN.
     * 
     * @param ncdData
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SubCVN generateSubCVN(NCD ncdData);

    /**
     * GenerateSubCVN.
     *
     * @param cvnDec
     * @param cvnHex
     * @param processClass
     * @param ldtAddressCfIwb
     * @param iswbAddress
     * @param swbAddress
     */
    SubCVN generateSubCVN(NCD cvnDec, long cvnHex, long processClass, boolean ldtAddressCfIwb,
            boolean iswbAddress, long swbAddress);

    /**
     * GetCVNposition.
     * 
     * @param partNumber
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    int requestCVNposition(SGBMID partNumber);

    /**
     * GetSubCVN.
     * 
     * @param connection
     * @param diagAddress
     * @throws PSdZResourceException on resource errors
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SubCVN requestSubCVN(@Nonnull Connection connection,
            @Nonnull SGBMID diagAddress) throws PSdZResourceException;

    /**
     * Get Obd-Data from all ecus that are specified in svtTarget
     *
     * @param connection
     * @param svtTarget
     * @throws PSdZResourceException on resource errors
     */
    Map<ECUIdentifier, ObdData> requestRelevantObdData(@Nonnull Connection connection,
            @Nonnull SVT svtTarget) throws PSdZResourceException;

    /**
     * SignCodingData.
     * 
     * @param cvn
     * @param shortHex
     */
    @PsdzCaller(PsdzCallerConstants.ZFUS)
    byte[] signCodingData(@Nonnull NCD cvn, @Nonnull SGBMID shortHex);

    /**
     * ConvertByteArrayToIstufenTriple.
     * 
     * @param tripleValue
     */
    @PsdzCaller(PsdzCallerConstants.VIPR)
    IStufenTriple convertByteArrayToIStufenTriple(@Nonnull byte[] tripleValue);

   /**
    * ValueOf.
    *
    * @param cvn
    */
    NCD valueOf(@Nonnull String cvn);

    /**
     * ValueOf.
     *
     * @param cvnFile
     */
    NCD valueOf(@Nonnull File cvnFile);

    /**
     * Generate XML-Document with a simplified data structure.
     * 
     * @param ncdList
     */
    String getAsCoding2Xml(NCD ncdList);

    /**
     * Converts a map of raw byte arrays, keyed by diagnostic address, into a StandardSVT. Because
     * the input is a Map keyed by DiagAddress, it can hold at most one byte array per address, so
     * a caller cannot pass two entries for the same address. Unlike most methods in this
     * interface, the parameter has no Nonnull or Nullable annotation and the method has no
     * PsdzCaller entry. The signature therefore does not rule out a null or empty map, and how
     * either is handled is up to the implementing class.
     */
    StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> svtLight);

    /**
     * Reads a function list (FWL) file.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    FWLCto parseFwl(@Nonnull File fwlFile);

    /**
     * Generates one NCD per function list, in the order given.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    NCD[] generateNCD(@Nonnull FWLCto[] fwls);

    /**
     * Writes a new coding proof stamp into the NCD, with the vehicle data taken from the FA.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    NCD updateCps(@Nonnull NCD ncd, @Nonnull FA fa);

    /**
     * Computes the target state of the secure feature activation from the SVT, the ordered
     * features (may be null) and the token pack.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SollSfaCto generateSfaSollStand(@Nonnull SVT svt, @Nullable Set<OrderSfaCto> orderedFeatures,
            @Nonnull Set<SecureTokenEto> tokenPack);

    /**
     * Generates the TAL that brings the features from the actual to the target state, for the
     * ECUs named in the config.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    TAL generateTalForSfa(@Nonnull SVT svtIst, @Nonnull Set<FeatureLongStatusCto> istSfa,
            @Nonnull Set<EcuFeatureTokenRelationCto> sollSfa, @Nonnull Set<SecureTokenEto> featureActivationTokens,
            @Nonnull SfaTalGenerationConfigParams configParams);

    /**
     * Generates the NCDs without a vehicle, grouped by ECU: the result is keyed by ECU, then by
     * CAFD.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNCD(@Nonnull Map<ECUIdentifier, Set<SGBMID>> swtData,
            @Nonnull FA fa, @Nonnull FP fp);

    /**
     * Generates the TAL from the actual SVT to the Sollverbauung with the settings of a
     * TALGenerationConfig; the ECU lists are the ECUs to deploy completely and the ECUs whose
     * hardware base variant changes (both may be null).
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    TAL generateTAL(@Nonnull Connection connection, @Nonnull SVT svtIst, @Nonnull Sollverbauung svb,
            @Nullable SWTAction swtAction, @Nonnull TALFilter filter, @Nullable List<DiagAddress> cdDeployAll,
            @Nullable List<DiagAddress> ecusHwBaseVariantChange, @Nullable VIN vin,
            @Nullable TALGenerationConfig config);
}
