package com.torvatec.est.cm.core;

import com.torvatec.est.cm.api.IEstCmESI;
import com.torvatec.est.cm.exception.EstCmCryptographicException;
import com.torvatec.est.cm.exception.EstCmDecryptionFailedException;
import com.torvatec.est.cm.exception.EstCmDocumentCorruptException;
import com.torvatec.est.cm.exception.EstCmEncryptionFailedException;
import com.torvatec.est.cm.exception.EstCmEstExpiredException;
import com.torvatec.est.cm.exception.EstCmEstInvalidException;
import com.torvatec.est.cm.exception.EstCmEstNotReadableException;
import com.torvatec.est.cm.exception.EstCmException;
import com.torvatec.est.cm.exception.EstCmInvalidParameterException;
import com.torvatec.est.cm.exception.EstCmInvalidSignatureException;
import com.torvatec.est.cm.exception.EstCmSecFilesInvalidException;
import com.torvatec.est.cm.exception.EstCmSignatureFailedException;
import com.torvatec.est.cm.exception.EstCmUserCancledException;
import com.torvatec.est.cm.util.EstCmUtils;
import com.torvatec.nice.secunit.exceptions.SecUnitCryptException;
import com.torvatec.nice.secunit.exceptions.SecUnitException;
import com.torvatec.nice.secunit.exceptions.SecUnitSignException;
import com.torvatec.nice.secunit.functions.DecryptVerifyXML;
import com.torvatec.nice.secunit.functions.SignEncryptXML;
import com.torvatec.nice.secunit.utils.BasicCrypto;

import iaik.utils.Util;
import iaik.x509.X509Certificate;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;

/**
 * <code>ESTCM</code> implements the interface to the key card reader (init, signXML, encryptXML).<br> 
 * <span style="color:#0000FF"><b>Note</b></span>: The ESTCM is provided as <b>singleton</b><p /> 
 */
public final class ESTCM implements IEstCmESI {
    /**
     * The singleton instance.
     */
    private static ESTCM theSingletonInstance = null;
    /**
     * The current version string.
     */
    private static final String strVersion = "01-05-01";
    /**
     * Object which holds all data related to the EST user. 
     */
    EstCmUsage myESTUsage = null;
    /**
     * Object containing the content of the EST document.
     */
    EstCmContainer myESTContainer = null;
    /**
     * Parser for EST document.
     */
    private EstParser myEstParser = null;
    /**
     * Cryptographic library container for all data related to the EST certificate file and signature functions.
     */
    EstCmCryptoContainer myESTCryptoContainer = null;

    /**
     * <code>ESTCM</code> constructor.
     */
    ESTCM() {
        // Runs before any container is built, so the provider setup is in place before any crypto
        // object is created.
        BasicCrypto.setIAIKasPrio1Provider();

        myESTContainer = new EstCmContainer();
        myESTCryptoContainer = new EstCmCryptoContainer();
        myESTUsage = new EstCmUsage();
    }

    /**
     * Singleton function on ESTCM.
     * @return single instance of ESTCM
     */
    public static ESTCM getInstance() {
        // Created lazily on first call; every later call returns the same instance, so session
        // state is shared by all callers.
        if (ESTCM.theSingletonInstance == null) {
            ESTCM.theSingletonInstance = new ESTCM();
        }
        return ESTCM.theSingletonInstance;
    }

    /**
     * Gets the ESTCM version.
     * @return the ESTCM version 
     */
    @Override
    public String getVersion() {
        return ESTCM.strVersion;
    }

    /**
     * Gets the serial number of the EST certificate.
     * @return the serial number of the EST certificate as hex string, empty if no certificate is available
     */
    @Override
    public final String getEstSerialNo() {
        String strSerialNo = "";
        if (myESTCryptoContainer != null && myESTCryptoContainer.getESTCert() != null) {
            // The serial number is formatted as lowercase hex without leading zeros, e.g. serial
            // 1025 gives "401".
            strSerialNo = myESTCryptoContainer.getESTCert().getSerialNumber().toString(16);
        }

        return strSerialNo;
    }

