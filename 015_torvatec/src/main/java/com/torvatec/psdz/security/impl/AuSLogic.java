/*
 * Signs diagnostic seed challenges and vehicle coding data with keys read from key files, and
 * every entry point depends on a license validator. init gets and checks the validator, stores a
 * 4-byte tester id, and loads one key parser per authentication level (3 and 4 required, 5
 * optional). Unless the license type is TRANS_KEYS_ONLY, init also loads an NCD key parser. This
 * state is static, so init must run first and its result is shared by every instance. Challenge
 * and coding paths build a byte string (coding by version 1, 2 or 3, sometimes hashed) and sign it
 * through signWithKey, which picks the algorithm from the key's type id and signature scheme.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.data.AbstractNcdCodingParamsForSigning;
import com.torvatec.psdz.security.api.data.CodingVersion;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdCodingSignatureResult;
import com.torvatec.psdz.security.api.data.NcdHashResult;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.parsers.SecFileParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.Precondition;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AuSLogic implements AuSSecurity {
    /**
     * Created in the static initializer at the end of the class, so it exists before any static
     * method runs.
     */
    private static final Logger logger;
    /**
     * Set only by init, and only when the license type is not TRANS_KEYS_ONLY. Every NCD path
     * reaches it through createKey or buildCodingData, which throw while it is still null.
     */
    private static SecFileParser ncdKeyParser;
    /**
     * Maps an authentication level (3, 4, 5) to the parser of that level's key file. It starts as
     * an empty HashMap from the static initializer, and init adds entries to it.
     */
    private static Map authParsers;
    private static LicenseValidator licenseValidator;
    private final int maxAuthLevel = 5;
    /**
     * Per instance, unlike the static parsers. init sets it false when the level 5 file is missing
     * or is rejected, and signChallengeECU then refuses level 5.
     */
    private boolean level5Available = true;
    /**
     * The tester id written at the front of every challenge response. init stores a clone of a
     * 4-byte array; the setter below stores the caller's array as given.
     */
    private static byte[] testerId;

    /**
     * Replaces the shared tester id with the given reference and skips init's 4-byte length check.
     * A different length changes the layout of the concatenated challenge.
     */
    public static void setbLocalTesterID(final byte[] bLocalTesterID) {
        AuSLogic.testerId = bLocalTesterID;
    }

    @Override
    public void clear() {
        AuSLogic.logger.info("Try to clear all A&S instance variables...");
        if (null != AuSLogic.authParsers) {
            AuSLogic.authParsers.clear();
        }
        if (null != AuSLogic.ncdKeyParser) {
            AuSLogic.ncdKeyParser.clear();
        }
        if (null != AuSLogic.licenseValidator) {
            AuSLogic.licenseValidator.clear();
        }
    }

    @Override
    public void init(final File keyRefDir, final File pdxRootDir, final Properties options) {
        // Delegates with the interface's default tester id constant.
        this.init(keyRefDir, pdxRootDir, AuSSecurity.TESTER_ID, options);
    }

    @Override
    public void init(final File keyRefDir, final File pdxRootDir, final byte[] bTesterId, final Properties options) {
        // The validator is stored before the license and tester id checks. A failed check further
        // down still leaves the new validator in the shared field.
        AuSLogic.licenseValidator = LicenseValidatorManager.getLicenseValidator(keyRefDir, pdxRootDir, options);
        if (null == AuSLogic.licenseValidator) {
            throw new SecLibStateException(
                    SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
        }
        if (!AuSLogic.licenseValidator.isLicenseValid()) {
            throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST,
                    this.getClass().getName());
        }
        // A tester id that is null or not exactly 4 bytes skips all loading and falls through to
        // the length exception at the end.
        if (null != bTesterId && bTesterId.length == 4) {
            AuSLogic.testerId = bTesterId.clone();
            File xmlFile = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l3.xml");
            // Missing or rejected files for levels 3 and 4 are not caught here, so their
            // exceptions abort init. Level 5 alone is optional.
            AuSLogic.authParsers.put(3, this.loadParser(xmlFile));
            xmlFile = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l4.xml");
            AuSLogic.authParsers.put(4, this.loadParser(xmlFile));
            try {
                xmlFile = new File(pdxRootDir.getAbsolutePath(), "sec_auth_l5.xml");
                AuSLogic.authParsers.put(5, this.loadParser(xmlFile));
                this.level5Available = true;
            } catch (SecLibArgumentException e) {
                AuSLogic.logger.info(
                        "Authentication file for level 5 not found! Therefore only authentication up to level 4 is possible!");
                this.level5Available = false;
            } catch (SecLibSecurityException e2) {
                AuSLogic.logger.warn(
                        "Authentication file for level 5 isn't valid again given key reference file. Check data consinstency within pdx root directory! Level 5 authentication is deactivated! ");
                this.level5Available = false;
            }
            // With a TRANS_KEYS_ONLY license no NCD parser is loaded. Coding methods then fail in
            // createKey with the internal-error exception.
            if (AuSLogic.licenseValidator.getType() != LicenseType.TRANS_KEYS_ONLY) {
                AuSLogic.ncdKeyParser = this.loadParser(new File(pdxRootDir.getAbsolutePath(), "sec_ncdkeys.xml"));
            }
            return;
        }
        throw new SecLibArgumentException(SecLibErrorCodes.WRONG_TESTER_ID_LENGTH_LENGTH_MUST_BE,
                4);
    }

    @Override
    public int diagnosticID2AuthLevel(final int diagID) {
        // Maps diagnostic ids to authentication levels: 2 and 65 give 3, 67 gives 4, 79 gives 5,
        // and any other id gives -1.
        int ret = -1;
        switch (diagID) {
            case 2:
            case 65:
                ret = 3;
                break;
            case 67:
                ret = 4;
                break;
            case 79:
                ret = 5;
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    @Override
    public byte[] signChallengeECU(final int iAuthLevel, final byte[] bContent, final String strSgbmId,
                                   final byte[] extAuth) {
        byte[] bRet = null;
        byte[] bSignResp = null;
        if (null == AuSLogic.licenseValidator) {
            throw new SecLibStateException(SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST,
                    this.getClass().getName());
        }
        if (!AuSLogic.licenseValidator.isLicenseValid()) {
            throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST);
        }
        if (null == strSgbmId) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
        }
        // The non-short-circuit & evaluates both sides, but the result is the same as with &&.
        // Level 5 is refused only when its file was not loaded.
        if (!this.level5Available & iAuthLevel == 5) {
            throw new SecLibSecurityException(SecLibErrorCodes.SELECTED_AUTHENTICATION_LEVEL_IS_NOTSUPPORTED_AUTHENTICATION_FILE_NOT_IN_PDX_TEMPLATE_ONLY_MAXIMUM_AUTHENTICATION_LEVEL_IS_SUPPORTED,
                    iAuthLevel, 4);
        }
        if (null == bContent || bContent.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.SEED_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_SEED_WITH_BYTE_LENGTH,
                    8);
        }
        if (bContent.length != 8) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.WRONG_LENGTH_OF_SEED_BYTES_LENGTH_OF_SEED_HAS_TO_BE_BYTES,
                    bContent.length, 8);
        }
        if (null == extAuth || extAuth.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.EXTENDED_AUTHENTICATION_VALUE_IS_NULL_OR_LENGTH_IS_ZERO_0_BYTES_PLEASE_SEND_EXTENDED_AUTHENTICATION_WITH_BYTE_LENGTH,
                    4);
        }
        if (extAuth.length != 4) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.WRONG_LENGTH_OF_EXTENDED_AUTHENTICATION_VALUE_BYTES_LENGTH_OF_EXTENDED_AUTHENTICATON_VALUE_MUSTO_BE_BYTES,
                    extAuth.length, 4);
        }
        // Levels that init never loads, such as 1, 2 or 6, end here with a security exception
        // rather than a null parser.
        if (!AuSLogic.authParsers.containsKey(iAuthLevel)) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_DOCUMENT_FOR_AUTHENTICATION_LEVEL,
                    iAuthLevel);
        }
        final SecFileParser pdxParser = (SecFileParser) AuSLogic.authParsers.get(iAuthLevel);
        PdxKey pKey = null;
        try {
            // The parser signals an unknown SGBM id with IllegalArgumentException, which is turned
            // into the library's argument exception naming that id.
            pKey = pdxParser.getPdxKeyData(strSgbmId);
        } catch (IllegalArgumentException e) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NO_ENTRY_IN_AUTHENTICATION_KEY_FILE_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
                    strSgbmId);
        }
        // The key material in pKey is usable only after the validator decrypts it with the session
        // key named by the file's key reference.
        final Key sessionKey = AuSLogic.licenseValidator.routeDecryptKeyWithSessionKey(pKey, pdxParser.getEncKeyRef());
        final ByteArrayOutputStream baosConcat = new ByteArrayOutputStream();
        byte[] bContSign = null;
        try {
            baosConcat.write(AuSLogic.testerId);
            baosConcat.write(extAuth);
            baosConcat.write(bContent);
            bContSign = baosConcat.toByteArray();
            baosConcat.close();
        } catch (IOException e2) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.FAILED_TO_CONCATENATE_TESTER_ID_SSECUSN_SEED_FOR_SEND_KEY,
                    e2);
        }
        if (AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Authentication level: " + iAuthLevel);
        }
        // Challenge signing always passes false as signWithKey's last flag.
        bSignResp = signWithKey(pKey, sessionKey, bContSign, false);
        if (AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Complete builded response for ECU:\t" + BasicUtils.toHexString(bSignResp));
        }
        bRet = bSignResp;
        return bRet;
    }

    @Override
    public byte[] signChallengeECU(final int iAuthLevel, final byte[] bContent, final String strSgbmId) {
        byte[] bRet = null;
        if (null == AuSLogic.licenseValidator) {
            throw new SecLibStateException(SecLibErrorCodes.PLEASE_CALL_INIT_METHOD_OF_FIRST,
                    this.getClass().getName());
        }
        if (!AuSLogic.licenseValidator.isLicenseValid()) {
            throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_PLEASE_AUTHENTICATE_TESTER_FIRST,
                    this.getClass().getName());
        }
        if (null == strSgbmId) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.SGBM_ID_OBJECT_IS_NULL_PLEASE_CALL_THIS_METHOD_WITH_AN_CORRECT_SGBM_ID_OBJECT);
        }
        // The extended authentication value is decoded from the SGBM id string itself. The decoded
        // array must be exactly 4 bytes, or the four-argument overload rejects it.
        final byte[] extAuth = BasicUtils.hex2Bytes(strSgbmId);
        bRet = this.signChallengeECU(iAuthLevel, bContent, strSgbmId, extAuth);
        return bRet;
    }

    @Override
    public NcdSecurityValues signCodingData(final Map ncd, final NcdSecurityParams pNcdSecParams,
                                            final String sgbmId, final boolean setTesterLicId) {
        Precondition.notNull(pNcdSecParams, "pNcdSecParams");
        Precondition.notNull(AuSLogic.licenseValidator, "licVal");
        byte[] bContCoding = null;
        final NcdSecurityValues retVal = new NcdSecurityValues(pNcdSecParams);
        retVal.setTLID(AuSLogic.licenseValidator.getCertSerNo4TD_ID());
        final NcdCoding1ParamsForSigning inputParams = new NcdCoding1ParamsForSigning(ncd, pNcdSecParams, sgbmId,
                setTesterLicId, null, null, null);
        bContCoding = prepareDataforCoding1(inputParams);
        // A null key means the NCD key file has no entry for this id. Signing cannot continue
        // without one, so a security exception naming the file is thrown.
        final PdxKey pKey = createKey(sgbmId);
        if (null == pKey) {
            throw new SecLibSecurityException(SecLibErrorCodes.NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
                    "sec_ncdkeys.xml", sgbmId.toString());
        }
        // setTesterLicId travels on as signWithKey's last parameter, which only the legacy
        // key-type branches forward.
        retVal.setNCDsignature(signNcdData(bContCoding, pKey, sgbmId, setTesterLicId));
        if (retVal.isTLIDused() && AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Stored TL_ID in return value: " + BasicUtils.toHexString(retVal.getTLID()));
        }
        return retVal;
    }

    @Override
    public byte[] getTesterlicenseId() {
        Precondition.notNull(AuSLogic.licenseValidator, "licVal");
        byte[] snBytes = AuSLogic.licenseValidator.getCertSerNo4TD_ID();
        if (snBytes != null && snBytes.length != 5) {
            final byte[] result = { 0, 0, 0, 0, 0 };
            System.arraycopy(snBytes, 0, result, result.length - snBytes.length, snBytes.length);
            snBytes = result;
        }
        return snBytes;
    }

    @Override
    public NcdCodingMultipleOutputResult trySigningMultipleCodingData(final List toHash, final List toSignValidKey,
                                                                      final List toSignInvalidKey) {
        final List toHashResults = new ArrayList();
        final List toSignValidKeyResults = new ArrayList();
        final List failedBTLDs = new ArrayList();
        final NcdCodingMultipleOutputResult hashingResult = processCodingParams(toHash);
        final NcdCodingMultipleOutputResult signValidKeyResult = processCodingParams(toSignValidKey);
        final NcdCodingMultipleOutputResult signInvalidKeyResult = processCodingParams(toSignInvalidKey);
        toHashResults.addAll(hashingResult.getNcdHashResults());
        toHashResults.addAll(signValidKeyResult.getNcdHashResults());
        toHashResults.addAll(signInvalidKeyResult.getNcdHashResults());
        toSignValidKeyResults.addAll(hashingResult.getNcdCodingSignatureResults());
        toSignValidKeyResults.addAll(signValidKeyResult.getNcdCodingSignatureResults());
        toSignValidKeyResults.addAll(signInvalidKeyResult.getNcdCodingSignatureResults());
        failedBTLDs.addAll(hashingResult.getFailedBootloaderIds());
        failedBTLDs.addAll(signValidKeyResult.getFailedBootloaderIds());
        failedBTLDs.addAll(signInvalidKeyResult.getFailedBootloaderIds());
        return new NcdCodingMultipleOutputResult(toHashResults, toSignValidKeyResults, failedBTLDs);
    }

    /**
     * Overload without a struct hash; the seven-argument form receives null for it.
     */
    public static NcdHashResult hashNcd(final byte[] ncdData, final String btld, final String hashingAlgo,
                                        final byte[] cafID, final byte[] CPS, final byte[] originalCafID) {
        return hashNcd(ncdData, btld, hashingAlgo, cafID, CPS, originalCafID, null);
    }

    public static NcdHashResult hashNcd(final byte[] ncdData, final String btld, final String hashingAlgo,
                                        final byte[] cafID, final byte[] CPS, final byte[] originalCafID, final byte[] structHash) {
        final byte[] hashResult = BasicCrypto.hash(ncdData, hashingAlgo);
        return new NcdHashResult(hashResult, btld, cafID, CPS, originalCafID, structHash);
    }

    public static NcdCodingSignatureResult signNcd(final byte[] data, final String btld, final PdxKey pKey,
                                                   final boolean littleEndian, final byte[] cafID, final byte[] CPS) {
        return signNcd(data, btld, pKey, littleEndian, cafID, CPS, null);
    }

    public static NcdCodingSignatureResult signNcd(final byte[] data, final String btld, final PdxKey pKey,
                                                   final boolean littleEndian, final byte[] cafID, final byte[] CPS, final byte[] structHash) {
        byte[] retVal = null;
        final Key sessionKey = AuSLogic.licenseValidator.routeDecryptKeyWithSessionKey(pKey,
                AuSLogic.ncdKeyParser.getEncKeyRef());
        AuSLogic.logger.debug("Using BTLD SGBM-No " + btld);
        retVal = signWithKey(pKey, sessionKey, data, littleEndian);
        if (AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Complete builded response for ECU: " + BasicUtils.toHexString(retVal));
        }
        return new NcdCodingSignatureResult(retVal, pKey.getDigestAlgorithm(), pKey.getSignatureScheme(), btld, cafID,
                CPS, structHash);
    }

    /**
     * A null list gives an empty result rather than an exception. Each element must be an
     * AbstractNcdCodingParamsForSigning, or the cast throws ClassCastException.
     */
    public static NcdCodingMultipleOutputResult processCodingParams(final List codingParams) {
        final List hashResults = new ArrayList();
        final List signatureResults = new ArrayList();
        final List failedBTLDs = new ArrayList();
        if (null == codingParams) {
            return new NcdCodingMultipleOutputResult(hashResults, signatureResults, failedBTLDs);
        }
        for (final Object obj : codingParams) {
            final AbstractNcdCodingParamsForSigning currentParams = (AbstractNcdCodingParamsForSigning) obj;
            final PdxKey currentKey = createKey(currentParams.getBootloaderId());
            // A bootloader id with no key entry is recorded as failed and the loop continues with
            // the next element.
            if (null == currentKey) {
                failedBTLDs.add(currentParams.getBootloaderId());
            } else {
                // alreadyHashed is false here, so version 2 and 3 data are not hashed by
                // buildCodingData. The hashing for signing follows below, and the hash-only branch
                // hashes the raw bytes itself.
                final byte[] bContCoding = prepareDataforCoding(currentParams, currentKey, false);
                final SignatureKeyStatus keyStatus = readKeyStatus(currentKey);
                if (SignatureKeyStatus.VALID.equals(keyStatus)) {
                    byte[] dataForSignature = bContCoding;
                    // For versions 2 and 3 the signed input is hash(prepared data) followed by
                    // CPS. For example, a 32-byte digest and 4-byte CPS give 36 bytes to sign.
                    // Version 1 data is signed unhashed.
                    if (CodingVersion.CODINGVERSION2.equals(currentParams.getCodingVersion())
                            || CodingVersion.CODINGVERSION3.equals(currentParams.getCodingVersion())) {
                        dataForSignature = BasicUtils.concatenateByteArrays(
                                BasicCrypto.hash(dataForSignature, currentKey.getDigestAlgorithm()),
                                currentParams.getCps());
                    }
                    NcdCodingSignatureResult current;
                    if (CodingVersion.CODINGVERSION3.equals(currentParams.getCodingVersion())) {
                        final NcdCoding3ParamsForSigning castParams = (NcdCoding3ParamsForSigning) currentParams;
                        current = signNcd(dataForSignature, castParams.getBootloaderId(), currentKey,
                                castParams.isByteOrderLittleEndian(), castParams.getCafId(), castParams.getCps(),
                                castParams.getStructHash());
                    } else {
                        current = signNcd(dataForSignature, currentParams.getBootloaderId(), currentKey,
                                currentParams.isByteOrderLittleEndian(), currentParams.getCafId(),
                                currentParams.getCps());
                    }
                    signatureResults.add(current);
                } else {
                    NcdHashResult hashResult;
                    if (CodingVersion.CODINGVERSION3.equals(currentParams.getCodingVersion())) {
                        final NcdCoding3ParamsForSigning castParams2 = (NcdCoding3ParamsForSigning) currentParams;
                        hashResult = hashNcd(bContCoding, castParams2.getBootloaderId(), currentKey.getDigestAlgorithm(),
                                castParams2.getCafId(), castParams2.getCps(), castParams2.getOriginalCafID(),
                                castParams2.getStructHash());
                    } else {
                        hashResult = hashNcd(bContCoding, currentParams.getBootloaderId(),
                                currentKey.getDigestAlgorithm(), currentParams.getCafId(), currentParams.getCps(),
                                currentParams.getOriginalCafID());
                    }
                    hashResults.add(hashResult);
                }
            }
        }
        return new NcdCodingMultipleOutputResult(hashResults, signatureResults, failedBTLDs);
    }

    @Override
    public SignatureKeyStatus readKeyStatus(final String btld) {
        // An id missing from the NCD key file yields a null key and so NOT_EXISTING. createKey
        // still throws when the NCD parser was never loaded.
        return readKeyStatus(createKey(btld));
    }

    public static SignatureKeyStatus readKeyStatus(final PdxKey aKey) {
        if (null == aKey) {
            return SignatureKeyStatus.NOT_EXISTING;
        }
        // VALID needs both hex key data and BTLD SGBM number to be non-null and non-empty; a key
        // missing either is EMPTY.
        if (null != aKey.getHexKeyData() && !aKey.getHexKeyData().isEmpty() && null != aKey.getBtldSgbmNo()
                && !aKey.getBtldSgbmNo().isEmpty()) {
            return SignatureKeyStatus.VALID;
        }
        return SignatureKeyStatus.EMPTY;
    }

    /**
     * Returns null for an id the NCD parser rejects with IllegalArgumentException. It throws only
     * when no NCD parser was loaded, so callers must handle both outcomes.
     */
    public static PdxKey createKey(final String sgbmId) {
        if (null == AuSLogic.ncdKeyParser) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM,
                    "sec_ncdkeys.xml");
        }
        // The new PdxKey is overwritten by the parser's result on success, and discarded by the
        // null return on failure.
        PdxKey pKey = new PdxKey();
        try {
            pKey = AuSLogic.ncdKeyParser.getPdxKeyData(sgbmId);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return pKey;
    }

    @Override
    public byte[] hashSingleNcd(final AbstractNcdCodingParamsForSigning codingParams) {
        // Unlike the signing paths, an unknown bootloader id is not an error here.
        PdxKey key = createKey(codingParams.getBootloaderId());
        if (null == key) {
            // Falls back to a fresh PdxKey, so both preparation and hashing use that object's
            // default digest algorithm.
            key = new PdxKey();
        }
        // Passing false leaves version 2 and 3 data unhashed before this single hash, so the
        // result is hash(data [+ structHash] + cafId) or, for version 1, hash of the concatenated
        // blocks.
        final byte[] data = prepareDataforCoding(codingParams, key, false);
        return BasicCrypto.hash(data, key.getDigestAlgorithm());
    }

    @Override
    public boolean isHashAlgorithmKnown(final String btld) {
        final PdxKey key = createKey(btld);
        if (null == key) {
            return false;
        }
        // Known means a key entry exists and its digest algorithm name is non-empty.
        return null != key.getDigestAlgorithm() && key.getDigestAlgorithm().length() > 0;
    }

    public static byte[] prepareDataforCoding(final AbstractNcdCodingParamsForSigning codingParams,
                                              final PdxKey pKey, final boolean alreadyHashed) {
        byte[] result = null;
        switch (codingParams.getCodingVersion()) {
            case CODINGVERSION1: {
                result = prepareDataforCoding1((NcdCoding1ParamsForSigning) codingParams);
                break;
            }
            case CODINGVERSION2: {
                result = prepareDataForCoding2((NcdCoding2ParamsForSigning) codingParams, pKey, alreadyHashed);
                break;
            }
            case CODINGVERSION3: {
                result = prepareDataForCoding3((NcdCoding3ParamsForSigning) codingParams, pKey, alreadyHashed);
                break;
            }
            default: {
                result = null;
                break;
            }
        }
        return result;
    }

    /**
     * Concatenates all NCD block contents except the signature block, in the iteration order of
     * the map's entry set. Keys must be Integer. When the TLID is used, the block at the TLID
     * address is overwritten in the caller's map before concatenation.
     */
    public static byte[] prepareDataforCoding1(final NcdCoding1ParamsForSigning inputParams) {
        byte[] bRet = null;
        if (null == inputParams) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        final Map ncd = inputParams.getData();
        final NcdSecurityParams pNCDParams = inputParams.getNcdSecParams();
        if (null == ncd || ncd.size() == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        final NcdSecurityValues retVal = new NcdSecurityValues(pNCDParams);
        // A temporary NcdSecurityValues holds the license id, which is written into the caller's
        // map as that block's content.
        if (pNCDParams.isTLIDused()) {
            retVal.setTLID(AuSLogic.licenseValidator.getCertSerNo4TD_ID());
            for (final Map.Entry codingEntry : (Set<Map.Entry>) ncd.entrySet()) {
                if ((int) codingEntry.getKey() == pNCDParams.getTLIDblockAddr()) {
                    codingEntry.setValue(retVal.getTLID());
                }
            }
        }
        if (retVal.isTLIDused() && AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Stored TL_ID in return value: " + BasicUtils.toHexString(retVal.getTLID()));
        }
        ByteArrayOutputStream baosConcat = null;
        byte[] bContCoding = null;
        byte[] bContToSign = null;
        try {
            baosConcat = new ByteArrayOutputStream();
            for (final Map.Entry codingEntry2 : (Set<Map.Entry>) ncd.entrySet()) {
                final Integer blockAddress = (Integer) codingEntry2.getKey();
                final byte[] currentContent = (byte[]) codingEntry2.getValue();
                // This exception is thrown inside the try, so the catch below rewraps it into the
                // failed-to-concatenate argument exception.
                if (null == currentContent) {
                    throw new SecLibArgumentException(
                            SecLibErrorCodes.INVALID_CONTENT_IN_NCD_ARRAY_PLEASE_SEND_A_NCD_ARRAY_WITH_NOT_NULL_CONTENT);
                }
                // The signature block is left out, because it cannot be part of the data it signs.
                if (blockAddress == pNCDParams.getSignatureBlockAddr()) {
                    continue;
                }
                // ByteArrayOutputStream.write(byte[]) is declared with IOException, which is one
                // reason the loop sits inside the try.
                baosConcat.write(Arrays.copyOf(currentContent, currentContent.length));
            }
            bContCoding = baosConcat.toByteArray();
            bContToSign = bContCoding;
            bRet = bContToSign;
        } catch (Exception e) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.FAILED_TO_CONCATENATE_NCD_ENTRIES_FOR_SIGNING, e);
        } finally {
            // Closing a ByteArrayOutputStream has no effect on its data, and errors from flush or
            // close are ignored, since bRet is already set by then.
            try {
                if (null != baosConcat) {
                    baosConcat.flush();
                    baosConcat.close();
                }
            } catch (IOException e2) {
            }
        }
        return bRet;
    }

    public static byte[] prepareDataForCoding2(final NcdCoding2ParamsForSigning codingParams2, final PdxKey pKey,
                                               final boolean alreadyHashed) {
        return buildCodingData(codingParams2, pKey, alreadyHashed);
    }

    public static byte[] prepareDataForCoding3(final NcdCoding3ParamsForSigning codingParams3, final PdxKey pKey,
                                               final boolean alreadyHashed) {
        return buildCodingData(codingParams3, pKey, alreadyHashed);
    }

    private static byte[] buildCodingData(final AbstractNcdCodingParamsForSigning codingParams, final PdxKey pKey,
                                          final boolean alreadyHashed) {
        byte[] bRet = null;
        final CodingVersion version = codingParams.getCodingVersion();
        byte[] data = null;
        byte[] cafId = null;
        byte[] CPS = null;
        // Starts as an empty array so version 2 never hits the version 3 structHash check.
        byte[] structHash = new byte[0];
        if (version.equals(CodingVersion.CODINGVERSION2)) {
            final NcdCoding2ParamsForSigning pCodingParams2 = (NcdCoding2ParamsForSigning) codingParams;
            data = pCodingParams2.getUserData();
            cafId = pCodingParams2.getCafId();
            CPS = pCodingParams2.getCps();
        } else if (version.equals(CodingVersion.CODINGVERSION3)) {
            final NcdCoding3ParamsForSigning pCodingParams3 = (NcdCoding3ParamsForSigning) codingParams;
            data = pCodingParams3.getUserData();
            cafId = pCodingParams3.getCafId();
            CPS = pCodingParams3.getCps();
            structHash = pCodingParams3.getStructHash();
        } else {
            throw new SecLibArgumentException(SecLibErrorCodes.ERROR_DURING_SIGN_PROCESS);
        }
        if (null == data || data.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        // CPS is required for both versions even when alreadyHashed is false and CPS is not part
        // of the result.
        if (null == CPS || CPS.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        if (null == cafId || cafId.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        // The NCD parser is checked here even though this method does not use it. Without the
        // parser, later signing with pKey could not decrypt the key.
        if (null == AuSLogic.ncdKeyParser) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.INTERNAL_ERROR_COULDN_T_GET_NCD_SIGN_KEY_ENCRYPTED_FROM,
                    "sec_ncdkeys.xml");
        }
        if (CodingVersion.CODINGVERSION3.equals(version) && (null == structHash || structHash.length == 0)) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_NCDENTRY_OBJECT_NOTHING_TO_SIGN_PLEASE_SEND_A_VALID_NCD_ARRAY);
        }
        byte[] preparedData = data;
        if (CodingVersion.CODINGVERSION3.equals(version)) {
            preparedData = BasicUtils.concatenateByteArrays(data, structHash);
        }
        preparedData = BasicUtils.concatenateByteArrays(preparedData, cafId);
        if (alreadyHashed) {
            // pKey must be non-null here. signCodingParams, the caller that passes true, checks it
            // beforehand.
            preparedData = BasicUtils.concatenateByteArrays(BasicCrypto.hash(preparedData, pKey.getDigestAlgorithm()),
                    CPS);
        }
        bRet = preparedData;
        return bRet;
    }

    @Override
    public byte[] signCoding2Data(final NcdCoding2ParamsForSigning codingParams) {
        byte[] bRet = null;
        Precondition.notNull(codingParams, "pSecurtiyParams");
        Precondition.notNull(AuSLogic.licenseValidator, "licVal");
        bRet = signCodingParams(codingParams);
        return bRet;
    }

    @Override
    public byte[] signCoding3Data(final NcdCoding3ParamsForSigning codingParams) {
        byte[] bRet = null;
        Precondition.notNull(codingParams, "pSecurtiyParams");
        Precondition.notNull(AuSLogic.licenseValidator, "licVal");
        bRet = signCodingParams(codingParams);
        return bRet;
    }

    /**
     * Looks up the key for the bootloader id, decrypts it, builds the hashed input (hash + CPS)
     * and signs it. The session key is decrypted before the data is built, so a decryption failure
     * stops the call before any preparation work.
     */
    private static byte[] signCodingParams(final AbstractNcdCodingParamsForSigning codingParams) {
        byte[] bRet = null;
        Precondition.notNull(codingParams, "pSecurtiyParams");
        Precondition.notNull(AuSLogic.licenseValidator, "licVal");
        byte[] bContCoding = null;
        final PdxKey pKey = createKey(codingParams.getBootloaderId());
        if (null == pKey) {
            throw new SecLibSecurityException(SecLibErrorCodes.NO_ENTRY_IN_IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID,
                    "sec_ncdkeys.xml", codingParams.getBootloaderId());
        }
        final Key sessionKey = AuSLogic.licenseValidator.routeDecryptKeyWithSessionKey(pKey,
                AuSLogic.ncdKeyParser.getEncKeyRef());
        AuSLogic.logger.debug("Using BTLD SGBM-No " + codingParams.getBootloaderId());
        bContCoding = buildCodingData(codingParams, pKey, true);
        bRet = signWithKey(pKey, sessionKey, bContCoding, false);
        if (AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Complete builded response for ECU: " + BasicUtils.toHexString(bRet));
        }
        return bRet;
    }

    private SecFileParser loadParser(final File file) {
        // Parsers are loaded only after the license is confirmed, so these checks repeat init's
        // conditions for any other caller.
        if (null == AuSLogic.licenseValidator) {
            throw new SecLibStateException(
                    SecLibErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF_FIRST,
                    this.getClass().getName());
        }
        if (!AuSLogic.licenseValidator.isLicenseValid()) {
            throw new SecLibStateException(
                    SecLibErrorCodes.INVALID_CALL_FOR_READ_AUTH_KEY_LIST_PLEASE_AUTHENTICATE_TESTER_FIRST);
        }
        final SecFileParser pdxParser = new SecFileParser(file);
        final String encKeyRef = pdxParser.getEncKeyRef();
        // A file whose session key reference the validator cannot resolve is rejected with a
        // security exception. For level 5, init treats that as "level 5 unavailable".
        if (!AuSLogic.licenseValidator.isSessionKeyRefValid(encKeyRef)) {
            throw new SecLibSecurityException(
                    SecLibErrorCodes.UNSOLVED_ENC_KEY_REF_GIVEN_IN_AUTHENTICATION_KEY_FILE,
                    encKeyRef);
        }
        return pdxParser;
    }

    private static byte[] signNcdData(final byte[] bContCoding, final PdxKey pKey, final String sgbmId,
                                      final boolean setTesterLicId) {
        byte[] retVal = null;
        final Key sessionKey = AuSLogic.licenseValidator.routeDecryptKeyWithSessionKey(pKey,
                AuSLogic.ncdKeyParser.getEncKeyRef());
        AuSLogic.logger.debug("Using BTLD SGBM-No " + sgbmId);
        retVal = signWithKey(pKey, sessionKey, bContCoding, setTesterLicId);
        if (AuSLogic.logger.isDebugEnabled()) {
            AuSLogic.logger.debug("Complete builded response for ECU: " + BasicUtils.toHexString(retVal));
        }
        return retVal;
    }

    private static byte[] signWithKey(final PdxKey pKey, final Key sessionKey, final byte[] content,
                                      final boolean setTesterLicId) {
        byte[] retVal = null;
        final String signatureScheme = pKey.getSignatureScheme();
        final int keyType = pKey.getKeyTypeId();
        // Built once up front so every rejecting branch throws the same exception, with the key
        // type and scheme filled in.
        final SecLibArgumentException argExc = new SecLibArgumentException(
                SecLibErrorCodes.INVALID_KEY_ID_AND_OR_SIGNATURE_SCHEME_, keyType,
                signatureScheme);
        switch (keyType) {
            case 3:
            case 20:
            case 21:
            case 22: {
                if (null == signatureScheme || signatureScheme.equalsIgnoreCase("BMWSigVerify")) {
                    retVal = BasicCrypto.signOldKeyIds(pKey, sessionKey, content, setTesterLicId);
                    break;
                }
                throw argExc;
            }
            case 23: {
                if (null == signatureScheme || signatureScheme.equalsIgnoreCase("BMWSigVerify")) {
                    retVal = BasicCrypto.signOldKeyIds(pKey, sessionKey, content, setTesterLicId);
                    break;
                }
                // signatureScheme is known non-null here, because a null scheme already took the
                // legacy branch above.
                if (!signatureScheme.equalsIgnoreCase("RSASSA-PSS")) {
                    throw argExc;
                }
                retVal = BasicCrypto.signRsassaPssData(sessionKey, pKey.getDigestAlgorithm(), content);
                break;
            }
            case 24:
            case 25: {
                // Calling equalsIgnoreCase on the literal makes a null scheme simply fail the
                // match and fall through to argExc.
                if ("RSASSA-PSS".equalsIgnoreCase(signatureScheme)) {
                    retVal = BasicCrypto.signRsassaPssData(sessionKey, pKey.getDigestAlgorithm(), content);
                    break;
                }
                throw argExc;
            }
            case 40:
            case 41:
            case 42: {
                if ("ECDSA".equalsIgnoreCase(signatureScheme)) {
                    retVal = BasicCrypto.signEcdsaData(sessionKey, pKey.getDigestAlgorithm(), content);
                    break;
                }
                throw argExc;
            }
            case 50:
            case 51: {
                if ("EdDSA".equalsIgnoreCase(signatureScheme)) {
                    // The EdDSA signer also receives the key type id, unlike the other signers.
                    retVal = BasicCrypto.signEdDSAData(sessionKey, pKey.getDigestAlgorithm(), content, keyType);
                    break;
                }
                throw argExc;
            }
            default: {
                throw argExc;
            }
        }
        return retVal;
    }

    /**
     * Returns the shared validator, which is null until init has run.
     */
    public static LicenseValidator getLicVal() {
        return AuSLogic.licenseValidator;
    }

    /**
     * Returns the shared array itself, so changes made by callers affect later challenge
     * responses.
     */
    public static byte[] getBLocalTesterID() {
        return AuSLogic.testerId;
    }

    static {
        // Runs once when the class loads. testerId and ncdKeyParser keep their default null until
        // set.
        logger = LoggerFactory.create();
        AuSLogic.authParsers = new HashMap();
        AuSLogic.licenseValidator = null;
    }
}
