/*
 * Adapts a security library's certificate checks, challenge and coding signatures, NCD hashing,
 * transport key list building and XML decryption to the PSdZ types and exceptions. The four facade
 * fields start null and are filled together by initSecurityLibrary, which initKisSecurity also
 * calls, so the delegating methods need one of those to run first; the clear methods are the only
 * ones that check those fields for null. Most delegating methods catch SecLibRuntimeException and
 * rethrow it as PSdZSecurityException with a code from mapSecLibToPSdZErrorCode. The two createTSL
 * methods build a list of FsCSM entries, from an MSM F11 result or from fixed defaults, log their
 * addresses and pass them to updateTransportKeyList.
 */
package com.torvatec.psdz.sad.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.sad.ba.InitSecurityLibraryBA;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.sad.data.NcdSignaturesResult;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.data.RequestSignatureNcdWithSecurityParamsExtended;
import com.torvatec.psdz.sad.mapper.NcdSignaturesResultMapper;
import com.torvatec.psdz.sad.mapper.SignatureKeyStatusMapper;
import com.torvatec.psdz.sad.util.NcdCodingParamsBuilder;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.FsCSMVersion;
import com.torvatec.psdz.security.api.data.IntegrityCheckFunction;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SecLibDiagAddress;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class SadBF implements SadBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Security directory that initKisSecurity passes as the directory name; the parts are joined
     * with Files.SEPARATOR_CHAR and the value ends with one, so it names the "security" folder
     * inside "psdzdata".
     */
    private static final String SECLIB_SUB_DIRECTORY = "psdzdata" + Files.SEPARATOR_CHAR + "security"
            + Files.SEPARATOR_CHAR;
    /**
     * Library facades taken from InitSecurityLibraryBA; each stays null until initSecurityLibrary
     * assigns all four, and a later init call replaces all of them.
     */
    private AuSSecurity mAuSSecurity;
    private FzgSecurity mFzgSecurity;
    private KISSecurity mKisSecurity;
    private XMLSecurity mXmlSecurity;

    @Override
    public boolean vC(byte[] pC) throws PSdZSecurityException {
        try {
            return this.mFzgSecurity.verifyCertificate(pC);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public boolean verifyVehicleCertificate(byte[] pC) throws PSdZSecurityException {
        // Plain alias, so both entry points share one translation of library errors.
        return vC(pC);
    }

    @Override
    public byte[] signVCMData(byte[] pData, SGBMID pBootloaderID) throws PSdZSecurityException, PSdZStateException,
            PSdZArgumentException {
        try {
            // Only the bootloader ID string goes to the library, so pBootloaderID must be
            // non-null.
            return this.mFzgSecurity.signVCMData(pData, pBootloaderID.getID());
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] signChallengeMSM(byte[] pSeed) throws PSdZSecurityException, PSdZStateException,
            PSdZArgumentException {
        try {
            return this.mFzgSecurity.signChallengeMSM(pSeed);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] getTesterID() throws PSdZStateException {
        try {
            return this.mAuSSecurity.getTesterID();
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams pNcdSecParams, SGBMID pBootloaderID,
                                                boolean byteOrderLittleEndian) throws PSdZSecurityException, PSdZStateException,
            PSdZArgumentException {
        try {
            // The library gets the user data, the security params, the bootloader ID string and
            // the byte order flag, and returns the block addresses and the signature.
            NcdSecurityValues ncdSecurityValues = this.mAuSSecurity.signCodingData(pNcdSecParams.getUserData(),
                    pNcdSecParams.getNcdSecurityParams(), pBootloaderID.getID(), byteOrderLittleEndian);
            // A fresh params object is built from the caller's user data and the two block
            // addresses the library computed, rather than writing the addresses into
            // pNcdSecParams.
            PsdzNcdSecurityParams psdzSecurityParams = new PsdzNcdSecurityParams(pNcdSecParams.getUserData());
            psdzSecurityParams.setSignatureBlockAddr(ncdSecurityValues.getSignatureBlockAddr());
            psdzSecurityParams.setTlidBlockAddr(ncdSecurityValues.getTLIDblockAddr());
            PsdzNcdSecurityValues result = new PsdzNcdSecurityValues(psdzSecurityParams);
            // The signature is cloned, so the returned object does not share its array with the
            // library's NcdSecurityValues.
            result.setNCDsignature(ncdSecurityValues.getNCDsignature().clone());
            return result;
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] signCodingData2(byte[] pUserdata, byte[] pCafId, byte[] pCps, String pSgbmid)
            throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        try {
            // The four inputs are wrapped with a null fifth constructor argument; signCodingData3
            // builds its params the same way and adds structHash.
            byte[] ncdSignature = this.mAuSSecurity.signCoding2Data(new NcdCoding2ParamsForSigning(pUserdata, pCafId,
                    pCps, pSgbmid, null));
            return ncdSignature;
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] signCodingData3(byte[] pUserdata, byte[] pCafId, byte[] pCps, String pSgbmid, byte[] structHash)
            throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        try {
            return this.mAuSSecurity.signCoding3Data(new NcdCoding3ParamsForSigning(pUserdata, pCafId, pCps, pSgbmid,
                    null, structHash));
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public SignatureKeyStatusEnum readKeyStatus(String pSgbmid) {
        try {
            // The library's key status is converted to the internal SignatureKeyStatusEnum through
            // SignatureKeyStatusMapper.
            return SignatureKeyStatusMapper.INSTANCE.mapToInternal(this.mAuSSecurity.readKeyStatus(pSgbmid));
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public int diagnosticID2AuthLevel(int pDiagnosticId) {
        try {
            // Straight delegation; the mapping from diagnostic ID to level lives in AuSSecurity.
            return this.mAuSSecurity.diagnosticID2AuthLevel(pDiagnosticId);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootloaderID,
                                   byte[] pExtendedAuthValue) throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        try {
            // This overload forwards pExtendedAuthValue as a fourth argument; the one below calls
            // the three-argument library method.
            return this.mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed, pBootloaderID.getID(),
                    pExtendedAuthValue);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootloaderID)
            throws PSdZSecurityException, PSdZStateException, PSdZArgumentException {
        try {
            return this.mAuSSecurity.signChallengeECU(pAuthenticationLevel, pSeed, pBootloaderID.getID());
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public boolean checkFSCCertificate(byte[] dataFSC, byte[] dataCert) throws PSdZSecurityException,
            PSdZArgumentException {
        try {
            // Checks the FSC data against the given certificate in AuSSecurity and returns its
            // boolean result.
            return this.mAuSSecurity.checkFSCCertificate(dataFSC, dataCert);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public void initSecurityLibrary(File pPsdzRootDirectory, String pSecurityDirectoryName) {
        try {
            // Library initialisation must come before the getters; if it throws, none of the four
            // assignments run and the fields keep their earlier values.
            InitSecurityLibraryBA.initSecurityLibrary(pPsdzRootDirectory, pSecurityDirectoryName);
            this.mAuSSecurity = InitSecurityLibraryBA.getAuSSecurity();
            this.mFzgSecurity = InitSecurityLibraryBA.getFzgSecurity();
            this.mXmlSecurity = InitSecurityLibraryBA.getXMLSecurity();
            this.mKisSecurity = InitSecurityLibraryBA.getKisSecurity();
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] createTSLOnCSMResult(MSMVersion pMSMVersion, byte[] pMSMCertificate, Set<DiagAddress> pFsCSMAddrs,
                                       MSMResultF11 pCSMResultF11, Collection<ECU> pFsCSMsFromSVT) {
        try {
            // Each address in pFsCSMAddrs must match an ECU in pFsCSMsFromSVT with a bootloader,
            // or addF11ResultToFsCSMs throws a PSdZStateException before anything is sent to the
            // library.
            List<FsCSM> fsCSMsForTSLUpdate = addF11ResultToFsCSMs(pFsCSMAddrs, pCSMResultF11, pFsCSMsFromSVT);
            logCSMsForTSL(fsCSMsForTSLUpdate);
            return updateTransportKeyList(pMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] createTSLOnDefaultValues(MSMVersion pMSMVersion, byte[] pMSMCertificate,
                                           Collection<ECU> pFsCSMsFromSVT) {
        try {
            // Unlike the F11 variant, one default entry is made for every ECU given, with no
            // address filter or validity check.
            List<FsCSM> fsCSMsForTSLUpdate = addDefaultValuesToFsCSMs(pFsCSMsFromSVT);
            logCSMsForTSL(fsCSMsForTSLUpdate);
            return updateTransportKeyList(pMSMVersion, pMSMCertificate, fsCSMsForTSLUpdate);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public NcdSignaturesResult requestSecurityLibraryForNcdSignatures(List<RequestSignatureNcdWithSecurityParamsExtended> ncdsToSignCoding1,
                                                                      List<RequestSignatureNcd> ncdsToSignCoding2, List<RequestSignatureNcd> ncdsToSignCoding3) {
        // The three parameter lists are built before the try, so an exception raised while
        // building them is not translated; only the batch signing call is.
        List<NcdCoding1ParamsForSigning> coding1ParamsForSigning = NcdCodingParamsBuilder
                .buildNcdCoding1Params(ncdsToSignCoding1);
        List<NcdCoding2ParamsForSigning> coding2ParamsForSigning = NcdCodingParamsBuilder
                .buildNcdCoding2Params(ncdsToSignCoding2);
        List<NcdCoding3ParamsForSigning> coding3ParamsForSigning = NcdCodingParamsBuilder
                .buildNcdCoding3Params(ncdsToSignCoding3);
        try {
            // All three coding generations go to the library in a single call, and its combined
            // result is converted back into the PSdZ NcdSignaturesResult.
            NcdCodingMultipleOutputResult secLibraryResult = this.mAuSSecurity.trySigningMultipleCodingData(
                    coding1ParamsForSigning, coding2ParamsForSigning, coding3ParamsForSigning);
            return NcdSignaturesResultMapper.secLibToPsdz(secLibraryResult);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] hashSingleNcd1(PsdzNcdSecurityParamsExtended ncdSecParams, SGBMID btld) {
        try {
            // The three hash methods build params through NcdCodingParamsBuilder with a null third
            // argument and hand them to the matching overload of hashSingleNcd.
            NcdCoding1ParamsForSigning ncdCoding1Params = NcdCodingParamsBuilder.buildNcdCoding1Param(ncdSecParams,
                    btld, null);
            return this.mAuSSecurity.hashSingleNcd(ncdCoding1Params);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] hashSingleNcd2(NCD ncd, SGBMID btld) {
        try {
            NcdCoding2ParamsForSigning ncdCoding2Params = NcdCodingParamsBuilder.buildNcdCoding2Param(ncd, btld, null);
            return this.mAuSSecurity.hashSingleNcd(ncdCoding2Params);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public byte[] hashSingleNcd3(NCD ncd, SGBMID btld) {
        try {
            NcdCoding3ParamsForSigning ncdCoding3Params = NcdCodingParamsBuilder.buildNcdCoding3Param(ncd, btld, null);
            return this.mAuSSecurity.hashSingleNcd(ncdCoding3Params);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public boolean isHashAlgorithmKnown(String pBootloaderId) throws PSdZSecurityException, PSdZStateException,
            PSdZArgumentException {
        try {
            return this.mAuSSecurity.isHashAlgorithmKnown(pBootloaderId);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    /**
     * Looks up the PSdZ code whose id equals the library message id. When no code matches, valueOf
     * yields UNKNOWN_PSDZ_CODE and this method throws a mapping-error PSdZSecurityException
     * itself, carrying the numeric id and the library message but not the library exception as
     * cause; the caller's own throw is then never reached.
     */
    private PSdZErrorCodes mapSecLibToPSdZErrorCode(SecLibRuntimeException pE) throws PSdZSecurityException {
        int secLibErrorMessageID = pE.getMessageId();
        PSdZErrorCodes errorCodePSdZ = PSdZErrorCodes.valueOf(secLibErrorMessageID);
        if (errorCodePSdZ == PSdZErrorCodes.UNKNOWN_PSDZ_CODE) {
            String secLibErrormessage = pE.getMessage();
            throw new PSdZSecurityException(PSdZErrorCodes.EXCEPTION_MAPPING_ERROR_FOR_SEC_LIB_CODE__AND_ERROR__,
                    new Object[]{Integer.valueOf(secLibErrorMessageID), secLibErrormessage});
        }
        return errorCodePSdZ;
    }

    /**
     * Only the integer offset of the address is carried into the library type.
     */
    private static SecLibDiagAddress convertToSecLibDiagAdress(DiagAddress pDiagAddress) {
        int offset = pDiagAddress.getOffsetAsInt();
        return new SecLibDiagAddress(offset);
    }

    private byte[] updateTransportKeyList(MSMVersion pMSMVersion, byte[] pMSMCertificate, List<FsCSM> pCSMs) {
        // SEC_TIMING log lines bracket the library call so its duration can be read from the log.
        S_LOGGER.log(LogLevel.SEC_TIMING, "updateTransportKeyList started");
        // adaptMSMVersion returns null for any version other than ELEVEN or UNKNOWN, and that null
        // is passed on to the library as it is.
        com.torvatec.psdz.security.api.data.MSMVersion adaptedMSMVersion = adaptMSMVersion(pMSMVersion);
        byte[] result = this.mFzgSecurity.updateTransportKeyList(adaptedMSMVersion, pMSMCertificate, pCSMs);
        S_LOGGER.log(LogLevel.SEC_TIMING, "updateTransportKeyList finished");
        return result;
    }

    /**
     * Builds one entry per ECU, in iteration order, with version 1, integrity check F70, F30
     * support on and F25/F50 support off; every ECU needs a primary diag address and a non-null
     * bootloader. An empty collection gives an empty list, which logCSMsForTSL reports as an empty
     * TSL.
     */
    private static List<FsCSM> addDefaultValuesToFsCSMs(Collection<ECU> pECUsToExtractFrom) {
        List<FsCSM> fsCSMResultList = new ArrayList<>();
        for (ECU tempECU : pECUsToExtractFrom) {
            SecLibDiagAddress tempDiagAddress = convertToSecLibDiagAdress(tempECU.getPrimaryDiagAddress());
            SGBMID tempBtld = tempECU.getBtld();
            FsCSMVersion tempVersion = new FsCSMVersion(1);
            IntegrityCheckFunction tempIntCheckFunc = IntegrityCheckFunction.F70;
            boolean f30 = true;
            boolean f50Andf25 = false;
            // The last two arguments are the F30 flag and the combined F25/F50 flag, the same
            // order addF11ResultToFsCSMs uses.
            FsCSM tempFsCSM = new FsCSM(tempDiagAddress, tempBtld.getID(), tempVersion, tempIntCheckFunc, true, false);
            fsCSMResultList.add(tempFsCSM);
        }
        return fsCSMResultList;
    }

    /**
     * Builds one entry per diag address in pCSMsToExtractFrom, taking the bootloader from the
     * matching ECU and the version, integrity check and feature flags from the F11 TSL data for
     * that address.
     */
    private static List<FsCSM> addF11ResultToFsCSMs(Collection<DiagAddress> pCSMsToExtractFrom,
                                                    MSMResultF11 pMSMResultForCSMs, Collection<ECU> pECUs) {
        List<FsCSM> fsCSMResultList = new ArrayList<>();
        for (DiagAddress tempCSM : pCSMsToExtractFrom) {
            ECU tempECU = getECUByDiagAddress(tempCSM, pECUs);
            // An address with no matching ECU gets the default-constructed ECU from
            // getECUByDiagAddress, so it is rejected here whenever that ECU reports not valid or
            // has no bootloader; the exception context carries the TSL category and the address
            // offset.
            if (!tempECU.isValid() || tempECU.getBtld() == null) {
                throw new PSdZStateException(PSdZErrorCodes.NOT_EXACTLY_ONE_BOOTLOADER_IN_ECU_FOUND__,
                        new ExecutionContext(ContextCategory.TSL, tempCSM.getOffsetAsInt(), null));
            }
            SGBMID tempBtld = tempECU.getBtld();
            FsCSMTslData tempFsCSMTslData = pMSMResultForCSMs.getTslData(tempCSM);
            com.torvatec.psdz.api.data.msm.IntegrityCheckFunction tempIntegCheckFuncMSM = tempFsCSMTslData
                    .getIntegrityCheckFunction();
            // Both msm enum values that the adapter does not list become null in the FsCSM.
            IntegrityCheckFunction tempIntegCheckFuncSec = adaptIntegrityCheckFunction(tempIntegCheckFuncMSM);
            FsCSMVersionDT tempFsCSMVersionMSM = tempFsCSMTslData.getVersionCore();
            FsCSMVersion tempFsCSMVersionSec = adaptFsCSMVersion(tempFsCSMVersionMSM);
            boolean f30Support = tempFsCSMTslData.isF30();
            // isF50 alone supplies the combined F25/F50 flag; no separate F25 value is read.
            boolean f25Andf50Support = tempFsCSMTslData.isF50();
            FsCSM tempFsCSM = new FsCSM(convertToSecLibDiagAdress(tempCSM), tempBtld.getID(),
                    tempFsCSMVersionSec, tempIntegCheckFuncSec, f30Support, f25Andf50Support);
            fsCSMResultList.add(tempFsCSM);
        }
        return fsCSMResultList;
    }

    // Returns the last matching ECU, or an empty ECU if none matches
    private static ECU getECUByDiagAddress(DiagAddress pCSM, Collection<ECU> pECUs) {
        ECU result = new ECU();
        for (ECU tempECU : pECUs) {
            if (tempECU.getPrimaryDiagAddress().equals(pCSM)) {
                result = tempECU;
            }
        }
        return result;
    }

    private static void logCSMsForTSL(List<FsCSM> fsCSMsToLog) {
        // List.equals compares contents, so any empty list matches, not just Collections.emptyList
        // itself.
        if (fsCSMsToLog == null || fsCSMsToLog.equals(Collections.emptyList())) {
            S_LOGGER.info("no fsCSMs found, empty TSL will be stored");
            return;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("Determined the following FsCSMs from SVT-Soll for F310 (DiagAddresses in hex format): ");
        // appendToken stays false for the first entry, so separators go only between offsets: two
        // entries give the prefix, the first hex offset, ", " and the second, with no trailing
        // comma.
        boolean appendToken = false;
        for (FsCSM csm : fsCSMsToLog) {
            if (appendToken) {
                buffer.append(", ");
            }
            SecLibDiagAddress csmAddr = csm.getDiagAddress();
            buffer.append(csmAddr.getOffsetAsHex());
            appendToken = true;
        }
        S_LOGGER.info(buffer.toString());
    }

    private static IntegrityCheckFunction adaptIntegrityCheckFunction(
            com.torvatec.psdz.api.data.msm.IntegrityCheckFunction pIntegrityCheckFunction) {
        // Maps constants by name; any other constant returns null, and a null argument makes the
        // switch throw a NullPointerException.
        switch (pIntegrityCheckFunction) {
            case F70:
                return IntegrityCheckFunction.F70;
            case F71:
                return IntegrityCheckFunction.F71;
            case None:
                return IntegrityCheckFunction.None;
            default:
                return null;
        }
    }

    private static FsCSMVersion adaptFsCSMVersion(FsCSMVersionDT pFsCSMVersion) {
        // Only the integer version number is copied into the library's FsCSMVersion.
        return new FsCSMVersion(pFsCSMVersion.getFsCSMVersion());
    }

    private static com.torvatec.psdz.security.api.data.MSMVersion adaptMSMVersion(MSMVersion pMSMVersion) {
        // ELEVEN and UNKNOWN map by name; anything else returns null, and a null argument throws a
        // NullPointerException in the switch.
        switch (pMSMVersion) {
            case ELEVEN:
                return com.torvatec.psdz.security.api.data.MSMVersion.ELEVEN;
            case UNKNOWN:
                return com.torvatec.psdz.security.api.data.MSMVersion.UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * The three authentication level getters return fixed constants and never touch the security
     * library.
     */
    @Override
    public AuthenticationLevelEnum getAuthenticationLevelSafety() {
        return AuthenticationLevelEnum.AUTH_LEVEL_SAFTEY;
    }

    @Override
    public AuthenticationLevelEnum getAuthenticationLevelProg() {
        return AuthenticationLevelEnum.AUTH_LEVEL_PROG;
    }

    @Override
    public AuthenticationLevelEnum getAuthenticationLevelCoding() {
        return AuthenticationLevelEnum.AUTH_LEVEL_CODING;
    }

    @Override
    public byte[] getCertificate4fscClassic(byte[] pFsc) {
        // This call has no try block, so a SecLibRuntimeException from the library reaches the
        // caller unchanged.
        return this.mAuSSecurity.getCertificate4fscClassic(pFsc);
    }

    @Override
    public Document decryptVerifyXML(File pCafFile) throws PSdZSecurityException {
        try {
            return this.mXmlSecurity.decryptVerifyXML(pCafFile);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public Document decryptVerifyXML(Document pCafFile) throws PSdZSecurityException {
        try {
            return this.mXmlSecurity.decryptVerifyXML(pCafFile);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public Document decryptXML(Document pCafFile) throws PSdZSecurityException {
        try {
            return this.mXmlSecurity.decryptXML(pCafFile);
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }

    @Override
    public void clearAusSec() {
        // The clear methods log a warning instead of failing when initialisation has not run yet,
        // so they can be called at any time.
        if (this.mAuSSecurity != null) {
            this.mAuSSecurity.clear();
        } else {
            S_LOGGER.warn("no valid AuSSecurity class registered");
        }
    }

    @Override
    public void clearFzgSec() {
        if (this.mFzgSecurity != null) {
            this.mFzgSecurity.clear();
        } else {
            S_LOGGER.warn("no valid FzgSecurity class registered");
        }
    }

    @Override
    public void clearXmlSec() {
        if (this.mXmlSecurity != null) {
            this.mXmlSecurity.clear();
        } else {
            S_LOGGER.warn("no valid CAFSecurity class registered");
        }
    }

    @Override
    public void clearKisSec() {
        if (this.mKisSecurity != null) {
            this.mKisSecurity.clear();
        } else {
            S_LOGGER.warn("no valid KISSecurity class registered");
        }
    }

    @Override
    public boolean verifyVCMData(byte[] pData, byte[] pSignature, SGBMID pBootloaderID) {
        // No exception translation here; library exceptions propagate as they are thrown.
        return this.mFzgSecurity.verifyVCMData(pData, pSignature, pBootloaderID.getID());
    }

    @Override
    public boolean initKisSecurity(File tempSec, File tempSec2) {
        // The root directory is the grandparent of tempSec, e.g. /a/b/c/key.file gives /a/b. All
        // four facades are re-initialised before KIS init, and a path with fewer than two parent
        // levels makes the second getParentFile call run on null.
        initSecurityLibrary(tempSec.getParentFile().getParentFile(), SECLIB_SUB_DIRECTORY);
        return this.mKisSecurity.init(tempSec, tempSec2);
    }

    @Override
    public boolean verifyKIS(File kisFile) {
        try {
            // Only SecLibSecurityException is turned into false; a SecLibRuntimeException or any
            // other exception propagates unchanged.
            return this.mKisSecurity.verifyKIS(kisFile);
        } catch (SecLibSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean unpackAndVerifyKIS(File kisZipFile, File kisWB) {
        // Delegates unpacking and verification to KISSecurity and returns its result, with no
        // exception handling.
        return this.mKisSecurity.unpackAndVerifyKIS(kisZipFile, kisWB);
    }

    @Override
    public String getJavaKeyStorePassword() {
        // Returns whatever FzgSecurity.getJKSPW yields, with no exception translation.
        return this.mFzgSecurity.getJKSPW();
    }

    @Override
    public byte[] getTesterLicenseID() throws PSdZSecurityException {
        try {
            // Same translation of library errors as the other AuSSecurity delegations.
            return this.mAuSSecurity.getTesterlicenseId();
        } catch (SecLibRuntimeException e) {
            PSdZErrorCodes errorCode = mapSecLibToPSdZErrorCode(e);
            throw new PSdZSecurityException(errorCode, e, e.getArgs());
        }
    }
}