    /**
     * Gets the ESTCM version.
     * @param bWithTimestamp If the build timestamp string should be appended.
     * @return the ESTCM version 
     */
    public static String getVersion(boolean bWithTimestamp) {
        String strVersion;

        if (bWithTimestamp) {
            // The version is followed by the build date and time, joined with underscores.
            strVersion = ESTCM.strVersion + "_" + "2013-09-23" + "_" + "14:43:18";
        } else {
            // Returns the same version string as getVersion().
            strVersion = String.valueOf(ESTCM.strVersion);
        }

        return strVersion;
    }

    /**
     * Gets the absolute path of the EST file.
     * @return the absolute path of the EST file.
     */
    public final String getESTFilename() {
        String strESTPath = null;

        // Both null and an empty path are reported as "unknown".
        if (myESTContainer.getESTPath() != null && myESTContainer.getESTPath().length() != 0) {
            strESTPath = myESTContainer.getESTPath();
        } else {
            strESTPath = "unknown";
        }

        return strESTPath;
    }

    /**
     * Indicates whether the PSdZ ZD&TLD files are loaded successful.
     * @return <code>true</code>   if the ZD and TLD were loaded and validated successfully. <code>false</code>   otherwise. 
     */
    final boolean getSecFilesValid() {
        return myESTContainer.getSecFilesLoaded();
    }

    /**
     * Gets the rights of the current user as int according to EST userright file.
     * @return the rights of the current user as int according to EST userright file.
     */
    public final int getUserRoleAsInt() {
        return myESTUsage.getUserRoleAsInt();
    }

    /**
     * Gets the rights of the current user as String according to EST userright file.
     * @return the rights of the current user as String according to EST userright file.
     */
    public final String getUserRoleAsString() {
        return myESTUsage.getUserRoleAsString();
    }

    /**
     * Gets the user name which is related to the current EST token. 
     * @return the user name which is related to the current EST token.
     */
    public final String getUserName() {
        return myESTUsage.getUserName();
    }

    /**
     * Gets the rights of the user related to the given EST as String according to EST userright file.
     * @param strESTPathTmp Path of the EST file. (not null or length zero)
     * @return the rights of the user related to the given EST as String according to EST userright file.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the path of the EST is null or empty.
     */
    public final String getUserRoleAsString(String strESTPathTmp)
        throws EstCmException {
        if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
            throw new EstCmInvalidParameterException("NULL arguments for est path are not allowed!");
        }

        // Parses the given file on its own; the current session and its fields are not touched and
        // no rights check is made.
        EstParser parser = new EstParser(new File(strESTPathTmp));
        EstCmUsage usage = parser.getEstUsage();

