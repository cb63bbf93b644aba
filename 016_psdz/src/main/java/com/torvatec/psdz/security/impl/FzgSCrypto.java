package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.util.Appender;

import iaik.utils.Util;
import iaik.x509.X509Certificate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements FzgSecurity with all state held in static fields (license validator, transport key
 * list, session key reference, instance count), so every instance works with whatever the most
 * recent init() loaded. Every public operation except isSingleton expects init() to have succeeded
 * first.
 */
public class FzgSCrypto implements FzgSecurity {

    // XML Schema
    private static final String pdx_sec_transkeys_schema        = "sec_transkeys.xsd";
    /**
     * The schema is loaded relative to this prefix, while the XML file comes from the directory
     * passed to init().
     */
    private static final String pRSRCpath                       = "rsrc/";
    // XML File
    private static final String pdx_sec_transKeys               = "sec_transkeys.xml";

    /**
     * Used both for the MSM challenge signature and for the HMAC over VCM data.
     */
    private static final String sHASH_ALG                       = "SHA-1";

    private static final String ATTR_VERSION                = "Version";
    private static final String VALUE_VERSION               = "1";

    private static final String ATTR_KEY_REF                = "encKeyRef";
    private static final String ELEM_KEY_FILE               = "TransportKey";

    /**
     * Positions in the entry returned by getKeyData: key type as a numeric String, plain flag as a
     * "true"/"false" String, and the key as a String.
     */
    private static final int    POS_KEY_TYPE                = 0;
    private static final int    POS_KEY_PLAIN               = 1;
    private static final int    POS_KEY                     = 2;

    // Position of diagnostic address in ECU list entry
    private static final int    DIAG_ADDR                   = 0;

    // Position of Bootloader-ID in vector
    private static final int    BL_ID_Index                 = 1;

    /**
     * Raised only by a successful init() and lowered in finalize(); isSingleton compares it with
     * 1.
     */
    private static int          countObjects                = 0;

    // License validator shared by all instances
    private static LicenseValidator secBasic                = null;

    /**
     * Opaque key table from getAllKeyData, replaced on each init(). Only secBasic.getKeyData
     * interprets it.
     */
    private static ArrayList[]  alTransKey                  = null;
    /**
     * encKeyRef from the key file, needed to decrypt every transport key whose plain flag is not
     * "true".
     */
    private static String       sSessionKeyRef              = null;
    // Set once this instance has raised countObjects in init().
    private boolean             bCounted                    = false;


    private static Logger sLogger = Logger
            .getLogger(FzgSCrypto.class);

