/*
 * Internal service contract for vehicle security work: certificate checks, signing of challenges,
 * VCM and coding data, NCD hashing and batch signing, XML decryption, trust-list creation, and
 * set-up and clearing of the security components. The annotation registers it as a registry
 * singleton whose implementor is SadBF.
 */
package com.torvatec.psdz.sad.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.bf.SadBF;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.sad.data.NcdSignaturesResult;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.data.RequestSignatureNcdWithSecurityParamsExtended;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SadBF.class)
public interface SadBCI {

    public boolean vC(byte[] pVehicleCertData) throws PSdZSecurityException;

    /**
     * Returns a boolean verdict on the certificate bytes, and can also throw
     * PSdZSecurityException.
     */
    public boolean verifyVehicleCertificate(byte[] pVehicleCertData) throws PSdZSecurityException;

    public byte[] signVCMData(byte[] pDataForSigning, SGBMID pTargetECU)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    public byte[] signChallengeMSM(byte[] pData) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    public byte[] getTesterID() throws PSdZStateException;

    public PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams pTesterDataStruct, SGBMID pEcuUId,
        boolean pIsHashSignatureSet) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    /**
     * Takes the bootloader ID as a String.
     */
    public byte[] signCodingData2(byte[] pVcData, byte[] pNcdHash, byte[] pCAFDId, String pBootlaoderId)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    /**
     * The same inputs as signCodingData2, plus an extra pBtldId byte array next to the String
     * bootloader ID.
     */
    public byte[] signCodingData3(byte[] pVcData, byte[] pNcdHash, byte[] pCAFDId, String pBootlaoderId, byte[] pBtldId)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    public int diagnosticID2AuthLevel(int pDiagnosticId);

    public AuthenticationLevelEnum getAuthenticationLevelSafety();

    public AuthenticationLevelEnum getAuthenticationLevelProg();

    public AuthenticationLevelEnum getAuthenticationLevelCoding();

    /**
     * This overload also passes certificate bytes along with the service ID, the data and the
     * target SGBMID.
     */
    public byte[] signChallengeECU(int pServiceID, byte[] pData, SGBMID pSgbmid, byte[] pCertifacteData)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    public byte[] signChallengeECU(int pByte2, byte[] pData, SGBMID pSgbmid)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;

    public boolean checkFSCCertificate(byte[] pStandardCompCert, byte[] pFscData)
        throws PSdZSecurityException, PSdZArgumentException;

    /**
     * Takes the same root directory and security directory name as
     * InitSecurityLibraryBA.initSecurityLibrary.
     */
    public void initSecurityLibrary(File psdzRootDirectory, String securityDirectoryName);

    /**
     * Builds the trust list from a CSM result, the set of DiagAddresses marked valid and the ECU
     * list. The createTSLOnDefaultValues variant needs only the version, the VCI and the ECUs.
     */
    public byte[] createTSLOnCSMResult(MSMVersion pMsmVersion, byte[] pVCI, Set<DiagAddress> pICValidMapSet,
        MSMResultF11 pMsmResult, Collection<ECU> pEcuIdList);

    public byte[] createTSLOnDefaultValues(MSMVersion pMsmVersion, byte[] pVCI, Collection<ECU> pEcuIdList);

    public byte[] getCertificate4fscClassic(byte[] pFscData);

    /**
     * Two overloads accept the XML either as a file or as an already parsed DOM Document.
     */
    public Document decryptVerifyXML(File pXmlFile);

    public Document decryptVerifyXML(Document pDocument);

    public Document decryptXML(Document pDocument);

    public boolean verifyVCMData(byte[] pDataForVerification, byte[] pSignatureToVerify, SGBMID pTargetECU);

    /**
     * Each of the four clear methods matches one of the AuS, Fzg, XML and KIS security components.
     */
    void clearAusSec();

    void clearFzgSec();

    void clearXmlSec();

    void clearKisSec();

    boolean initKisSecurity(File keyStoreFile, File keyStoreDirectory);

    boolean unpackAndVerifyKIS(File abdFileToVerify, File kisDirectory);

    String getJavaKeyStorePassword();

    byte[] getTesterLicenseID();

    SignatureKeyStatusEnum readKeyStatus(String hardwareType);

    /**
     * Takes one list of extended-parameter requests and two lists of plain NCD requests. It
     * returns one NcdSignaturesResult that holds the signed entries, the unsigned hashes and the
     * failed bootloader IDs.
     */
    NcdSignaturesResult requestSecurityLibraryForNcdSignatures(List<RequestSignatureNcdWithSecurityParamsExtended> pDataToSign,
        List<RequestSignatureNcd> requests2, List<RequestSignatureNcd> requests3);

    /**
     * hashSingleNcd1 hashes from extended security parameters, while hashSingleNcd2 and
     * hashSingleNcd3 take a raw NCD. All three take the ECU's SGBMID.
     */
    byte[] hashSingleNcd1(PsdzNcdSecurityParamsExtended pTesterDataStruct, SGBMID pEcuUId);

    byte[] hashSingleNcd2(NCD pNcd, SGBMID pEcuUId);

    byte[] hashSingleNcd3(NCD pNcd, SGBMID pEcuUId);

    /**
     * Unlike most queries here, this check declares the security, state and argument exceptions.
     */
    boolean isHashAlgorithmKnown(String hashAlgorithm)
        throws PSdZSecurityException, PSdZStateException, PSdZArgumentException;
    
    boolean verifyKIS(File abdFileToVerify);

}
