package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.parsers.SecFileParser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class FzgSCrypto implements FzgSecurity {

    /**
     * Both fields are static, so every FzgSCrypto instance shares one validator and one transport
     * key list. An init on any instance replaces them for all instances.
     */
    private static TesterLicenseValidator licenseValidator = null;
    private static SecFileParser transportKeyParser = null;
    private static final Logger log = LoggerFactory.create();

    private SecFileParser readTransportKeys(final File transportkeyFile) {
        SecFileParser keys = null;
        if (licenseValidator == null)
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_READ_TRANS_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST,
                    new Object[] { this.getClass().getName() });
        // Verify certificates and check if all needed keys are valid and given
        if (!licenseValidator.isValid())
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_READING_TRANSPORT_KEYS_NO_VALID_LICENSE_GIVEN);
        // Read in transport key list and check if reference to used session key
        // can be solved
        keys = new SecFileParser(transportkeyFile);
        // The transport key file must name a session key the validator knows. Otherwise no
        // transport key in it could be decrypted later.
        if (!licenseValidator.hasSessionKeyReference(keys.getEncKeyRef()))
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.UNSOLVED_ENC_KEY_REF_GIVEN_IN_TRANSPORT_KEY_FILES);
        return keys;
    }

    /**
     * Clear all variables for this object. Clear does not invalidate
     * functionality, it just ensures that keys and license will be removed.
     *
     * @see FzgSecurity#clear()
     */
    @Override
    public void clear() {
        log.info("Try to clear all FzgSec instance variables...");
        // The fields are cleared but not set to null. Later calls therefore pass the "call init
        // first" checks and are stopped only by isValid.
        if (transportKeyParser != null)
            transportKeyParser.clear();
        if (licenseValidator != null)
            licenseValidator.reset();
    }

    /**
     * Init data for getting digital signatures for a given license, a public
     * certificate and a private key.
     *
     * @param publicCertsDir      the directory which holds the necessary X509
     *                            certificates
     * @param privateKeyStoreDir  the directory where all keystore files are
     *                            located
     * @throws PSdZStateException  method can not be invoked for given object
     *                                status, status of object has to be
     *                                prepared first
     * @throws PSdZSecurityException basic type for exceptions threw by this
     *                                implemented interface
     */
    @Override
    public void init(File publicCertsDir, File privateKeyStoreDir) {

        // The validator is stored before it is checked. A failed init therefore still replaces the
        // shared validator, while transportKeyParser keeps whatever an earlier init left in it.
        licenseValidator = TesterLicenseValidator.getInstance(publicCertsDir,
                privateKeyStoreDir);
        if (licenseValidator == null) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
        }
        if (!licenseValidator.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
        }
        // The transport key list always has the fixed name sec_transkeys.xml inside the private
        // key store directory.
        transportKeyParser = readTransportKeys(new File(
                privateKeyStoreDir, "sec_transkeys.xml"));
    }

    /**
     * Sign the challenge of the MSM. <br>
     * This is to verify the identity of a tester. The response consists of
     * the signed challenge followed by the encoded tester certificate.
     *
     * @see FzgSecurity#signChallengeMSM(byte[])
     * @param data the MSM seed
     */
    @Override
    public byte[] signChallengeMSM(final byte[] data) {
        // gen. re-used Variables
        byte[] privCertData = null;
        byte[] privPubData = null;
        Certificate cert = null;
        byte[] response = null;

        // Prepare response byte-stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_PARAMETER_SEED_GET_FIRST_SEED_FROM_MSM);
        }
        // The seed must be exactly 20 bytes. A null or empty seed is caught first and reported
        // with its own error code.
        if (data.length != 20)
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_PARAMETER_SEED_INVALID_LENGTH_OF_MSM_SEED__,
                    new Object[] { Integer.valueOf(data.length) });
        // init must have succeeded before this call, since licenseValidator is used here without a
        // null check.
        if (!licenseValidator.isValid())
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_SIGNING_MSM_CHALLENGE_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
        // Now sign challenge from MSM with RSA key
        cert = licenseValidator.getTesterCertificate();
        try {
            if (cert != null) {
                privCertData = licenseValidator
                        .signData(20,
                                data,
                                "SHA1");
                privPubData = cert.getEncoded();
                // Build response
                baos.write(privCertData);
                baos.write(privPubData);
                // The bytes are taken before close. Closing a ByteArrayOutputStream has no effect
                // on data already copied out.
                response = baos.toByteArray();
                baos.flush();
                baos.close();
            } else {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.LICENSE_KEY_IS_NOT_INITIALISED_OR_NOT_VALID);
            }
        } catch (IOException ioe) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ERROR_BUILDING_RESPONSE_FOR_MSM, ioe);
        } catch (CertificateEncodingException cee) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ERROR_ENCODING_TESTER_LICENSE_CERTIFICATE, cee);
        }
        return response;
    }

    /**
     * Sign the VCM diagnosis data packet for VCM update. <br>
     * The transport key for the given bootloader id is taken from the
     * transport key list and used for signing.
     *
     * @see FzgSecurity#signVCMData(byte[], SGBMID)
     */
    @Override
    public byte[] signVCMData(final byte[] data, final SGBMID btldId) {
        byte[] tKey = null;
        PdxKey tlsDataElement = null;
        Key tkeyPlainValue = null;
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_DATA_TO_BE_SIGNED_PLEASE_SEND_VCM_DATA_TO_BE_SIGNED);
        }
        if (licenseValidator == null)
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_SIGN_VCMDATA_PLEASE_CALL_INIT_METHOD_OF__FIRST,
                    new Object[] { this.getClass().getName() });
        if (!licenseValidator.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_SIGNING_VCM_DATA_PLEASE_INITIALIZE_THIS_OBJECT_FIRST);
        }
        if (transportKeyParser == null) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INTERNAL_ERROR_COULDN_T_NOT_GET_TRANSPORT_KEY_LIST__IS_PATH_TO_PDX_DATA_CORRECT,
                    new Object[] { "sec_transkeys.xml" });
        }
        try {
            // Only an IllegalArgumentException from the lookup is turned into the "no entry for
            // bootloader" error.
            tlsDataElement = transportKeyParser.getPdxKeyData(btldId);
        } catch (IllegalArgumentException iae) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_ENTRY_IN_TRANSPORT_KEY_FILE__IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__,
                    new Object[] { "sec_transkeys.xml", btldId.toString() });
        }
        // Decrypt plain transport key with valid license key
        tkeyPlainValue = licenseValidator.decryptWithSessionKey(tlsDataElement,
                transportKeyParser.getEncKeyRef());
        // The signature is an RFC 2104 HMAC over the data, keyed with the decrypted transport key
        // of the bootloader and using SHA1. The same inputs always give the same bytes, which
        // verifyVCMData relies on.
        tKey = BasicCrypto.signDataRFC2104(
                tlsDataElement.getKeyTypeId(), tkeyPlainValue, data,
                "SHA1");
        return tKey;
    }

    /**
     * This method produces a response as byte stream.
     * <p>
     * Plain TSL structure ::= [0x00 | version byte (MSM version ELEVEN only)] |
     * number of entries (1 Byte) | data of all ECU list entries.
     * <p>
     * Response structure = encrypted AES key | IV | encrypted TSL
     *
     * @see FzgSecurity#updateTransportKeyList(MSMVersion, byte[], List)
     * @param msmVersion the version of the MSM
     * @param publicCertificate the MSM certificate
     * @param ecuListEntries the CSM entries to be updated
     */
    @Override
    public byte[] updateTransportKeyList(final MSMVersion msmVersion,
            final byte[] publicCertificate, final List ecuListEntries) {
        // preparation
        byte[] tslPlain = null;
        byte[] tslPacket = null;
        PdxKey tlsDataElement = null;
        byte[] tKeyEnc = null;
        Key tkey = null;
        X509Certificate cert = null;
        ByteArrayOutputStream responseByteArray = new ByteArrayOutputStream();

        if (licenseValidator == null) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CALL_INIT_METHOD_OF__FIRST,
                    new Object[] { this.getClass().getName() });
        }
        if (!licenseValidator.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_UPDATE_TRANSPORT_KEY_LIST_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
        }
        if (publicCertificate == null || publicCertificate.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.GIVEN_CERTIFICATE_IS_NULL_OR_CONTAIN_NO_DATA);
        }
        if (ecuListEntries == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.LIST_OF_ECU_ELEMENTS_IS_NULL_PLEASE_GENERATE_ECULIST_TO_BE_UPDATED_FIRST);
        }
        if (ecuListEntries.size() > 255) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ECU_LIST_HAS_TO_MANY_ENTRIES_MAX_ENTRIES_ARE__YOUR_ECU_LIST_HAS__ENTRIES,
                    new Object[] { Integer.valueOf(255),
                            Integer.valueOf(ecuListEntries.size()) });
        }
        // check validity of MSM certificate
        if (verifyCertificate(publicCertificate)) {
            cert = BasicCrypto.createX509cert(publicCertificate);
        } else {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.MSM_CERTIFICATE_IS_NOT_VALID_PLEASE_CHECK_IF_YOU_HAVE_CHOOSEN_THE_CORRECT_CERTIFICATE_OR_IF_IS_REALLY_VALID);
        }
        if (transportKeyParser == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INTERNAL_ERROR_COULDN_T_GET_TRANSPORT_KEYS);
        }
        if (log.isEnabledFor(Level.DEBUG))
            log.debug("Start parsing CSM objects to retrive transport keys. Amount of CSM ecus: "
                    + (byte) ecuListEntries.size());
        // Get all btldIds and write the transport key entry of every ECU
        for (int i = 0; i < ecuListEntries.size(); i++) {
            // Every entry must be an FsCSM. Any other element type fails with a
            // ClassCastException, and all entries before it are discarded.
            final FsCSM csmRequested = (FsCSM) ecuListEntries.get(i);
            final SGBMID _btldId = csmRequested.getBtldSgbmID();
            try {
                tlsDataElement = transportKeyParser.getPdxKeyData(_btldId);
            } catch (IllegalArgumentException iae) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.NO_ENTRY_IN__IS_VALID_FOR_GIVEN_BOOTLOADER_ID_ID__,
                        new Object[] { "sec_transkeys.xml", _btldId
                                .toString() });
            }
            // Decrypt the transport key of this entry with the session key
            tkey = licenseValidator.decryptWithSessionKey(tlsDataElement,
                    transportKeyParser.getEncKeyRef());
            // Each decrypted transport key is checked against the length its key type requires
            // before it is written into the TSL. A single wrong key aborts the whole list.
            if (!BasicCrypto.checkKeyLength(
                    tlsDataElement.getKeyTypeId(), tkey.getEncoded())) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.WRONG_KEY_LENGTH_FOR_TRANSPORT_KEY);
            }
            try {
                responseByteArray
                .write(csmRequested.getBytes4TSL(msmVersion,
                        tkey.getEncoded()));
            } catch (IOException e) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.COULD_NOT_BUILD_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_TO_SIGN,
                        e);
            }
        }// response packet has been filled
        // The entry bytes must be copied out before reset(), because the same buffer is reused to
        // build the header in front of them.
        tslPlain = responseByteArray.toByteArray();
        log.info("##### Retrived a request to build a TSL for MSM LH version: "
                + msmVersion);
        // Prefix the entries with the optional version header and the number
        // of entries
        try {
            responseByteArray.reset();
            // Only MSM version ELEVEN gets the two-byte header 0x00 followed by the version byte.
            // For ELEVEN with 3 entries the plain TSL starts 00, version byte, 03. Any other
            // version starts directly with the count byte.
            if (msmVersion.equals(MSMVersion.ELEVEN)) {
                responseByteArray.write(0x0);
                responseByteArray.write(msmVersion.getVersionAsByte());
            }
            // The entry count is written as one unsigned byte, which is why more than 255 entries
            // are rejected above. For example, 255 entries give 0xFF, while 256 would wrap to
            // 0x00. An empty list is accepted and yields a count byte of 0 with no entry data.
            responseByteArray.write((byte) ecuListEntries.size());
            responseByteArray.write(tslPlain);
        } catch (IOException ioe) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.COULD_NOT_ADD_KEY_ENTRIES_TO_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM,
                    ioe);
        }
        // Encrypt the transport key list with a freshly generated AES key
        byte[] secretKeyEnc;
        SecretKey skey;
        IvParameterSpec iv;
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            skey = kgen.generateKey();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // No IV is passed in, so the cipher creates one during init. It has to be read after
            // init and sent along, or the receiver cannot decrypt. A new AES key and IV are
            // generated on every call.
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            // IV value needed for decryption - is generated
            iv = new IvParameterSpec(cipher.getIV());
            // PKCS5 padding rounds the plain TSL up to a multiple of the 16-byte AES block. For
            // example, 35 plain bytes encrypt to 48 bytes.
            tKeyEnc = cipher.doFinal(responseByteArray.toByteArray());
        } catch (Exception e) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.SIGNING_OF_DIAGNOSE_ADDRESS_TRANSPORT_KEY_BYTE_STREAM_FAILED,
                    e);
        }
        // encrypt secret key with MSM certificate
        try {
            // Encrypt now the symmetric AES key with the public key of the
            // given X509 certificate.
            secretKeyEnc = BasicCrypto.encryptWithLicense(
                    skey.getEncoded(), cert.getPublicKey());
            // The packet is the encrypted AES key, then the 16-byte IV, then the encrypted TSL,
            // written with no length fields or separators. Changing this order breaks the layout
            // the MSM receives.
            responseByteArray.reset();
            // Write now response value
            // encSymmetric key | iv | encTSL
            responseByteArray.write(secretKeyEnc);
            responseByteArray.write(iv.getIV());
            responseByteArray.write(tKeyEnc);
            tslPacket = responseByteArray.toByteArray();
            // At debug level the whole encrypted packet, including the wrapped AES key, is logged
            // as hex.
            if (log.isEnabledFor(Level.DEBUG))
                log.debug("Context of enc TSLK and TSL: "
                        + BasicUtils.toHexString(tslPacket));
        } catch (IOException ioWriterException) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.BUILDING_RESPONSE_BYTE_STREAM_FAILD,
                    ioWriterException);
        } finally {
            // Only the local stream reference is released here. The returned packet is a separate
            // copy made by toByteArray.
            if (responseByteArray != null)
                try {
                    responseByteArray.flush();
                    responseByteArray.close();
                    responseByteArray = null;
                } catch (IOException e) {
                    responseByteArray = null;
                }
        }
        return tslPacket;
    }

    /**
     * This method checks the given MSM certificate against the CA and root
     * certificates of the tester license.
     *
     * @see FzgSecurity#verifyCertificate(byte[])
     */
    @Override
    public boolean verifyCertificate(final byte[] publicCert) {

        // The chain is built with the MSM certificate first, then the CA certificate, then the
        // root certificate of the tester license.
        final X509Certificate msmX509Cert[] = new X509Certificate[3];
        if (licenseValidator == null)
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_VERIFY_CERTIFICATE_PLEASE_CALL_INIT_METHOD_OF__FIRST,
                    new Object[] { this.getClass().getName() });
        if (!licenseValidator.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_TESTING_CERTIFICATES_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
        }
        if (publicCert == null || publicCert.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_CERTIFICATE_TO_CHECK);
        }
        // Test validity of chain. Create chain elements
        msmX509Cert[0] = BasicCrypto.createX509cert(publicCert);
        msmX509Cert[1] = licenseValidator.getCaCertificate();
        msmX509Cert[2] = licenseValidator.getRootCertificate();
        // The method returns true whenever this chain check returns normally.
        TesterLicenseValidator.verifyCertificateChain(msmX509Cert);
        return true;
    }

    /**
     * Verifies the given signature by signing the VCM data again and
     * comparing both values.
     */
    @Override
    public boolean verifyVCMData(final byte[] vcmData,
            final byte[] signedValue, final SGBMID progPDXBtldId) {
        boolean result = true;
        if (licenseValidator == null)
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_VERIFY_VCMDATA_PLEASE_CALL_INIT_METHOD_OF__FIRST,
                    new Object[] { this.getClass().getName() });
        // Check if license is valid
        if (!licenseValidator.isValid()) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.INVALID_CALL_FOR_VERIFING_VCM_DATA_PLEASE_CALL_INIT_METHOD_FIRST);
        }
        // Empty input is rejected here, so it is reported with this method's error code rather
        // than the one from signVCMData.
        if (signedValue == null || signedValue.length == 0
                || vcmData == null || vcmData.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_DATA_TO_WORK_WITH_PLEASE_SEND_A_VCM_DATA_AND_OR_A_SIGNATURE_TO_VERIFY);
        }
        // The signature is recomputed with the transport key of the given bootloader. A signature
        // made with another bootloader's key compares unequal.
        final byte[] b1 = signVCMData(vcmData, progPDXBtldId);
        // A length mismatch gives false without comparing any bytes. Otherwise the first differing
        // byte ends the loop.
        if (b1.length != signedValue.length)
            result = false;
        else
            for (int i = 0; i < b1.length; i++)
                if (b1[i] != signedValue[i]) {
                    result = false;
                    break;
                }
        return result;
    }
}