    /**
     * Method reads parameter file for transport keys
     * pPathKeyData - is the path to the directory containing the xml file
     * 
     * @param pPathKeyData
     * @return vector with key data. will be parsed to <code>getKeyData</code>
     * @throws PSdZArgumentException
     */
    private ArrayList[] readTransKeyList(File pPathKeyData)
            throws PSdZSecurityException, PSdZArgumentException {
        Document docTransFile = null;
        Element root = null;
        String nodeValue            = "";
        String sMethodName = ".readTransKeyList(): ";
        byte[] b_xmlData = null;
        File transKeyFile = null;
        // secBasic is set only by init(), which assigns it before calling this method.
        if (secBasic == null) {
            throw new PSdZStateException("P_1_4", 476, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for readTransKeyList. " //CHECKSTYLE_ON: LineLength
                            + "Please call init() method of " //CHECKSTYLE_OFF: LineLength
                            + getClass().getName() + " first." //CHECKSTYLE_ON: LineLength
                    , -1 //CHECKSTYLE_OFF: LineLength
                    , null
                    , getClass().getName() //CHECKSTYLE_ON: LineLength
                    , getClass().getName()
                    );
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZSecurityException("P_4_1", 477, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for reading Transport Keys. " //CHECKSTYLE_ON: LineLength
                            + "No valid license given." //CHECKSTYLE_OFF: LineLength
                    , -1    //CHECKSTYLE_ON: LineLength
                    , null
                    , getClass().getName()
                    );
        }
        // build full file name
        transKeyFile = new File(pPathKeyData.getAbsolutePath() 
                + File.separator + pdx_sec_transKeys);
        /* 
         * result of this call is already validated towards the Schema XSD
         */
        docTransFile = BasicUtils.buildDOMfromFile(
                transKeyFile,
                pRSRCpath + pdx_sec_transkeys_schema);
        /*
         * Check Version
         */
        try {
            // Any exception in this block, including a NullPointerException from a missing Version
            // attribute, is reported as error 485.
            root = docTransFile.getDocumentElement();
            if (root == null) {
                throw new Exception("Unable to get XML-Root. "
                        + "Invalid Transport Key Files structure ?" );
            }
            nodeValue = root.getAttributes().getNamedItem(ATTR_VERSION).getNodeValue();
            // String comparison, so only the exact value "1" passes; "01" or "1.0" are rejected.
            if (nodeValue.compareTo(VALUE_VERSION) != 0) {
                throw new Exception("Unexpected Version of Transport Key Files." );
            }
        } catch (Exception ex) {
            throw new PSdZSecurityException("P_1_1", 485, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() +              //CHECKSTYLE_ON: LineLength
                            sMethodName +               //CHECKSTYLE_OFF: LineLength
                            "Invalid content of Transport Key Files. "
                        + ex.toString()                 //CHECKSTYLE_ON: LineLength
                    , -1    //CHECKSTYLE_OFF: LineLength
                    , null
                    , getClass().getName() 
                    , ex.toString() //CHECKSTYLE_ON: LineLength
                    );
        }
        /*
         * Save Key-Ref
         */
        nodeValue = root.getAttributes().getNamedItem(ATTR_KEY_REF).getNodeValue();
        // encKeyRef is read outside the try above and must be accepted by the validator before it
        // replaces sSessionKeyRef. On rejection the earlier value stays.
        if (!secBasic.isSessionKeyRefValid(nodeValue)) {
            throw new PSdZSecurityException("P_4_1", 486, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Unsolved encKeyRef given in Transport Key Files."
                            //CHECKSTYLE_ON: LineLength
                    , -1    //CHECKSTYLE_OFF: LineLength
                    , null
                    , getClass().getName()
                    );
        }
        // The reference is stored only after the key data is extracted. If getAllKeyData fails,
        // the previous reference stays paired with the previously loaded key list.
        // at this point all date is checked and valid
        final ArrayList[] alKeyData = secBasic.getAllKeyData(docTransFile, ELEM_KEY_FILE);
        sSessionKeyRef = nodeValue;
        return alKeyData;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() throws Throwable {
        // The count drops only when the garbage collector finalizes an instance, so unreferenced
        // but not yet collected instances still count.
        super.finalize();
        if (bCounted) {
            countObjects--;
        }
    }

    /**
     * Initialise the Security-Module with tester license and transport key files.
     * @param pPathTesterLic File path with file name to Tester-Licence.
     * @param pTesterLicPIN  Pin to Tester-License.
     * @param pPathKeyFiles Path to the directory with the transport key file.
     * @throws PSdZSecurityException
     */
    @Override
    public void init(final File pPathTesterLic, final String pTesterLicPIN, final File pPathKeyFiles)
            throws PSdZSecurityException, PSdZArgumentException {
        final String sMethodName = ".init(): ";
        // The validator is static and replaced on every init() call, which affects all instances.
        secBasic = LicenseValidator.getInstance(pPathTesterLic, pTesterLicPIN, pPathKeyFiles);
        if (secBasic == null) {
            throw new PSdZStateException("P_1_4", 462, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                    + sMethodName //CHECKSTYLE_OFF: LineLength
                    + "Could not instantiate class LicenseValidator! " //CHECKSTYLE_ON: LineLength
                    + "Please check, if all security files are accessable!", -1, //CHECKSTYLE_OFF: LineLength
                    null //CHECKSTYLE_ON: LineLength
                    , getClass().getName()
                    );
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 487, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for init. Please authenticate Tester first.", -1 //CHECKSTYLE_ON: LineLength
                   //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName() //CHECKSTYLE_ON: LineLength
            );
        }

        // The license is checked before the key file is read. The instance count rises only after
        // the key list is loaded, so a failed init leaves it unchanged even though secBasic has
        // already been replaced.
        alTransKey = readTransKeyList(pPathKeyFiles);
        if (!bCounted) {
            countObjects++;
            bCounted = true;
        }
    }

    /**
     * Method returns, if this Module is loaded singleton. Singleton
     * means, there is nobody else using the same instance.
     * @return boolean true = only one reference to this module exists.
     *                 false = more than one referene. WARNING some one
     *                 may changed your parameter settings.
     */
    public boolean isSingleton() {
        boolean boolSingleton = false;

        // Exactly one initialised instance gives true; zero, for example before any init(), gives
        // false.
        if (countObjects == 1) {
            boolSingleton = true;
        }
        return boolSingleton;
    }