        return usage.getPlainUserRole();
    }

    /**
     * Gets the user name which is related to the given EST token. 
     * @param strESTPathTmp Path of the EST file.
     * @return the user name which is related to the given EST token.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the path of the EST is null or empty.
     */
    public final String getUserName(String strESTPathTmp)
        throws EstCmException {
        if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
            throw new EstCmInvalidParameterException("NULL arguments for est path are not allowed!");
        }

        // Like getUserRoleAsString(String): reads the file without changing the session and
        // without a rights check.
        EstParser parser = new EstParser(new File(strESTPathTmp));
        EstCmUsage usage = parser.getEstUsage();

        return usage.getPlainUserName();
    }

    /**
     * Indicates whether the EST was read successfully (e.g. EST file is not corrupted).
     * @return <code>true</code>   if the EST file was read successfully (e.g. EST file is not corrupted). <code>false</code>   otherwise.
     */
    public final boolean isESTvalid() {
        return myESTContainer.getEstValid();
    }

    /**
     * 
     *  Opens a new session using the EST file from the file system including a dialog for the PIN handling.<br>
     * 
     * @param strESTPathTmp Path to the EST file. (not null or length zero)
     * @param wndCaller Parent window for the dialogs. (not null)
     * @return <code>true</code>   if the session was successfully opened.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the path of the EST or the parent window are null or empty.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the owner object is not a window.
     * @throws EstCmException <code>EstCmUserCancledException</code> if the PIN dialog was cancelled by the user.  
     * @see #open(String, String)
     */
    public final boolean open(String strESTPathTmp, Component wndCaller)
        throws EstCmException {
        int nTrial = 0;
        String errorMsg = "";
        boolean bPINretrievingWentOK = false;
        boolean bPINvalid = false;

        // first: check if right enough!
        myESTUsage.checkUserRights(1);

        // next: check if path is valid !
        if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
            throw new EstCmInvalidParameterException("Path is invalid (null or length zero)");
        }

        // check window handle
        if (wndCaller == null) {
            throw new EstCmInvalidParameterException("Window object must not be null!");
        }
        // The parameter is typed Component, but the PIN dialog needs a Window as its owner.
        if (!(wndCaller instanceof Window)) {
            throw new EstCmInvalidParameterException("Given owner object is from invalid type!");
        }

        // parse the EST file
        myEstParser = new EstParser(new File(strESTPathTmp));

        myESTUsage = myEstParser.getEstUsage();
        myESTContainer = myEstParser.getEstContainer();
        myEstParser.setInvalidity();

        // The dialog shows the plain user name, role, path and end of validity read from the file
        // before any PIN check.
        EstCmPINHandler estPinHandler = new EstCmPINHandler(myESTUsage.getPlainUserName(),
                                                            myESTUsage.getPlainUserRole(),
                                                            strESTPathTmp,
                                                            myESTContainer.getPlainEndValidity());

        // ask for the PIN until it is correct or the dialog is cancelled
        while (!bPINvalid) {
            // retrievePIN returns false when the user cancels; errorMsg is empty on the first
            // round and carries the retry hint on later rounds.
            bPINretrievingWentOK = estPinHandler.retrievePIN(errorMsg, wndCaller);
            if (bPINretrievingWentOK) {
                // verify if PIN is correct 
                bPINvalid = myESTContainer.verifyPIN(this, estPinHandler.getPIN());

                if (!bPINvalid) {
                    errorMsg = "Bitte korrekte PIN eingeben! Please enter correct PIN!";
                } else {
                    errorMsg = "";
                }
            } else {
                // Setting bPINvalid here only ends the loop. The cancel is detected after the loop
                // through bPINretrievingWentOK, so the EST is never treated as opened with an
                // unverified PIN.
                bPINvalid = true;
                errorMsg = "";
            }
            ++nTrial;
        }

        // Reached only after a verified PIN or a cancel. A cancel marks the EST invalid and
        // throws; a verified PIN still has to pass checkEstData, which may throw.
        if (!bPINretrievingWentOK) {
            myESTContainer.setEstInvalid();
            throw new EstCmUserCancledException("User cancelled PIN dialog.");
        } else {
            this.checkEstData();
            return true;
        }
    }

    /**
     * Opens a new session using the EST file from the file system and the given PIN (not using a dialog so no parent window is needed).<br>
     * When the PIN is valid, the session is successfully opened.<br>
     * <p/><b><span style="color:red">If a valid session is already opened using the same EST file, this function returns true (without any error messages).<br>
     * After this function was called just check if the returned value is true to see if the PIN was correct.</span></b><p/>
     * 
     * @param strESTPathTmp Path to the EST file. (not null or length zero)
     * @param strPINTmp PIN of the token. (not null or empty)
     * @return <code>true</code>   if the session was successfully opened. <code>false</code>   otherwise.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the path of the EST or the PIN are null or empty.
     * @throws EstCmException <code>EstCmEstNotReadableException</code> if the parsing of the EST file failed.
     * @see #open(String, Component)
     */
    public final boolean open(String strESTPathTmp, String strPINTmp)
        throws EstCmException {
        boolean returnVal = false;

        // first: check if right enough!
        myESTUsage.checkUserRights(1);

        // Short cut: if a valid session is already open on the same path, compared without regard
        // to case, the PIN is not checked at all and true is returned.
        if (myESTUsage != null && myESTContainer != null && myESTContainer.getEstValid() && myESTContainer.getESTPath().equalsIgnoreCase(strESTPathTmp)) {
            returnVal = true;
        } else {
            if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
                // Bad arguments end any session that is currently open before the exception is
                // thrown, so a caller cannot keep using the old EST after a failed reopen. release
                // itself runs a rights check and may throw first.
                this.release();
                throw new EstCmInvalidParameterException("Path is invalid (null or length zero)");
            }

            // A PIN made only of whitespace is rejected as empty.
            if (strPINTmp == null || strPINTmp.trim().length() == 0) {
                this.release();
                throw new EstCmInvalidParameterException("Invalid PIN given (null or length zero)");
            }

            // set the EST token layers
            myEstParser = new EstParser(new File(strESTPathTmp));

            myESTUsage = myEstParser.getEstUsage();
            myESTContainer = myEstParser.getEstContainer();
            myEstParser.setInvalidity();

            // By this point the fields already hold the new file's data, so a parse failure here
            // leaves the old session replaced. An empty user name is taken as a sign that the file
            // could not be parsed.
            String plainUserName = myESTUsage.getPlainUserName();
            if (plainUserName == null || plainUserName.length() == 0) {
                throw new EstCmEstNotReadableException("Parsing the file <" + strESTPathTmp + "> failed.");
            }

            // verify the PIN 
            if (myESTContainer.verifyPIN(this, strPINTmp)) {
                this.checkEstData();
                returnVal = true;
            } else {
                myESTContainer.setEstInvalid();
            }
        }

        return returnVal;
    }

    /**
     * Initializes PSdZ security files (TLD & ZD) which are necessary for performing any action on the Key Card Reader (signEncryptXML, encryptXML, decryptVerifyXML).<br>
     * @param binTLDTmp Byte array of the TLD file. (not null or length zero)
     * @param binZDTmp Byte array of the ZD file. (not null or length zero)
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the byte array of the TLD or the ZD are null or empty.
     * @throws EstCmException <code>EstCmSecFilesInvalidException</code> when the TLD or the ZD could not be loaded into the system.
     */
    public final void init(byte[] binTLDTmp, byte[] binZDTmp)
        throws EstCmException {
        String strErrorMessage = "";

        // first: check if right enough!
        myESTUsage.checkUserRights(3);

        if (binTLDTmp == null || binTLDTmp.length == 0 || binZDTmp == null || binZDTmp.length == 0) {
            myESTContainer.setSecFilesInvalid();
            throw new EstCmInvalidParameterException("TLD or ZD are invalid (null or length wrong)");
        }

        try {
            // The ZD is set before the TLD and is checked against the EST certificate, so init
            // needs an opened session. If setZD throws, the TLD is not set.
            myESTContainer.setZD(binZDTmp,
                                 myESTCryptoContainer.getESTCert());
            myESTContainer.setTLD(binTLDTmp);
        } catch (SecUnitException securityException) {
            strErrorMessage = securityException.toString();
            myESTContainer.setSecFilesInvalid();
        }

        // Checked even when no exception occurred, because the container's own loaded flag decides
        // success; strErrorMessage is empty in that case.
        if (!myESTContainer.getSecFilesLoaded()) {
            throw new EstCmSecFilesInvalidException("PSdZ security files TLD & ZD not loaded successful! " + strErrorMessage);
        }
    }

    /**
     * Locally signs an XML document (this functions does not need an PSdZ library or Key Card Reader to sign with)
     * using the EST token.
     *  
     * @param strData String data of the object to be signed. (not null or length zero)
     * @return String data of the signed object.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if the data of the object to be signed is null or empty.
     * @throws EstCmException <code>EstCmEstInvalidException</code> if the EST file is not available.
     * @throws EstCmException <code>EstCmCryptographicException</code> if a cryptographic problem occured.
     * @throws EstCmException <code>EstCmSignatureFailedException</code> when an errors occurs during signing.
     */
    public final String signXML(String strData)
        throws EstCmException {
        // Session state is checked before rights and arguments, so calling this without an open
        // session always fails with EstCmEstInvalidException.
        if (!myESTContainer.getEstValid()) {
            throw new EstCmEstInvalidException("Unable to use EST because it isn't loaded successfull");
        }

        // first: check if right enough!
        myESTUsage.checkUserRights(6);

        // next: check if data is valid !
        if (strData == null || strData.length() == 0) {
            throw new EstCmInvalidParameterException("Data to be signed is invalid (null or length wrong)");
        }

        // convert string to byte[]
        byte[] binData = null;
        try {
            // The string is encoded as UTF-8 and the signed result is decoded as UTF-8 too, so
            // non-ASCII text keeps its characters.
            binData = strData.getBytes("UTF8");
        } catch (UnsupportedEncodingException encodingException) {
            throw new EstCmInvalidParameterException("ESTCM.signXML: Unsupported encoding format UTF8! " + encodingException.toString());
        }

        SignEncryptXML signer = null;
        try {
            signer = new SignEncryptXML("caf");
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignHandler can not be constructed <" + cTmp.getMessage() + ">");
        }

        // inits the crypto operations
        try {
            // usage of security files from EST!
            X509Certificate crtSigningESTTmp = myESTCryptoContainer.getESTCert();

            // verify cert with FZG root cert
            crtSigningESTTmp.verify(Util.readCertificateChain(new ByteArrayInputStream("MIIDKTCCAhGgAwIBAgICBAEwDQYJKoZIhvcNAQEFBQAwaTETMBEGCgmSJomT8ixkARkWA2NvbTEYMBYGCgmSJomT8ixkARkWCGJtd2dyb3VwMQwwCgYDVQQKEwNwa2kxFDASBgNVBAsTC2Jtdy1memctcGtpMRQwEgYDVQQDEwtmemctcm9vdC1jYTAeFw0wNzA3MzAxMjQ2MzhaFw0zMjA3MzAxMjQ2MzhaMGcxEzARBgoJkiaJk/IsZAEZFgNjb20xGDAWBgoJkiaJk/IsZAEZFghibXdncm91cDEMMAoGA1UEChMDcGtpMRQwEgYDVQQLEwtibXctZnpnLXBraTESMBAGA1UEAxMJRlpHU2VjLUNBMIHdMA0GCSqGSIb3DQEBAQUAA4HLADCBxwKBwQCj8OoagftjCK0+cLIvF4a10i81t2uAhDaqqQcnOCKYZzqAihlhZP2C2g6wgAGkCYhNoM1dLHeiUQxy9uOWW5PLTxeB9cRgfklA0+XhP9M43NlV2gZkmTeoINxDgfO8Ep1WnP9Rn14oAq7EMqQo4RySc5/ISzj5ZBp8OGgQO/6Y6wrebbq8OuvQBJdBXC8xM5SYVd+8YQ1+TG6npbOmyGDnqnaTFzcC9nB26wnywTFiUSD/2qWXaBh5J9JY4sb2Qx0CAQOjIzAhMA8GA1UdEwEB/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgIEMA0GCSqGSIb3DQEBBQUAA4IBAQAvuSRuwoL6qco3kP6gAxe9skC2ICSlSP6W68ocnOSeBtC0W5soXnyLcAs5i2xwuJIrwZaM5111GTN+hUY2KxCzPEGhYWRKYKSOPRtX0iY8gzLrR86PP8sTkYOjOagpF8AFfQ9PwTuuCgGMvnt8e818RR8w1qOnZPH9TKrqmM01I+Rt8gog0ajULPNQOlzde9107hIw5fejvlV87TR21xNWy0Wx007s3MVFO5CRMONkKkWglJYWlEEtN9j110waOWJhzQ4KlTIFIGE/QLR5I2uxq+5jwX7glektAKojSjV5ufeCqmFKZ1lDde3AfUnsCAW5ZZUyyLm9ozaUeqjBnVSW"
                    .getBytes()))[0].getPublicKey());

            signer.initCrypto(myESTCryptoContainer.getESTPrvKey().getEncoded(),
                              crtSigningESTTmp);
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignHandler can not be initialized with data from EST.");
        }

        // the signing
        byte[] finalOutput = null;
        try {
            finalOutput = signer.finalizeXML(binData);
            // Empty output from the signer is treated as a failed signature.
            if (finalOutput == null || finalOutput.length == 0) {
                throw new EstCmSignatureFailedException("SignHandler returns null byte");
            }
            return new String(finalOutput, "UTF8");
        } catch (EstCmSignatureFailedException sigException) {
            throw sigException;
        } catch (Exception secException) {
            if (secException instanceof SecUnitSignException) {
                throw new EstCmSignatureFailedException("SignHandler can not sign <" + secException.getMessage() + ">");
            } else {
                throw new EstCmCryptographicException("Cryptographic problem during signing <" + secException.getMessage() + ">");
            }
        }
    }

    /**
     * Locally signs and encrypts the provided XML document  (this functions does not need an PSdZ library or Key Card Reader to sign with)
     * using the data provided by the init method and the EST token.
     *  
     * @param docTmp DOM document of the object to be signed and encrypted. (not null)
     * @return Byte array of the signed and encrypted object.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if DOM document is null or empty.
     * @throws EstCmException <code>EstCmEstInvalidException</code> if the EST file is not available.
     * @throws EstCmException <code>EstCmSecFilesInvalidException</code> when the TLD or the ZD could not be loaded into the system.
     * @throws EstCmException <code>EstCmCryptographicException</code> if a cryptographic problem occured.
     * @throws EstCmException <code>EstCmSignatureFailedException</code> when an errors occurs during signing.
     */
    public final byte[] signEncXML(Document docTmp)
        throws EstCmException {
        // Both the EST session and the TLD/ZD from init are required; a session alone is not
        // enough.
        if (!myESTContainer.getEstValid()) {
            throw new EstCmEstInvalidException("Unable to use EST because it isn't loaded successfull");
        }

        if (!myESTContainer.getSecFilesLoaded()) {
            throw new EstCmSecFilesInvalidException("Unable to use ZD and TLD because they aren't loaded successfull.");
        }
        // first: check if right enough!
        myESTUsage.checkUserRights(5);

        // next: check if document is valid !
        if (docTmp == null || !docTmp.hasChildNodes()) {
            throw new EstCmInvalidParameterException("Data to be signed is invalid (null or length wrong)");
        }

        // convert DOM to byte[]
        byte[] outputArray = null;
        // The DOM is serialized to bytes first because the sign/encrypt handler works on byte
        // arrays.
        outputArray = EstCmUtils.dom2ByteArray(docTmp);

        // sign encrypt
        SignEncryptXML signenc = null;
        try {
            signenc = new SignEncryptXML("caf");
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignEncryptHandler can not be constructed <" + cTmp.getMessage() + ">");
        }

        try {
            // usage of security files from EST!
            byte[][] tld = new byte[1][];
            tld[0] = myESTContainer.getTLD();  //TLD des ESTs

            signenc.initCrypto(tld,
                               myESTCryptoContainer.getESTPrvKey().getEncoded(),
                               myESTCryptoContainer.getESTCert(),
                               false);
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignEncryptHandler can not be initialized with data from EST and TLD <" + cTmp.getMessage() + ">");
        }

        try {
            outputArray = signenc.finalizeXML(outputArray);
            if (outputArray == null || outputArray.length == 0) {
                throw new EstCmSignatureFailedException("SignEncHandler returns null byte");
            }
        } catch (EstCmSignatureFailedException sigException) {
            throw sigException;
        } catch (Exception secException) {
            // The cause type decides the exception: signing problems, encryption problems, and
            // everything else as a general cryptographic error.
            if (secException instanceof SecUnitSignException) {
                throw new EstCmSignatureFailedException("SignEncryptHandler can not sign the XML <" + secException.getMessage() + ">");
            } else if (secException instanceof SecUnitCryptException) {
                throw new EstCmEncryptionFailedException("SignEncryptHandler can not encrypt the XML <" + secException.getMessage() + ">");
            } else {
                throw new EstCmCryptographicException("General cryptographic problem in SignEncryptHandler during signencrypt <"
                                                      + secException.getMessage() + ">");
            }

        }

        return outputArray;
    }

    /**
     * Locally encrypts (no sign) the provided XML document (this functions does not need an PSdZ library or Key Card Reader to sign with)
     * using the data provided by the init method and the EST token.
     * 
     * @param docTmp DOM document of the object to be encrypted. (not null)
     * @return Byte array of the encrypted object.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if DOM document is null or empty.
     * @throws EstCmException <code>EstCmEstInvalidException</code> if the EST file is not available.
     * @throws EstCmException <code>EstCmSecFilesInvalidException</code> when the TLD or the ZD could not be loaded into the system.
     * @throws EstCmException <code>EstCmCryptographicException</code> if a cryptographic problem occured.
     * @throws EstCmException <code>EstCmEncryptionFailedException</code> when an errors occurs during encrypting.
     */
    public final byte[] encXML(Document docTmp)
        throws EstCmException {
        // Same state preconditions as signEncXML: an open session, then TLD and ZD loaded through
        // init.
        if (!myESTContainer.getEstValid()) {
            throw new EstCmEstInvalidException("Unable to use EST because it isn't loaded successfull");
        } else if (!myESTContainer.getSecFilesLoaded()) {
            throw new EstCmSecFilesInvalidException("Unable to use ZD and TLD because they aren't loaded successfull.");
        }

        // first: check if right enough!
        myESTUsage.checkUserRights(9);

        // next: check if document is valid !
        if (docTmp == null || !docTmp.hasChildNodes()) {
            throw new EstCmInvalidParameterException("Data to be signed is invalid (null or length wrong)");
        }

        // convert DOM to byte[]
        byte[] outputArray = null;
        outputArray = EstCmUtils.dom2ByteArray(docTmp);

        // encrypt
        SignEncryptXML signenc = null;
        try {
            signenc = new SignEncryptXML("caf");
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignEncryptHandler can not be constructed <" + cTmp.getMessage() + ">");
        }

        try {
            // usage of security files from EST!
            byte[][] tld = new byte[1][];
            tld[0] = myESTContainer.getTLD();  //TLD des ESTs

            // Same setup as in signEncXML; the only difference is the final flag, true here and
            // false there.
            signenc.initCrypto(tld,
                               myESTCryptoContainer.getESTPrvKey().getEncoded(),
                               myESTCryptoContainer.getESTCert(),
                               true);
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("SignEncryptHandler can not be initialized with data from EST and TLD <" + cTmp.getMessage() + ">");
        }

        try {
            outputArray = signenc.finalizeXML(outputArray);
            if (outputArray == null || outputArray.length == 0) {
                throw new EstCmEncryptionFailedException("SignEncHandler returns null byte");
            }
        } catch (EstCmEncryptionFailedException encException) {
            throw encException;
        } catch (Exception secException) {
            // Encryption problems get their own exception; every other cause becomes a general
            // cryptographic error.
            if (secException instanceof SecUnitCryptException) {
                throw new EstCmEncryptionFailedException("SignEncryptHandler can not encrypt the XML <" + secException.getMessage() + ">");
            } else {
                throw new EstCmCryptographicException("General cryptographic problem in SignEncryptHandler during signencrypt <" + secException.getMessage() + ">");
            }
        }

        return outputArray;
    }

    /**
     * Verifies and decrypt an XML document according to the data provided by the init method and the EST token.
     * This function does not need the PSdZ library or Key Card Reader to run (local verification and decryption).
     *   
     * @param binData Byte array of the object to be verified and decrypted. (not null or length zero)
     * @return Byte array of the verified and decrypted object.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if byte array to be verified is null or empty.
     * @throws EstCmException <code>EstCmEstInvalidException</code> if the EST file is not available.
     * @throws EstCmException <code>EstCmSecFilesInvalidException</code> when the TLD or the ZD could not be loaded into the system.
     * @throws EstCmException <code>EstCmCryptographicException</code> if a cryptographic problem occured.
     * @throws EstCmException <code>EstCmDecryptionFailedException</code> when an errors occurs during decryption.
     * @throws EstCmException <code>EstCmInvalidSignatureException</code> when an errors occurs during signature verification.
     */
    public final byte[] decryptVerifyXML(byte[] binData)
        throws EstCmException {
        // Both the EST session and the TLD/ZD from init must be present before any data is
        // checked.
        if (!myESTContainer.getEstValid()) {
            throw new EstCmEstInvalidException("Unable to use EST because it isn't loaded successfull");
        }
        if (!myESTContainer.getSecFilesLoaded()) {
            throw new EstCmSecFilesInvalidException("Unable to use ZD and TLD because they aren't loaded successfull.");
        }

        // first: check if right enough!
        myESTUsage.checkUserRights(4);

        // next: check if data is valid !
        if (binData == null || binData.length == 0) {
            throw new EstCmInvalidParameterException("Data to be verified is invalid (null or length wrong)");
        }

        DecryptVerifyXML crypt = null;
        try {
            crypt = new DecryptVerifyXML();
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("DecryptVerifyHandler can not be constructed <" + cTmp.getMessage() + ">");
        }

        try {
            // usage of security files from EST!            
            crypt.initCrypto(myESTContainer.getTLD(),
                             myESTContainer.getZD());
        } catch (Exception cTmp) {
            throw new EstCmCryptographicException("DecryptVerifyHandler can not be initialized with data from TLD and ZD <" + cTmp.getMessage() + ">");
        }

        // verify and decrypt
        byte[] returnArray = null;

        try {
            // Signature failures and decryption failures map to separate exceptions so callers can
            // tell a tampered document from one they cannot decrypt.
            returnArray = crypt.finalizeXML(binData);
        } catch (Exception secEx) {
            if (secEx instanceof SecUnitSignException) {
                throw new EstCmInvalidSignatureException("DecryptVerifyHandler can not verify the signature of the XML <" + secEx.getMessage() + ">");
            } else if (secEx instanceof SecUnitCryptException) {
                throw new EstCmDecryptionFailedException("DecryptVerifyHandler can not decrypt the XML <" + secEx.getMessage() + ">");
            } else {
                throw new EstCmCryptographicException("General cryptographic problem in DecryptVerifyHandler during decrypt verify <" + secEx.getMessage() + ">");
            }
        }

        return returnArray;
    }

    /**
     * Checks whether the given EST is still valid or causes an exception when the EST file is not readable. 
     * @param strESTPathTmp Absolute path of the EST file. (not null or length zero)
     * @return Is EST expired or corrupted?
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if path of the EST file is null or empty.
     * @throws EstCmException <code>EstCmEstNotReadableException</code> when the EST file is corrupted or not readable.
     */
    public final boolean isESTvalid(String strESTPathTmp)
        throws EstCmException {
        // rights can't be checked if a wrong EST is given
        if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
            throw new EstCmInvalidParameterException("NULL arguments for est path are not allowed!");
        }

        EstParser estParser = new EstParser(new File(strESTPathTmp));
        // Parses the file on its own; the current session is not changed.
        return estParser.isEstValid();
    }

    /**
     * For a valid EST returns the end of its valadity date. 
     * @param strESTPathTmp Absolute path of the EST file. (not null or length zero)
     * @return the end of the validity date as <code>String</code>.
     * @throws EstCmException <code>EstCmInvalidParameterException</code> if path of the EST file is null or empty.
     * @throws EstCmException <code>EstCmEstNotReadableException</code> when the EST file is corrupted or not readable.
     */
    public final String getValidTo(String strESTPathTmp)
        throws EstCmException {
        // rights can't be checked if a wrong EST is given
        if (strESTPathTmp == null || strESTPathTmp.length() == 0) {
            throw new EstCmInvalidParameterException("NULL arguments for est path are not allowed!");
        }

        EstParser estParser = new EstParser(new File(strESTPathTmp));
        // Reads the plain end of validity from the file and formats it with calendar2string.
        return EstCmUtils.calendar2string(estParser.getEstContainer().getPlainEndValidity());
    }

    /**
     * Releases the EST session and resets all EST related data.
     * @throws EstCmException if the current user is not allowed to release the session.
     */
    public final void release()
        throws EstCmException {
        // first: check if right enough!
        myESTUsage.checkUserRights(2);

        // Null until an open call has parsed a file.
        if (myEstParser != null) {
            myEstParser.setInvalidity();
        }

        // All three holders are replaced with new, empty objects, so later calls no longer see the
        // released EST, its user or its certificate.
        myESTUsage = new EstCmUsage();
        myESTContainer = new EstCmContainer();
        myESTCryptoContainer = new EstCmCryptoContainer();
    }

    /**
     * Check if the EST is corrupted or expired.
     * @throws EstCmException When the EST is corrupted or expired.
     */
    private void checkEstData()
        throws EstCmException {
        // check validity
        if (!myESTContainer.checkExpirationBeginDate()) {
            myESTContainer.setEstInvalid();
            throw new EstCmEstExpiredException("EST not yet valid!");
        } else if (!myESTContainer.checkExpirationEndDate()) {
            myESTContainer.setEstInvalid();
            throw new EstCmEstExpiredException("EST no more valid!");
        }
        if (!myESTContainer.checkValidityDates()) {
            myESTContainer.setEstInvalid();
            throw new EstCmDocumentCorruptException("Plain validity data and token validity data differ! EST file manipulated!");
        }

        if (!myESTUsage.checkUserName()) {
            myESTContainer.setEstInvalid();
            throw new EstCmDocumentCorruptException("Plain user name and token user data differ! EST file manipulated!");
        }

        if (!myESTUsage.checkUserRole()) {
            myESTContainer.setEstInvalid();
            throw new EstCmDocumentCorruptException("Plain user role and token user data differ! EST file manipulated!");
        }

        // Final guard for an EST left invalid by earlier steps, such as PIN verification, when
        // none of the specific checks above failed.
        if (!myESTContainer.getEstValid()) {
            throw new EstCmDocumentCorruptException("EST couldn't be successfully validated. General error.");
        }
    }
}
