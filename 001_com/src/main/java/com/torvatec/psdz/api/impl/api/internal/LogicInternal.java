/*
 * Declares the central logic service. It computes FP and target SVT from FA and IStufen, and
 * builds Sollverbauung for several flash scenarios. It fills NCD coding data and FSC tables,
 * decrypts and verifies CAFs, generates and reads SubCVNs, and converts raw byte data into typed
 * structures. It also checks NCD availability, key status and hash algorithms. Several methods
 * take a ConnectionInternal, which is nullable in some and required in others.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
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
 * As with the other registry interfaces, the compiler does not check the implementor string.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.logic.facade.LogicImpl")
public interface LogicInternal {
    /**
     * Takes the ECU list plus three address arrays for the addresses, the exclusions and the
     * additions, all required non-null.
     */
    Collection<DiagAddress> getFsCSMDiagAddresses(@Nonnull List<ECU> pEcus, @Nonnull DiagAddress[] pDiagAddresses, @Nonnull DiagAddress[] pExcludedDiagAddresses, @Nonnull DiagAddress[] pAdditionalDiagAddresses);

    String[] getSANrn(@Nullable SVT pSvt, @Nullable FA pFa, @Nonnull String pBaseVariant, @Nonnull DiagAddress pDiagAddress);

    List<Successor> requestSuccessor(@Nullable ConnectionInternal pConnection, @Nonnull SVT pSvt, @Nonnull DiagAddress pDiagAddress, @Nonnull String pBaseVariant);

    /**
     * Overloaded by a File version. A bare null argument is ambiguous between the two and does not
     * compile.
     */
    Document decryptVerifyCAF(@Nonnull SGBMID pSgbmid);

    Document decryptVerifyCAF(@Nonnull File pCafFile);

    FP generateFP(@Nonnull FA pFa);

    String[] getPossibleIStufe(@Nonnull FA pFa);

    /**
     * This connection-taking form marks the actual SVT as nullable, whereas the form below
     * requires it.
     */
    SVT generateSVTSoll(@Nonnull ConnectionInternal pConnection, @Nullable FA pFaIst, @Nonnull FA pFaSoll, @Nullable SVT pSvtIst, @Nullable String pIStufeIst, @Nullable String pIStufeShipment, @Nonnull String pIStufeSoll);

    SVT generateSVTSoll(@Nullable FA pFaIst, @Nonnull FA pFaSoll, @Nonnull SVT pSvtIst, @Nullable String pIStufeIst, @Nullable String pIStufeShipment, @Nonnull String pIStufeSoll);

    /**
     * Reports the result as a boolean. FA, FP and FDL are nullable, while the coding type and the
     * ECU list are required.
     */
    boolean fillNCD(@Nonnull ConnectionInternal pConnection, @Nonnull TAL pTal, @Nullable FA pFa, @Nullable FP pFp, @Nullable FDL pFdl, @Nonnull CodingType pCodingType, @Nonnull List<ECUIdentifier> pEcuIds);

    FSCTable fillFSCTable(FSCTable pFscTable, List<FSC> pFscs, List<SWTECU> pSwtEcus);

    SGBMID[] getMissingSGBMIDs(@Nonnull SVT pSvt);

    Map<String, List<SGBMID>> getCAFsForSWE(@Nonnull SGBMID pSwe, @Nonnull String pBaseVariant, @Nonnull DiagAddress pDiagAddress, @Nonnull SGBMID pBtld);

    /**
     * Overloaded by an FA version that returns a Set of IStufe, so a bare null argument is
     * ambiguous and does not compile. This form returns plain strings.
     */
    String[] getErkennbareIStufen(@Nonnull String pBaureihe);

    Set<IStufe> getErkennbareIStufen(@Nonnull FA pFa);

    TAL requestHDDUpdateTAL(@Nonnull ConnectionInternal pConnection, @Nonnull StandardSVT pSvtIst, @Nonnull StandardSVT pSvtSoll, @Nullable SWTAction pSwtAction, @Nullable File pFile, @Nullable InputSource pInputSource, @Nullable VIN pVin);

    StandardSVT fillEcuVariants(@Nonnull ConnectionInternal pConnection, @Nonnull StandardSVT pSvt);

    FP generateFPInterpretation(@Nonnull String pBaureihe, @Nonnull FP pFp);

    /**
     * Connection, actual SVT and FA are all nullable in this method and the next two. The
     * DaService and DaWerk variants below require each of them.
     */
    Sollverbauung generateSollverbauungMontageFortschritt(@Nullable ConnectionInternal pConnection, @Nullable SVT pSvtIst, @Nullable FA pFa, @Nonnull SollverbauungGenerateConfig pConfig, @Nonnull boolean pFullUpdate);

    Sollverbauung generateSollverbauungEinzelflash(@Nullable ConnectionInternal pConnection, @Nullable SVT pSvtIst, @Nullable FA pFa, @Nonnull SollverbauungGenerateConfig pConfig, @Nonnull List<DiagAddress> pDiagAddresses);

    Sollverbauung generateSollverbauungGesamtflash(@Nullable ConnectionInternal pConnection, @Nullable SVT pSvtIst, @Nullable FA pFa, @Nonnull SollverbauungGenerateConfig pConfig);

    /**
     * Returns an SVT rather than a Sollverbauung, and takes an IStufe string instead of a config.
     */
    SVT generateSollverbauungVorschau(@Nullable ConnectionInternal pConnection, @Nullable FA pFa, @Nullable String pIStufe);

    /**
     * Every argument is required here, including the single target DiagAddress.
     */
    Sollverbauung generateSollverbauungForDaService(@Nonnull ConnectionInternal pConnection, @Nonnull SVT pSvtIst, @Nonnull IStufe pIStufeIst, @Nonnull FA pFa, @Nonnull IStufe pIStufeSoll, @Nonnull DiagAddress pDiagAddress, @Nonnull SollverbauungGenerateConfig pConfig);

    Sollverbauung generateSollverbauungForDaWerk(@Nonnull ConnectionInternal pConnection, @Nonnull SVT pSvtIst, @Nonnull IStufe pIStufeIst, @Nonnull FA pFa, @Nonnull IStufe pIStufeSoll, @Nonnull DiagAddress pDiagAddress, @Nonnull SollverbauungGenerateConfig pConfig);

    List<SGBMID> requestSWEList(@Nonnull TAL pTal);

    StandardSVT fillBntnNames(@Nonnull String pBaureihe, @Nonnull StandardSVT pSvt);

    SubCVN generateSubCVN(NCD pNcd);

    /**
     * Takes start and end positions, byte order, a checksum flag and an initial value explicitly,
     * none of which the one-argument form above exposes.
     */
    SubCVN generateSubCVN(NCD pNcd, long pStart, long pEnd, boolean pLittleEndian, boolean pUseChecksum, long pInitValue);

    int requestCVNposition(SGBMID pSgbmid);

    /**
     * Declares PSdZResourceException, as does requestRelevantObdData below.
     */
    SubCVN requestSubCVN(@Nonnull ConnectionInternal pConnection, @Nonnull SGBMID pSgbmid) throws PSdZResourceException;

    Map<ECUIdentifier, ObdData> requestRelevantObdData(@Nonnull ConnectionInternal pConnection, @Nonnull SVT pSvt) throws PSdZResourceException;

    FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSgbmid, String pBaseVariant, ECUIdentifier pEcuId);

    SGBMID[] getProgrammableSWEs(String[] pSgbmids);

    boolean checkSWEFileIntegrity(@Nonnull String pBaseVariant, @Nonnull List<SGBMID> pSwes);

    /**
     * Unlike the other Sollverbauung methods, none of its parameters is annotated, so their
     * nullness is unspecified.
     */
    Sollverbauung generateSollverbauungRsu(SVT pSvt, FA pFa, SollverbauungGenerateConfig pConfig, IStufe pIStufe);

    byte[] signCodingData(NCD pNcd, SGBMID pSgbmid);

    IStufenTriple convertByteArrayToIStufenTriple(byte[] pData);

    /**
     * The input maps each DiagAddress to its raw bytes, and the result is a single StandardSVT.
     */
    StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight);

    /**
     * Writes a new coding proof stamp into the NCD, with the vehicle data taken from the FA.
     */
    NCD updateCps(@Nonnull NCD pNcd, @Nonnull FA pFa);

    boolean isCAFAvailable(@Nonnull SGBMID pSgbmid);

    /**
     * Which NCDs of the TAL's coding actions are in the NCD folder for the VIN.
     */
    CheckNcdResult checkNcdAvailabilityForGivenTal(@Nonnull TAL pTal, @Nonnull File pNcdDirectory, @Nonnull VIN pVin);

    /**
     * Single-pair form of the TAL check above. It takes one BTLD and one CAFD, carries no nullness
     * annotations and returns one NcdStatus rather than a CheckNcdResult.
     */
    NcdStatus checkNcdAvailability(SGBMID pBtld, SGBMID pCafd, File pNcdDirectory, VIN pVin);

    SignatureKeyStatusEnum readKeyStatus(String pKeyId);

    boolean isHashAlgorithmKnown(String pHashAlgorithm);
}