    /**
     * Method signs the Seed Challenge received from MSM.
     * @param pSeed is the Seed received from MSM.
     * @return signature byte[] = (byte[] signedHashValue, byte[] X509 Cert) of SHA-1 hash
     * @throws PSdZSecurityException
     */
    public byte[] signChallengeMSM(final byte[] pSeed)
            throws PSdZSecurityException
            , PSdZStateException
            , PSdZArgumentException {
        ByteArrayOutputStream signed_seed = new ByteArrayOutputStream();
        Certificate certLic         = null;
        byte[] signature            = null;
        byte[] bX509                = null;
        String sMethodName = ".signChallengeMSM(): ";

        // Check, if input is properly initialized
        if ((pSeed == null) || (pSeed.length == 0)) {
            throw new PSdZArgumentException("P_5_1", 488, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                    + sMethodName //CHECKSTYLE_OFF: LineLength
                    + "Invalid parameter SEED. Not initialized." //CHECKSTYLE_ON: LineLength
                    + " Get first seed from MSM!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        // Check size of given Seed
        if (pSeed.length != 20) {
            // The seed must be exactly 20 bytes, matching the length passed to routeSign4FZGsec.
            // Code 1400 distinguishes this case from the empty seed although the message text is
            // the same.
            throw new PSdZArgumentException("P_5_1", 1400, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                    + sMethodName //CHECKSTYLE_OFF: LineLength
                    + "Invalid parameter SEED. Not initialized." //CHECKSTYLE_ON: LineLength
                    + " Get first seed from MSM!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 489, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call signing MSM Challenge. " //CHECKSTYLE_ON: LineLength
                            + "Please check Tester license validity first.", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
         // Get Certificate of Tester
        certLic = secBasic.getTesterLicenseCertificate();
        if (certLic == null) {
            throw new PSdZSecurityException("P_1_4", 490, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "License Key is not initialised or not valid!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        // The seed is signed with the tester license key using SHA-1 as the hash algorithm.
        signature = secBasic.routeSign4FZGsec(20, pSeed, sHASH_ALG);
        try {
            bX509 = certLic.getEncoded();
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.debug("Length of used Tester Certificate: "
                        + bX509.length + " byte.");
            }
            // The result is the signature immediately followed by the DER certificate, with no
            // length prefix, so the receiver must know the signature length to split it. For
            // example, a 128-byte signature and a 700-byte certificate give 828 bytes.
            signed_seed.write(signature);
            signed_seed.write(bX509);
        } catch (IOException ioe) {
            throw new PSdZSecurityException("P_0_2", 491, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Error writing ByteArray! Exception: " //CHECKSTYLE_ON: LineLength
            , -1  //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName() //CHECKSTYLE_ON: LineLength
                    , ioe.toString());
        } catch (CertificateEncodingException cee) {
            throw new PSdZSecurityException("P_4_7", 492, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Error encoding Tester License certificate! " //CHECKSTYLE_ON: LineLength
            , -1
                    //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName() //CHECKSTYLE_ON: LineLength
                    , cee.toString());
        }

        return signed_seed.toByteArray();
    }

    /**
     * Method signs any given Data.
     * @param pData is the input.
     * @return signature = byte[] (signedHashValue) of SHA-1 hash
     * @param pBootloaderID Bootloader-ID
     * @throws PSdZSecurityException
     * @throws PSdZArgumentException
     * @throws PSdZStateException
     */
    public byte[] signVCMData(final byte[] pData
                    , final SGBMID pBootloaderID) 
            throws PSdZSecurityException
              , PSdZArgumentException
              , PSdZStateException {
        ArrayList[] alTransKeys = null;
        ArrayList vecTrans_Key  = null;  /* Elem 0 = Key-Type
                                          * Elem 1 = is Transport-Key in plain
                                          * Elem 2 = Transport-Key
                                          */
        Key transKey            = null;
        int ikeyType            = -1;
        byte[] result           = null;
        String sMethodName = ".signVCMData(): ";
        if ((pData == null) || (pData.length == 0)) {
            throw new PSdZArgumentException("P_5_1", 494, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "No Data to be signed. Please send VCM Data, to be signed!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()
                    ); //CHECKSTYLE_ON: LineLength
        }
        if (secBasic == null) {
            throw new PSdZStateException("P_1_4", 495, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for signVCMData. " //CHECKSTYLE_ON: LineLength
                            + "Please call init() method of  " //CHECKSTYLE_OFF: LineLength
                            + getClass().getName() + " first.", -1 //CHECKSTYLE_ON: LineLength
                    //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName(), getClass().getName() //CHECKSTYLE_ON: LineLength
            );
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 1401, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call signing MSM Challenge. " //CHECKSTYLE_ON: LineLength
                            + "Please check Tester license validity first.", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        // The static list is read once into a local, so the null check and the lookup use the same
        // list even if init() replaces the field meanwhile.
        alTransKeys = alTransKey;
        if (alTransKeys == null) {
            throw new PSdZSecurityException("P_1_4", 496, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Internal error. Couldn't not get Transport key list." //CHECKSTYLE_ON: LineLength
                            + "Is Transport Key File read?", -1 //CHECKSTYLE_OFF: LineLength
                            , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        vecTrans_Key = secBasic.getKeyData(alTransKeys
                                   , pBootloaderID);

        // getKeyData yields null when no entry matches the Bootloader-ID.
        if (vecTrans_Key == null) {
            throw new PSdZArgumentException("P_1_1", 497, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "No entry in Transport Key Files is valid for given Bootloader-Id. " //CHECKSTYLE_ON: LineLength
                            + "ID=" + pBootloaderID.toString(), -1 //CHECKSTYLE_OFF: LineLength
                            , null, getClass().getName(), pBootloaderID.toString()
                            ); //CHECKSTYLE_ON: LineLength
        }
        //
        // get key type
        //
        try {
            // Both a non-numeric value and a non-String element end up as error 498, because any
            // exception is caught.
            ikeyType = (Integer.parseInt((String) vecTrans_Key.get(POS_KEY_TYPE)));
        } catch (Exception e) {
            throw new PSdZArgumentException("P_2_2", 498, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Internal error. Error reading key-type from stored structure.", -1 //CHECKSTYLE_ON: LineLength
                            , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        //
        // get its encryption status
        //
        String statusEncryption = (String) vecTrans_Key.get(POS_KEY_PLAIN);
        // Wrap given transport key to key type in variable key
        boolean bPlain = Boolean.valueOf(statusEncryption);
        // Boolean.valueOf(String) is true only for "true" in any letter case. Any other value,
        // including null, is treated as an encrypted key and decrypted with sSessionKeyRef.
        if (!bPlain) {
            transKey = secBasic.routeDecryptKeyWithSessionKey(
                            (String) vecTrans_Key.get(POS_KEY) //CHECKSTYLE_OFF: LineLength
                            , sSessionKeyRef //CHECKSTYLE_ON: LineLength
                            , ikeyType);
        } else {
            transKey = BasicCrypto.transform2Key((String) vecTrans_Key.get(POS_KEY), ikeyType);
        }
        // HMAC per RFC 2104 with SHA-1. For the same key and data it always yields the same bytes,
        // which verifyVCMData relies on.
        result = BasicCrypto.signDataRFC2104(ikeyType, transKey, pData, sHASH_ALG);
        return result;
    }

    /**
     * Updating the transport key list and encrypt the list.
     * @param pECUList  List of ArrayList entries {diagnostic address, Bootloader-ID}
     * @param pCertificate X509 Certificate which will be used to encrypt the 
     *        Data.X509
     * @return {byte[]: encrypted AES Key, byte[]: AES IV, byte[]: encrypted TransportKeyList}
     *          The transport key list has the structure
     *          {byte: number of entries, entry1...entryN}, each entry being
     *          {byte diagAddress, byte[] transportKey}
     * @throws PSdZSecurityException
     */
    public byte[] updateTransportKeyList(final List pECUList
                                  , final byte[] pCertificate) 
            throws PSdZSecurityException
        , PSdZStateException
        , PSdZArgumentException {
        X509Certificate x509cert    = null;
        ArrayList itemList          = null;
        ArrayList vTransKey         = null;
        // Shadows the static field of the same name; the loop fills it through an explicit
        // FzgSCrypto qualifier.
        ArrayList[] alTransKey      = null;
        Key TransKey                = null;
        Key pubKey                  = null;
        SecretKey AESKey            = null;
        Cipher keyInit              = null;
        IvParameterSpec ivParamSpec = null;
        int iTransKeyType           = 0;
        byte diagAdd                = 0;
        byte[] tmp                  = null;
        byte[] bEncSessionKey       = null;
        byte[] length               = null;
        String sTransKey            = null;
        String sMethodName = ".updateTransportKeyList(): ";
        // create object to work with
        final SGBMID BLID = new SGBMID();
        ByteArrayOutputStream b_updateTransKeyList
                                = new ByteArrayOutputStream();
        //
        //Check, if interface is properly initializes
        //  
        if (secBasic == null) {
            throw new PSdZStateException("P_1_4", 499, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for updateTransportKeyList. " //CHECKSTYLE_ON: LineLength
                            + "Please call init() method of " //CHECKSTYLE_OFF: LineLength
                            + getClass().getName() + " first.", -1 //CHECKSTYLE_ON: LineLength
                    //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName(), getClass().getName() //CHECKSTYLE_ON: LineLength
            );
        }
        //
        //Check, if tester license is valid
        //
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 500, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call update Transport Key List. " //CHECKSTYLE_ON: LineLength
                            + "Please check Tester license validity first.", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        //
        // Tester Licence is valid
        //
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "Tester license is still valid");
        }

        //
        //Check, if EcuList can be used to work with
        //   
        if ((pECUList == null) || pECUList.isEmpty() 
                || (pCertificate == null) || (pCertificate.length == 0)) {
            throw new PSdZArgumentException("P_5_1", 501, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "No Data to work with!" //CHECKSTYLE_ON: LineLength
                            + " Please generate ECUList to be updated first!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        //
        // Check, if number of list elements does not exceed max unsigned byte
        //
        if (pECUList.size() > 255) {
            // The count is later written as one unsigned byte, so 255 (0xFF) is the largest value
            // that fits; 256 would wrap to 0.
            throw new PSdZArgumentException("P_5_1", 502, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "ECU List has to many entries. Max entries are 255! " //CHECKSTYLE_ON: LineLength
                            + "Your ECU List has " + pECUList.size() + " Entries."
                            //CHECKSTYLE_OFF: LineLength
                    , -1, null, getClass().getName() //CHECKSTYLE_ON: LineLength
                    , String.valueOf(pECUList.size()));
        }
        //
        // ECU List is valid
        //
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "ECU List is valid and has "
                    + pECUList.size() + " entries.");
        }
        //
        // Parse Certificate to be used for signing the data
        //
        if (!verifyCertificate(pCertificate)) {
            // verifyCertificate either returns true or throws, so chain or validity failures
            // surface as its own exceptions rather than this one.
            throw new PSdZSecurityException("P_4_7", 503, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "MSM Certificate is not valid! Please check, if you " //CHECKSTYLE_ON: LineLength
                            + "have choosen the correct certificate or" //CHECKSTYLE_OFF: LineLength
                            + " if is really valid!", -1 //CHECKSTYLE_ON: LineLength
                    , null, getClass().getName() //CHECKSTYLE_ON: LineLength
            );
        }
        //
        // Certificate for MSM is valid
        //
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "Certificate for MSM is valid against ExampleCorp Root");
        }

        try {
            // parse the received bytes with the IAIK X509 implementation
            x509cert = new X509Certificate(pCertificate);
            // The public key is extracted here only for logging; the wrapping step below reads it
            // from the certificate again.
            pubKey   = x509cert.getPublicKey();
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.log(Appender.DEBUG, "Extracted PublicKey from MSM Certificate. "
                        + "Algorithm: " + pubKey.getAlgorithm());
            }
        } catch (CertificateException ce) {
            throw new PSdZSecurityException("P_4_7", 504, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Unable to use Certificate. Invalid format?" //CHECKSTYLE_OFF: LineLength
                    , -1, null, getClass().getName() //CHECKSTYLE_ON: LineLength
                    , ce.toString());
        }
        //
        // processing ECU list
        //
        for (int i = 0; i < pECUList.size(); i++) {
            // Each entry is expected to be an ArrayList with the diagnostic address as a hex
            // String at index 0 and the Bootloader-ID String at index 1.
            itemList = (ArrayList) pECUList.get(i);
            /*
             * converting diagnostic address into byte 
             */
            try {
                // The error text below reports diagAdd, which at that point still holds the
                // previous entry's byte, or 0 for the first entry.
                diagAdd = BasicUtils.Hex2Byte((String) itemList.get(DIAG_ADDR));
                if (sLogger.isEnabledFor(Level.DEBUG)) {
                    sLogger.log(Appender.DEBUG, "Converted diag address to byte: "
                    		+ BasicUtils.HexCode(diagAdd));
                }
            } catch (Exception e) {
                throw new PSdZArgumentException("P_5_1", 505, //CHECKSTYLE_OFF: LineLength
                        getClass().getName() //CHECKSTYLE_ON: LineLength
                                + sMethodName //CHECKSTYLE_OFF: LineLength
                                + "Correct Diagnose Address Length is 1 Byte! " //CHECKSTYLE_ON: LineLength
                                + "Wrong Diagnose Address: "
                                + BasicUtils.ConvUByte2Int(diagAdd) //CHECKSTYLE_OFF: LineLength
                                + "n" 
                                + "Exception: " + e.toString(), -1
                        , null, getClass().getName(), 
                        String.valueOf(BasicUtils.ConvUByte2Int(diagAdd)), 
                        e.toString()); //CHECKSTYLE_ON: LineLength
            }
            // read Bootloader-ID out of ArrayList
            BLID.parseString((String) itemList.get(BL_ID_Index));
            //
            // searching local transport key matches to current Bootloader-ID
            //	
            alTransKey = FzgSCrypto.alTransKey;
            // The static list is checked on every entry because it is re-read from the field each
            // time.
            if (alTransKey == null) {
                throw new PSdZArgumentException("P_1_4", 506, //CHECKSTYLE_OFF: LineLength
                        getClass().getName() //CHECKSTYLE_ON: LineLength
                                + sMethodName //CHECKSTYLE_OFF: LineLength
                                + "Internal error. Couldn't get internal Document of transport keys." //CHECKSTYLE_ON: LineLength
                                , -1
                                , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
            }
            // A missing key for any single Bootloader-ID aborts the whole call; no partial list is
            // returned.
            vTransKey = secBasic.getKeyData(
                          alTransKey
                          , BLID);
            if (vTransKey == null) { //CHECKSTYLE_OFF: LineLength
                throw new PSdZArgumentException("P_3_2", 507, //CHECKSTYLE_ON: LineLength
                        getClass().getName() //CHECKSTYLE_ON: LineLength
                                + sMethodName //CHECKSTYLE_OFF: LineLength
                                + "No entry in transport key list is valid for given Bootloader-Id. " //CHECKSTYLE_ON: LineLength
                                + "ID=" + BLID.toString(), -1 //CHECKSTYLE_OFF: LineLength
                                , null, getClass().getName(), BLID.toString()); //CHECKSTYLE_ON: LineLength
            }
            // the third item in the list holds the transport key
            sTransKey = (String) vTransKey.get(POS_KEY);
            //
            // get key type
            //
            iTransKeyType = (Integer.parseInt((String) vTransKey.get(POS_KEY_TYPE)));
            //
            // get its encryption status
            //
            final String statusEncryption = (String) vTransKey.get(POS_KEY_PLAIN);
            // Wrap given transport key to key type in variable key
            boolean bPlain = Boolean.valueOf(statusEncryption);
            if (!bPlain) {
                TransKey = secBasic.routeDecryptKeyWithSessionKey(
                                sTransKey, sSessionKeyRef
                                , iTransKeyType);
            } else {
                TransKey = BasicCrypto.transform2Key(sTransKey, iTransKeyType);
            }
            // Key bytes are written raw with no length field, so each key's encoded length must
            // match what its key type implies, or the receiver would misread every following
            // entry.
            if (!BasicCrypto.checkKeyLength(iTransKeyType, TransKey.getEncoded())) {
                throw new PSdZSecurityException("P_4_1", 508, //CHECKSTYLE_OFF: LineLength
                        getClass().getName() //CHECKSTYLE_ON: LineLength
                                + sMethodName //CHECKSTYLE_OFF: LineLength
                                + "Wrong Key length for transport key", -1 //CHECKSTYLE_ON: LineLength
                                , null, getClass().getName()); //CHECKSTYLE_ON: LineLength	
            }
            //
            // found transport key
            //
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.log(Appender.DEBUG, 
                        "Found transport key to BLID: "
                   + BLID.toString());
            }
            //
            // add current data [diagnose address | transport key] to byte stream
            //
            try {
                // write(int) keeps only the low 8 bits, so diagAdd is stored as one byte whatever
                // its sign.
                b_updateTransKeyList.write(diagAdd);
                b_updateTransKeyList.write(TransKey.getEncoded());
            } catch (IOException ioe) {
                throw new PSdZSecurityException("P_0_2", 509, //CHECKSTYLE_OFF: LineLength
                        getClass().getName() //CHECKSTYLE_ON: LineLength
                                + sMethodName //CHECKSTYLE_OFF: LineLength
                                + "Could not build [diagnose address | transport key] byte stream " //CHECKSTYLE_ON: LineLength
                                + "to sign! IO Error: " + ioe.toString(), -1
                                //CHECKSTYLE_OFF: LineLength
                        , null, getClass().getName(), ioe.toString()); //CHECKSTYLE_ON: LineLength
            }
        }

        // The (byte) cast shows list sizes from 128 to 255 as negative in this log, for example
        // 200 is logged as -56. The byte written at 677 is still 0xC8.
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG,
                    "Building byte array: "
               + "[1 Byte diagAddr|Transport key]"
               + " ECU List entries successful! "
               + "Size of pECUList: " + (byte) pECUList.size());
        }
        /*
         * Get byte array of key list, which has to be encrypted 
         *  and prepend the number of entries (at most 255 (FF))
         */
        tmp = b_updateTransKeyList.toByteArray();
        try {
            b_updateTransKeyList.reset();
            // The entry count is written as a single byte, which is why more than 255 entries are
            // rejected above. The body was copied to tmp first because the stream must be reset to
            // put the count in front. For example, 3 entries with 16-byte keys give 1 + 3 * (1 +
            // 16) = 52 bytes.
            b_updateTransKeyList.write((byte) pECUList.size());
            b_updateTransKeyList.write(tmp);
        } catch (IOException ioe) {
            throw new PSdZSecurityException("P_0_2", 510, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + ".updateTransportKeyList: " //CHECKSTYLE_OFF: LineLength
                            + "Could not add key entries to [diagnose address | transport key] byte stream " //CHECKSTYLE_ON: LineLength
                            + "IO Error: " + ioe.toString(), -1 //CHECKSTYLE_OFF: LineLength
                            , null, getClass().getName(), ioe.toString()); //CHECKSTYLE_ON: LineLength
        }
        //
        // encrypt transport key list with AES session key
        //
        try {
            // A fresh AES key is generated from the IAIK provider on every call, so two calls with
            // the same ECU list produce different output.
            KeyGenerator kg = KeyGenerator.getInstance("AES"
                    , "IAIK");
            AESKey = kg.generateKey();
            keyInit = Cipher.getInstance("AES/CBC/PKCS5Padding"
                    , "IAIK");
            // No IV is passed, so the cipher generates one. getIV() retrieves it so it can be sent
            // with the ciphertext. With PKCS5 padding the ciphertext is rounded up to the next
            // multiple of 16 bytes, so 52 plaintext bytes become 64 and exactly 64 become 80.
            keyInit.init(Cipher.ENCRYPT_MODE, AESKey);
            ivParamSpec = new IvParameterSpec(keyInit.getIV());
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.debug("IV: " + Util.toString(ivParamSpec.getIV()));
            }
            tmp = keyInit.doFinal(b_updateTransKeyList.toByteArray());
        } catch (Exception ex) {
            throw new PSdZSecurityException("P_4_3", 511, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Signing of [diagnose address | transport key] byte stream " //CHECKSTYLE_ON: LineLength
                            + "failed. Exception=" + ex.toString(), -1 //CHECKSTYLE_OFF: LineLength
                            , null, getClass().getName(), ex.toString()); //CHECKSTYLE_ON: LineLength
        }
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, "Created AES session key and encrypt"
                                      + " transport key list with AES"
                                      + " session key successfully!");
        }
        //
        // wrap AES session key with the public key of the MSM certificate
        //
        try {
            // Only the holder of the MSM certificate's private key can recover the AES key; the
            // public key is taken again from the parsed certificate.
            bEncSessionKey = BasicCrypto.encrypt_WLicenseKey(
                               AESKey.getEncoded()
                               , x509cert.getPublicKey());

            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.debug("Encrypted session key: " + Util.toString(bEncSessionKey));
            }
            //
            // build response: encrypted session key | IV | encrypted key list
            //
            b_updateTransKeyList.reset();
            // The response is encrypted session key, then the 16-byte AES IV, then the ciphertext,
            // with no length fields. The receiver splits it by the wrapped key size and the fixed
            // IV size. For example, a 256-byte wrapped key, a 16-byte IV and a 64-byte ciphertext
            // give 336 bytes.
            b_updateTransKeyList.write(bEncSessionKey);
            b_updateTransKeyList.write(ivParamSpec.getIV());
            b_updateTransKeyList.write(tmp);
        } catch (IOException ioe) {
            throw new PSdZSecurityException("P_0_2", 512, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Building response byte stream " //CHECKSTYLE_ON: LineLength
                            + "faild! IO Error: " + ioe.toString(), -1 //CHECKSTYLE_OFF: LineLength
                            , null, getClass().getName(), ioe.toString()); //CHECKSTYLE_ON: LineLength
        }
        // build result and return
        tmp = b_updateTransKeyList.toByteArray();
        if (sLogger.isEnabledFor(Level.DEBUG)) { //CHECKSTYLE_OFF: LineLength
            sLogger.debug("Length of complete TSL: "
                    + tmp.length); //CHECKSTYLE_ON: LineLength
            sLogger.debug("Context of enc TSLK and TSL: "
                    + Util.toString(tmp));
        }
        //
        // close byte array stream
        //	
        try {
            // The result was already copied into tmp. Closing a ByteArrayOutputStream has no
            // effect, so the warning branch only reports.
            b_updateTransKeyList.reset();
            b_updateTransKeyList.close();
        } catch (IOException ioe) {
            sLogger.warn("Unable to close byte array stream, exeption: " + ioe.toString());
        }
        return tmp;
    }

    /**
     * Checks the given certificate (as X509) for consistency and validity 
     * against the CA certificate.
     * @param pCertificate X509 Certificate to be checked.
     * @return tells, if given certificate can be successfully used.
     * @throws PSdZSecurityException
     */
    public boolean verifyCertificate(final byte[] pCertificate)
            throws PSdZSecurityException
            		, PSdZStateException
            		, PSdZArgumentException {
        X509Certificate x509_toBeChecked = null;
        X509Certificate x509_issuer      = null;
        String sMethodName = ".verifyCertificate(): ";

        if (secBasic == null) {
            throw new PSdZStateException("P_1_4", 514, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for verifyCertificate. " //CHECKSTYLE_ON: LineLength
                            + "Please call init() method of " //CHECKSTYLE_OFF: LineLength
                            + getClass().getName() + " first.", -1 //CHECKSTYLE_ON: LineLength
                    , null, getClass().getName(), getClass().getName()
                    );
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 515, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for testing certificates. " //CHECKSTYLE_ON: LineLength
                            + "Please check Tester license validity first." //CHECKSTYLE_OFF: LineLength
                    , -1
                    , null
                    , getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        //
        // Tester Licence is valid
        //
        if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, 
                    "Tester license is still valid");
        }
        if ((pCertificate == null) || (pCertificate.length == 0)) {
            throw new PSdZArgumentException("P_5_1", 516, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "No Data to work with!" + " Please send a certificate to check!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()
                    ); //CHECKSTYLE_ON: LineLength
        }
        try {
            // Parsing and the CA lookup share one try, so a CertificateException from either is
            // reported as error 517.
            x509_toBeChecked = new X509Certificate(pCertificate);
            // Get the Certificate of the CA
            x509_issuer = (X509Certificate) secBasic.getCACertificate();
        } catch (CertificateException ce) {
            throw new PSdZSecurityException("P_4_7", 517, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Unable to check Certificate. Invalid format?", -1 //CHECKSTYLE_ON: LineLength
                    , null, getClass().getName(), ce.toString()
                    ); //CHECKSTYLE_ON: LineLength
        }
        // this validates details and chain of the given cert
        secBasic.verifyCertChainAndValidity(x509_issuer, x509_toBeChecked);

        // verifyCertChainAndValidity reports failure by throwing, so reaching this line means the
        // check passed; this method never returns false.
        return true;
    }

    /**
     * Checks given data and Signature, if they match.
     * @param pData      VCM Data, to be signed 
     * @param pSignature Signature to be checked 
     * @param pBootloaderID Bootloader-ID
     * @return tells if signature matches the used data 
     * @throws PSdZSecurityException
     */
    public boolean verifyVCMData(final byte[] pData
                          , final byte[] pSignature
                          , final SGBMID pBootloaderID) 
            throws PSdZSecurityException {
        byte[] newSign          = null;
        boolean boolSignCheck   = true;
        String sMethodName = ".verifyVCMData(): ";

        if (secBasic == null) {
            // Each public method repeats the init and license checks, so a license that became
            // invalid after init() blocks every further operation.
            throw new PSdZStateException("P_1_4", 518, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for verifyVCMData. " //CHECKSTYLE_ON: LineLength
                            + "Please call init() method of " //CHECKSTYLE_OFF: LineLength
                            + getClass().getName() + " first.", -1 //CHECKSTYLE_ON: LineLength
                    , null, getClass().getName(), getClass().getName());
        }
        // license check
        if (!secBasic.isLicenseValid()) {
            throw new PSdZStateException("P_1_4", 519, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "Invalid call for verifing VCM Data. " //CHECKSTYLE_ON: LineLength
                            + "Please check Tester license validity first.", -1 //CHECKSTYLE_ON: LineLength
                    , null, getClass().getName());
        }
        if ((pSignature == null) || (pSignature.length == 0) || (pData == null) 
                || (pData.length == 0)) {
            throw new PSdZArgumentException("P_5_1", 520, //CHECKSTYLE_OFF: LineLength
                    getClass().getName() //CHECKSTYLE_ON: LineLength
                            + sMethodName //CHECKSTYLE_OFF: LineLength
                            + "No Data to work with!" //CHECKSTYLE_ON: LineLength
                            + " Please send a VCM Data and / or a signature to verify!", -1
                            //CHECKSTYLE_OFF: LineLength
                    , null, getClass().getName()); //CHECKSTYLE_ON: LineLength
        }
        // The signature is recomputed with the transport key for the Bootloader-ID and compared. A
        // missing key makes signVCMData throw, so this method throws rather than returning false
        // in that case.
        newSign = signVCMData(pData, pBootloaderID);
        // Different lengths mean a mismatch without comparing bytes; otherwise the loop stops at
        // the first differing byte.
        if (newSign.length == pSignature.length) {
            for (int i = 0; i < newSign.length; i++) {
                if (newSign[i] != pSignature[i]) {
                    boolSignCheck = false;
                    break;
                }
            }
        } else {
            boolSignCheck = false;
        }
        return boolSignCheck;
    }
}
