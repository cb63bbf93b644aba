package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.util.Appender;

import iaik.asn1.structures.Name;
import iaik.pkcs.PKCSException;
import iaik.pkcs.pkcs7.RecipientInfo;
import iaik.utils.RFC2253NameParserException;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.crypto.SecretKey;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Validates the tester license and serves the crypto operations needed for
 * PSdZ commands with the keys and certificates read from it.
 *  
 */
public class LicenseValidator {

	public static final String pTesterLicenseFormat = "PKCS12"; // Format of key store used for Tester license file

	private static final String pPINhashAlg = "SHA-1";			// Hash algorithm applied to the PIN to open the key store

	private static LicenseValidator theInstance = null;			// Singleton instance
	private static final String pRSRCpath = "rsrc/";
	
	private static final String pdx_sec_keyreference_schema 	= "sec_keyreference.xsd";
	private static final String pkcs12StoreName 				= "sec_security.lic"; 
	private static final String pdx_sec_file_certs				= "sec_certificates.pem";
	private static final String pdx_sec_keyreference			= "sec_keyreference.xml";

	private static final String pXMLencKeyCertName 				= "CAF_PSdZ_CERT";    	// Alias name used to read XML key from license file.
	private static final String pLicKeyCertName 				= "license_key_tester"; // Alias name used to read tester license key from tester license file
	
	private static final String pCNrootCert 					= "fzg-root-ca"; 		// Subject name used for trusted root CA
	private static final String pCNcaCert 						= "FZG-Security CA"; 	// Subject name used for trusted CA
	private static final String pCNsigXMLcert 					= "CAF-SigS"; 			// Subject name used for trusted XML signature CA

	
	private transient String 	pPassPhrase 	= "";
	
	private static final int certsInPEM = 3;				// Limit for number of certificates read from PEM file
	private static final int certsInLic = 3;				// Length of each certificate chain in the tester license file
	
	private static final int iBLIDpos = 0;					// Position in returned array of list of Bootloader info
	private static final int iKeyTypePos = 1;				// Position in returned array of list of Bootloader info
	private static final int iPlainPos = 2;					// Position in returned array of list of Bootloader info
	private static final int iKeyValuePos = 3;				// Position in returned array of list of Bootloader info
	
	private static Logger sLogger = Logger.getLogger( ((LicenseValidator.licenseValidatorClass == null) ? (LicenseValidator.licenseValidatorClass = classForName("com.torvatec.psdz.security.impl.LicenseValidator") ) : LicenseValidator.licenseValidatorClass ));

	private static boolean 	validLicense 	= false;
	
	private transient KeyStore 				keyStore 		= null;
	private transient Certificate  			certLic 		= null;
	private transient Certificate  			certXMLencKey 	= null;
	private transient Certificate  			certCA 			= null;
	private transient Certificate  			certSigCAXML 	= null;
	private transient Certificate  			certRootCA 		= null;

	private static transient File			fPath2SecFiles 	= null;
	private static transient File			fPath2TesterLic = null;	
	
	private transient Hashtable 			tbl_keyRef 		= null;
	
	
	/**
	 * Inits is and returs instance of this Crypto calss. The instance is kept as singleton and only 
	 * regenerated, if there is any change in the paths given or the license is not valid.
	 * 
	 * @param 	pPathKeyStore	path to tester keystore
	 * @param 	pKeystorePIN	PIN for keystore with tester license
	 * @param 	pPathPDXKeyData	directory used in PDX where on directory level sec_keyreference and sec_certificates are located
	 * @return	instance of LicenseValidator
	 * @throws 	PSdZSecurityException if init of crypto keys fails
	 */
	public static LicenseValidator getInstance(File pPathKeyStore, String pKeystorePIN, File pPathPDXKeyData) throws PSdZSecurityException{
		boolean b = true;
		
		if (theInstance != null){
			// Check, if one of the paths changed 
			b =  !validLicense;
			b |= (fPath2SecFiles != null) ? !(fPath2SecFiles.compareTo(pPathPDXKeyData)== 0) : true;
			b |= (fPath2TesterLic != null)? !(fPath2TesterLic.compareTo(pPathKeyStore)== 0)  : true;
		}
		
		if (b){
			if(sLogger.isEnabledFor(Level.DEBUG))
				sLogger.log(Appender.DEBUG, "Generate real new Instance of license validator");				
			BasicCrypto.setIAIKasPrio1Provider();
			theInstance = new LicenseValidator();			
			theInstance.init(pPathKeyStore, pKeystorePIN, pPathPDXKeyData);
			fPath2SecFiles = pPathPDXKeyData;
			fPath2TesterLic = pPathKeyStore;

		}
		else {
			if(sLogger.isEnabledFor(Level.DEBUG))				
				sLogger.log(Appender.DEBUG, "Return a existing Instance of license validator");				
		}
		
		return theInstance;
	}

	
	/**
	 * This method returns, if the LicenseValidator read all needed inforamtions for valid crypto operations 
	 * needed by PSdZ. This method can be used before PSdZ starts and forwards its crypto request.
	 * 
	 * @return	boolean value if LicenseValidator is ready to serve PSdZ request.
	 */
	public boolean isLicenseValid(){
		return validLicense;
	}

	
	/**
	 * Signs data with RFC2104 using the tester license key.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @param 	KeyType		Key type for HMAC
	 * @param	pSeed		Data to be signed
	 * @param	sHashAlg	Representation from string, defining the HASH algorithm to sign data
	 * @return	RFC2104 signed data
	 * @throws 	PSdZSecurityException if crypto routinge fails
	 */	
	public byte[] routeSign4FZGsec(int KeyType, byte[] pSeed, String sHashAlg) throws PSdZSecurityException {		
		PrivateKey				pPrivLicKey = null; 
		
		final String sMethodName = ".routeSign4FZGsec(): ";
		
		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 1500,
					getClass().getName() + sMethodName + 
					"Invalid call for crypto routines for MSM. "
					+ "No valid tester license file given.", -1);
		}
		try {
			pPrivLicKey = (PrivateKey) keyStore.getKey(pLicKeyCertName, genHashedPIN(pPINhashAlg));
		} 
		catch  (KeyStoreException ex) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1000, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+ "Wrong Passphrase ? "+  "Exception=" + ex.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, ex.toString());
		}
		catch  (NoSuchAlgorithmException nsae) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1001, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+ "Crypto Algorithm not supported! "+  "Exception=" + nsae.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, nsae.toString());
		}
		catch  (UnrecoverableKeyException uke) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1002, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+  "Exception=" + uke.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, uke.toString());
		}
		
		return BasicCrypto.signDataRFC2104(KeyType, pPrivLicKey, pSeed, sHashAlg);
	}
	
	
	/**
	 * Decrypts the secret key, needed to decrypt received XML data.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @param 	recipientInfo	received RecipientInfo to decrypt it to get the secret key
	 * @return	decrypted SecretKey, needed to decrypt the XML data
	 * @throws 	PSdZSecurityException if crypto routinge fails
	 * @throws  InvalidKeyException 
	 * @throws  PKCSException 
	 */	
	public SecretKey routeEncKey4XML(RecipientInfo recipientInfo) throws InvalidKeyException, PKCSException{
		PrivateKey				XMLprivKey = null;
		
		final String sMethodName = ".routeEncKey4XML(): ";
		
		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 1502,
					getClass().getName() + sMethodName + 
					"Invalid call XML crypto operationen. "
					+ "No valid tester license file given.", -1);		
		}

		if(recipientInfo == null){
			throw new PSdZArgumentException("P_2_1", 1003,
					getClass().getName() + sMethodName + 
					"NULL argument isn't allowed", -1, null,
						getClass().getName(), null, null);
		}
		
		try {
			XMLprivKey = (PrivateKey) keyStore.getKey(pXMLencKeyCertName, genHashedPIN(pPINhashAlg));
		} 
		catch  (KeyStoreException ex) {
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1004, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+ "Wrong Passphrase ? "+  "Exception=" + ex.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, ex.toString());
		}
		catch  (NoSuchAlgorithmException nsae) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1005, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+ "Crypto Algorithm not supported! "+  "Exception=" + nsae.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, nsae.toString());
		}
		catch  (UnrecoverableKeyException uke) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 1006, getClass().getName() + sMethodName + "Error reading 'Tester license' key from file " +
					pLicKeyCertName+ ". "+  "Exception=" + uke.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, uke.toString());
		}		

		
		return recipientInfo.decryptKey(XMLprivKey);
	}
	
	
	/**
	 * Decrypts data with open session key.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 * 
	 * Method uses a local Hash table, which is filled at start up time (init). This Hash is viewed using the provided 
	 * reference name and return the fitting Key. 
	 *  
	 * @param 	sKeyData			key data to be decrypted  
	 * @param 	sSessionKeyRef		reference for used session key
	 * @param 	iKeyType			type of new key
	 * @return	decrypted Key 
	 * @throws 	PSdZSecurityException if crypto routinge fails or state is wrong
	 * @throws 	PSdZArgumentException if reference can't be transfered 
	 */	
	public Key routeDecryptKeyWithSessionKey(String sKeyData, String sSessionKeyRef, int iKeyType) throws PSdZSecurityException, PSdZArgumentException {
		final String sMethodName = ".routeDecryptKeyWithSessionKey(): ";
		
		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 1503,
					getClass().getName() + sMethodName + 
					"Invalid call for decrypt with session key. "
					+ "No valid tester license file given.", -1);		
		}
		if(sKeyData == null || sKeyData.length()==0 || sSessionKeyRef == null || sSessionKeyRef.length()==0 ){
			throw new PSdZArgumentException("P_2_1", 1505,
					getClass().getName() + sMethodName + 
					"NULL arguments aren't allowed, please call with correct parameters!", -1);
		}
		return BasicCrypto.decrypt_WSessionKey(sKeyData, getSessionKey(sSessionKeyRef), iKeyType);
	}

	
	/**
	 * Method to get the loaded Tester License certificate, needed by PSdZ to create setup data.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @return	X509 Certificate for tester license key or null if function is called in invalid state
	 */	
	public Certificate  getTesterLicenseCertificate(){
		Certificate pTmpCert = null;
		
		if(	isLicenseValid() )
			pTmpCert = certLic;		
		
		return pTmpCert;
	}	

	
	/**
	 * Method to get the loaded XML encryption key certificate, needed by PSdZ to create XML setup data.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *   
	 * @return	X509 Certificate for XML key or null if function is called in invalid state
	 */	
	public Certificate  getXMLencKeyCertificate(){
		Certificate pTmpCert = null;
		
		if(	isLicenseValid() )
			pTmpCert = certXMLencKey;		
		
		return pTmpCert;
	}	

	
	/**
	 * Method to get the loaded CA certificate, needed by PSdZ to create setup data.
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @return	X509 Certificate for Tester license CA or null if function is called in invalid state
	 */	
	public Certificate  getCACertificate(){
		Certificate pTmpCert = null;
		
		if(	isLicenseValid() )
			pTmpCert = certCA;		
		
		return pTmpCert;
	}	

	
	/**
	 * Method to get the loaded CA for XML signing certificate, needed by PSdZ to create setup data.
	 * Needed for SigS signature 
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @return	X509 Certificate for Tester license CA for XML signing or null if function is called in invalid state
	 */	
	public Certificate  getXMLsigCAcertificate(){
		Certificate pTmpCert = null;
		
		if(	isLicenseValid() )
			pTmpCert = certSigCAXML;		
		
		return pTmpCert;
	}	


	/**
	 * Checks if sessionKeyReference needed for analyse of XML data is valid and known.
	 *  
	 * @param 	pSessionKeyReference	reference to verify 
	 * @return	true if reference is valid!
	 * @throws 	PSdZSecurityException if state is wrong or argument is NULL
	 * @throws 	PSdZArgumentException 
	 */	
	public boolean isSessionKeyRefValid(String pSessionKeyReference) throws PSdZSecurityException, PSdZArgumentException {
		final String sMethodName = ".isSessionKeyRefValid(): ";
		
		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 1504,
					getClass().getName() + sMethodName + 
					"Invalid call validate session key reference. "
					+ "No valid tester license file given.", -1);		
		}
		
		if(pSessionKeyReference == null || pSessionKeyReference.length()==0){
			throw new PSdZSecurityException("P_2_1", 1501,
					getClass().getName() + sMethodName + 
					"NULL arguments aren't allowed, please call with a not NULL argument!", -1);		
		}
		
		return tbl_keyRef.containsKey(pSessionKeyReference);
	}	

	
	/**
	 * internal method to give back the fitting session key to a given reference. Needed for session key decryption method
	 * This function MAY ONLY work, if the LicenseValidaot is in a valid state. 
	 *  
	 * @param 	pKeyName	reference for session key to be returned 
	 * @return	session key. 
	 * @throws 	PSdZSecurityException if state is wrong
	 * @throws 	PSdZArgumentException if argument is NULL or no key is known for it
	 */	
	private Key getSessionKey(String pKeyName) throws PSdZSecurityException, PSdZArgumentException{
		Key key_sessionKey = null;
		final String sMethodName = ".getSessionKey(): ";
		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 141,
					getClass().getName() + sMethodName + 
					"Invalid call for KeyReference-Keys. " + "No valid license given.", -1);
		}
		
		if(pKeyName != null && pKeyName.length()!= 0){
			key_sessionKey = (Key) tbl_keyRef.get(pKeyName);
			if (key_sessionKey == null){								
				throw new PSdZArgumentException("P_2_1", 142,
						getClass().getName() + ".getSessionKey: " + "Unable to get session key with name=" + pKeyName, -1);
			}
		}
		else{
			throw new PSdZArgumentException("P_2_1", 1600,		
					getClass().getName() + sMethodName + 
					"NULL arguments aren't allowed!", -1);		
		}
		return key_sessionKey;
	}

	
	/**
	 * retruns relevant data read from a DOM.	 
	 * 
	 * @param 	list		DOM to get data from  
	 * @param	structName	name used to get information in list (starting point)
	 * @return	arrays of arrays, containing all information 
	 * @throws 	PSdZArgumentException if argument is NULL or the DOM is invalid
	 */	
	public ArrayList[] getAllKeyData(Document list, String structName) throws PSdZSecurityException, PSdZArgumentException {		
		Element root 				= null;		
		NodeList list_structName 	= null;
		NodeList list_BL_ID 		= null;
		NodeList list_keyData 		= null;
		int  listCounter			= 0;
		Node tmpStructure 			= null;
		Node tmpChild 				= null;
		SGBMID tmp_BootloaderID		= null;
		String tmp_BootloaderID_value	= null;
		String structName_plain			= "false";
		final String sMethodName 			= ".getAllKeyData(): ";
		ArrayList keyData 			= null;
		
		if (list == null){
			throw new PSdZArgumentException("P_0_2", 523,
					getClass().getName() + sMethodName + 
					"No valid XML DOC! Please use a valid DOM Document.", -1, null,
						getClass().getName());						
		}

		if (structName == null || structName.length()==0 || structName.equalsIgnoreCase("null")){
			throw new PSdZArgumentException("P_0_2", 524,
					getClass().getName() + sMethodName + 
					"No parameter to look in DOM doc.", -1, null,
						getClass().getName());						
		}
		
		root = list.getDocumentElement();
		if (root == null){
			throw new PSdZArgumentException("P_0_2", 525,
					getClass().getName() + sMethodName + 
					"Unable to get XML-Root. Invalid structure ?", -1, null,
						getClass().getName());			
		}				
		
		list_structName = root.getElementsByTagName(structName);
		if (list_structName == null){
			throw new PSdZArgumentException("P_0_2", 526,
					getClass().getName() + sMethodName + 
					"Missing XML-Tag " + structName + ".", -1, null,
						getClass().getName(), structName);			
		}
		
		list_BL_ID = root.getElementsByTagName("BL_ID"); 
		if (list_BL_ID == null){
			throw new PSdZArgumentException("P_0_2", 527,
					getClass().getName() + sMethodName + 
					"Missing XML-Tag BL_ID.", -1, null,
						getClass().getName());						
		}

		list_keyData = root.getElementsByTagName("keyData"); 
		if (list_keyData == null){
			throw new PSdZArgumentException("P_0_2", 528,
					getClass().getName() + sMethodName + "Missing XML-Tag keyData.", -1, null,
						getClass().getName());						
		}		
		
		ArrayList aAllKeyData[] = new ArrayList[list_structName.getLength()]; 
								
		for(listCounter = 0 ; listCounter< list_structName.getLength(); listCounter++){
			tmpStructure = list_structName.item(listCounter);
			
			if(tmpStructure!= null){
				// Get value of "plain" attribute of the structure tag
				structName_plain = tmpStructure.getAttributes().getNamedItem("plain").getNodeValue();
				tmpChild = list_BL_ID.item(listCounter).getFirstChild();
				
				// Get BLID-String
				tmp_BootloaderID_value = tmpChild.getNodeValue().trim();

				try {
					// transform BLID-String to SG-BMID
					tmp_BootloaderID = new SGBMID();
					tmp_BootloaderID.parseString(tmp_BootloaderID_value);
				} 
				catch (PSdZArgumentException pae){
					throw new PSdZArgumentException("P_0_2", 529,
							getClass().getName() + sMethodName + "Invalid Bootloader-ID Format!"
							+"Exeption = " +pae.toString(), -1, null,
								getClass().getName(), pae.toString());								
				}
				catch (PSdZStateException pse){
					throw new PSdZArgumentException("P_0_2", 530,
							getClass().getName() + sMethodName + "Invalid Bootloader-ID found!"
							+"Exeption = " +pse.toString(), -1, null,
								getClass().getName(), pse.toString());								
				}
				
				// transform infromations to be read into a list					
				keyData = new ArrayList();
				keyData.add( tmp_BootloaderID ); 	// Bootloader ID	
				keyData.add( list_keyData.item(listCounter).getAttributes().getNamedItem("type").getNodeValue() );		// Type of key
				keyData.add( structName_plain );																		// Plain value
				keyData.add( list_keyData.item(listCounter).getFirstChild().getNodeValue().trim() );			// Key value

				// Save new found set of informations
				aAllKeyData[listCounter] = keyData;
			}
			else{
				if(sLogger.isEnabledFor(Level.DEBUG))				
					sLogger.log(Appender.DEBUG, "No more entries found in " +structName+" file;" +  listCounter + " entries still found.");											
				break;
			}					
			
		}

		return aAllKeyData;
	}
	
	
	/**
	 * returns relevant data array of an internally array of arrays, containing all needed Bootloader related data	 
	 * 
	 * @param 	aAllKeyData		internal Bootloader data to look into  
	 * @param	sgSearchedBLID	BLID to looking for
	 * @return	arrays with searched BLID inforamtions
	 * @throws 	PSdZArgumentException if argument is NULL 
	 */	
	public ArrayList getKeyData(ArrayList[] aAllKeyData, SGBMID sgSearchedBLID){			
		ArrayList aTmpList					= null;		
		ArrayList aSearchedKeyValue			= null;		

		SGBMID sgTmpBLID		= null;
		String tmp 				= "";		
		String found_BootloaderID_value 	= "";
		String found_keyType_value 			= "";
		String found_keyPlainValue 			= "";
		String found_keyValue 				= "";
		boolean alreadyFound 			= false;		
		String searched_BootloaderID_value = null;
		final String sMethodName = ".getKeyData(): ";	
		
		
		if (aAllKeyData == null || aAllKeyData.length== 0){
			throw new PSdZArgumentException("P_0_2", 531,
					getClass().getName() + sMethodName + 
					"Empty Bootloader list is not supported.", -1, null,
						getClass().getName());						
		}
		
		if (sgSearchedBLID == null){
			throw new PSdZArgumentException("P_0_2", 524,
					getClass().getName() + sMethodName + 
					"No parameter to look in DOM doc.", -1, null,
						getClass().getName());						
		}
		searched_BootloaderID_value = sgSearchedBLID.getAsString();
						
		for (int i=0; i < aAllKeyData.length ; i++){
			aTmpList = aAllKeyData[i]; 
			
			if(aTmpList == null){
				throw new PSdZArgumentException("P_0_2", 532,
						getClass().getName() + sMethodName + 
						"Empty keyEntry list is not supported.", -1, null,
							getClass().getName());						
			}
			
			// get actual SGBMID
			sgTmpBLID = (SGBMID) aTmpList.get(iBLIDpos);
			
			// Look, if we have our searched BLID
			if(sgTmpBLID.getID().compareToIgnoreCase(sgSearchedBLID.getID())==  0){					
				// We found such keys, now get list data
				tmp = sgTmpBLID.getAsString();					

				// Compare actual item with searched Bootloader
				if(tmp.compareToIgnoreCase(searched_BootloaderID_value)<= 0){
					// Now check, if we have any previous data, if not, read this new BLID
					if(alreadyFound){
						// Now compare, if newer found BLID is younger as previous data (alpha comparison). 
						if(found_BootloaderID_value.compareToIgnoreCase(tmp)< 0){
							// save information of this entry, it's younger as previous
							found_BootloaderID_value 	= tmp;
							found_keyType_value 		= (String) aTmpList.get(iKeyTypePos);
							found_keyPlainValue 		= (String) aTmpList.get(iPlainPos);
							found_keyValue 				= (String) aTmpList.get(iKeyValuePos);
						}
					}
					else{
						// This is the first matching BLID not newer than the searched one; keep its values
						// until a newer matching entry is found  
						alreadyFound = true; 
						found_BootloaderID_value 	= tmp;
						found_keyType_value 		= (String) aTmpList.get(iKeyTypePos);
						found_keyPlainValue 		= (String) aTmpList.get(iPlainPos);
						found_keyValue 				= (String) aTmpList.get(iKeyValuePos);
					}	
				}
			}

		}	
	
		// check if we really found anything
		if(alreadyFound){
			// Build new found item
			aSearchedKeyValue = new ArrayList();
			aSearchedKeyValue.add( found_keyType_value );
			aSearchedKeyValue.add( found_keyPlainValue );
			aSearchedKeyValue.add( found_keyValue );
		}	
		
		// return if searched key was found  
		return aSearchedKeyValue;
	}	
	
	
	/**
	 * Checks cert chain and their validity
	 *  
	 * @param 	pX509cert			X509 certificate of Cert authority 
	 * @param	pX509certChild		X509 certificate to be checked
	 * @throws 	PSdZSecurityException if verification fails
	 */
	public void verifyCertChainAndValidity(X509Certificate pX509cert,  X509Certificate pX509certChild) throws PSdZSecurityException{
		final String sMethodName = ".verifyCertChainAndValidity(): ";
		
		try{
			pX509cert.checkValidity();
		}
		catch (CertificateExpiredException cee){
			sLogger.log(Appender.WARN,
					"Error checking validity of certificate: " + pX509cert.getSubjectDN().getName() + 
					"; Validity expired. Initiate new Certificate distribution.");					
		}
		catch (CertificateNotYetValidException cnyve){
			throw new PSdZSecurityException("P_4_5", 534,
					getClass().getName() + sMethodName + "Error checking validity of certificate " + pX509cert.getSubjectDN().getName() + 
					"Certificate valid after " + pX509cert.getNotBefore().toString()+
					"; Exception=" + cnyve.toString(), -1, null,
						getClass().getName(), pX509cert.getSubjectDN().getName(),
						pX509cert.getNotBefore().toString(), cnyve.toString());
		}
		
		try{
			pX509certChild.checkValidity();
		}
		catch (CertificateExpiredException cee){
			sLogger.log(Appender.WARN,
					"Error checking validity of certificate " + pX509certChild.getSubjectDN().getName() + 
					"; Validity expired. Initiate new Certificate distribution.");					
		}
		catch (CertificateNotYetValidException cnyve){
			throw new PSdZSecurityException("P_4_5", 534,
					getClass().getName() + sMethodName + "Error checking validity of certificate " + pX509certChild.getSubjectDN().getName() + 
					"Certificate valid after " + pX509certChild.getNotBefore().toString()+
					"; Exception=" + cnyve.toString(), -1, null,
						getClass().getName(), pX509certChild.getSubjectDN().getName(),
						pX509certChild.getNotBefore().toString(), cnyve.toString());
		}		
		
		
		// compare, if actual checked subject is subject of signer's cert  Issuer == Subject
		if (pX509cert.getSubjectDN().getName().compareTo(pX509certChild.getIssuerDN().getName()) == 0){
			try{
				// verify signature of actual certificate			
				pX509certChild.verify(pX509cert.getPublicKey());					
			} 				
			catch(SignatureException se){
				throw new PSdZSecurityException("P_4_5", 535,
						getClass().getName() + sMethodName +
						"Certificate Signature of " + pX509certChild.getSubjectDN().getName() + " is invalid! "+
						"Exception = " + se.toString(), -1, null,
							getClass().getName(), pX509certChild.getSubjectDN().getName(), se.toString());							
			}
			catch(NoSuchProviderException nspe){
				throw new PSdZSecurityException("P_4_5", 536,
						getClass().getName() + sMethodName +
						"Security Provider used for " + pX509certChild.getSubjectDN().getName() + " is not found! "+
						"Exception = " + nspe.toString(), -1, null,
							getClass().getName(), pX509certChild.getSubjectDN().getName(), nspe.toString());							
			}
			catch(InvalidKeyException ike){
				throw new PSdZSecurityException("P_4_5", 537,
						getClass().getName() + sMethodName +
						"Invalid key used for " + pX509certChild.getSubjectDN().getName() + "! "+
						"Exception = "	+ ike.toString(), -1, null,
							getClass().getName(), pX509certChild.getSubjectDN().getName(), ike.toString());						
			}
			catch(NoSuchAlgorithmException nsae){
				throw new PSdZSecurityException("P_4_5", 538,
						getClass().getName() + sMethodName +
						"Algorithm to verify " + pX509certChild.getSubjectDN().getName() + " is not found! "+
						"Exception = " + nsae.toString(), -1, null,
							getClass().getName(), pX509certChild.getSubjectDN().getName(), nsae.toString());						
			}
			catch (CertificateException ce){
				throw new PSdZSecurityException("P_4_5", 539,
						getClass().getName() + sMethodName +
						"Could not verify " + pX509certChild.getSubjectDN().getName() + " Certificate! "+
						"Exception = "	+ ce.toString(), -1, null,
							getClass().getName(), pX509certChild.getSubjectDN().getName(), ce.toString());						
			}			
		}
		else{
			// we have an error in cert chain
			throw new PSdZSecurityException("P_4_5", 540,
					getClass().getName() + sMethodName +
					"Error checking certificate chain: " +
					"Issuer from " +
					pX509certChild.getIssuerDN().getName() + 
					" is not Subject from " +
					pX509cert.getSubjectDN().getName(), -1, null,
						getClass().getName(), pX509certChild.getIssuerDN().getName(),
						pX509cert.getSubjectDN().getName());
		}	
	}

	
	/**
	 * init of class by reading all needed crypto data and do verification of them.
	 *  
	 * @param 	pPathKeyStore		path to keystore of tester 
	 * @param	pKeyStorePIN		PIN for keystore with tester license
	 * @param	pPathPDXKeyData		directory with the PEM file of the cert chain and the session key references
	 * @throws 	PSdZSecurityException if state is wrong or verification fails
	 */	
	private void init(File pPathKeyStore, String pKeyStorePIN, File pPathPDXKeyData) 	throws PSdZSecurityException 
	{					
		Name x509_subject = null;
		X509Certificate x509cert = null;

		if ((keyStore == null)| 
			!validLicense){
				pPassPhrase = pKeyStorePIN;
					
				// open PKCS12 keystore file
				openLicenseFile(
						new File(pPathKeyStore.getAbsolutePath() + File.separator + pkcs12StoreName)
				);
				// Read all needed information from license file
				readAllLicenseInformation(); 
			
				// Read trusted information from PEM file
				readTrustInformation(
						new File(pPathPDXKeyData.getAbsolutePath() + File.separator + pdx_sec_file_certs)
				);
				
				// Last, check all read license information and verify them
				checkLicenseInformation();

				if(!isLicenseValid()){
					theInstance = null;
					throw new PSdZStateException("P_1_4", 487,
							getClass().getName() + ".init: " + 
							"Invalid call for init. Please authenticate Tester first.", -1, null,
								getClass().getName());							
				}
				
				// Now Get Session-Keys...
				x509cert = (X509Certificate)certLic;
				x509_subject = (Name)x509cert.getSubjectDN();

				try {	
					// Read session keys
					readEncKeyReferenceList(pPathPDXKeyData, x509_subject.getRFC2253String());
				} 
				catch (RFC2253NameParserException npe) {
					// unable to generate compliant store entry 
					keyStore = null;
					theInstance = null;
					throw new PSdZSecurityException("P_3_4", 542,
							getClass().getName() + ".init: " +"Couldn't get RFC2253 conform naming from Subject" + "of the X509 Certificte" +
							x509_subject, -1, null,
								getClass().getName(), String.valueOf(x509_subject));	
				} 

		}
	}
	
	
	/**
	 * Computes the hash of this PIN
	 *
	 * @param algorithm the algorithm used for computing the hash
	 * @return char[] with the HASH_PIN
	 */
	private char[] genHashedPIN(String algorithm) {
		return genHashedPIN(algorithm, pPassPhrase.getBytes());
	}
	
	
	/**
	 * Computes the hash of a given Data array 
	 *
	 * @param algorithm 	the algorithm used for computing the hash
	 * @param data			data to build hash for
	 * @return char array with Hashed data
	 */
	private char[] genHashedPIN(String algorithm, byte[] data) throws PSdZSecurityException {
		String cHash = null;
		byte[] hash = null;
		
		hash = BasicCrypto.hash(data, algorithm);			

		// Get string out of hash
		for (int i=0; i<hash.length; i++)
			cHash += Byte.toString(hash[i]);
		
		return cHash.toCharArray();
	}


	/**
	 * reads all needed information from loaded tester license file and verifies the cert chains	 
	 * 
	 * @return true if everything could be found and read 
	 * @throws PSdZSecurityException if state is wrong or verification fails
	 */
	private boolean readAllLicenseInformation() 					throws PSdZSecurityException 
	{	
		final Certificate[] 		certChainTester;
		final Certificate[] 		certChainXML;
		
		X509Certificate 		tmp_sig_XML = null;
		X509Certificate 		tmp_CA = null;
		X509Certificate 		tmp_root= null;
		
		byte [] certStream = null;
		
		try {
			if(sLogger.isEnabledFor(Level.DEBUG))
				sLogger.debug("Reading from Tester license file cert chain of tester license key...");
			certChainTester = keyStore.getCertificateChain(pLicKeyCertName);
			if(sLogger.isEnabledFor(Level.DEBUG))
				sLogger.debug("Reading from Tester license file cert chain of XML encryption key...");
			certChainXML = keyStore.getCertificateChain(pXMLencKeyCertName);
		}
		catch  (KeyStoreException ex) {	
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_3_6", 548, getClass().getName() + ".readAllLicenseInformation: " + "Error reading Certificate Chain from file " +
					pLicKeyCertName+ ". "+  "Exception=" + ex.toString(), -1, null,
						getClass().getName(), pLicKeyCertName, ex.toString()
			);
		}
		
		// Now check length of both chains
		if(sLogger.isEnabledFor(Level.DEBUG))
			sLogger.debug("Check certificate chain length...");
		 
		if((certChainTester.length == certsInLic) && (certChainXML.length== certsInLic) ){
			if(	(certChainTester[0] != null) &
					(certChainTester[1] != null) & 
					(certChainTester[2] != null) &
					(certChainXML[0] != null)    &
					(certChainXML[1] != null)    & 
					(certChainXML[2] != null) ){
		
				try {
					// Get tester license certificate
					certStream = certChainTester[0].getEncoded();
					certLic = new X509Certificate(certStream);				
		
					// Get XML encryption key certificate
					certStream = null;
					certStream = certChainXML[0].getEncoded();
					certXMLencKey = new X509Certificate(certStream);
		
					// Get FZG-Security-CA certificate
					certStream = null;
					certStream = certChainTester[1].getEncoded();
					tmp_CA = new X509Certificate(certStream);		
		
					// Get CA Signature certificates
					certStream = null;
					certStream = certChainXML[1].getEncoded();
					tmp_sig_XML = new X509Certificate(certStream);
		
					// Get root certificate
					certStream = null;
					certStream = certChainXML[2].getEncoded();
					tmp_root = new X509Certificate(certStream);
				}
				catch  (CertificateEncodingException ex) {	
					theInstance = null; // if we have any error, drop everything
					throw new PSdZSecurityException("P_4_5", 550, getClass().getName() + ".readAllLicenseInformation: " + "Error encode Certificates to byte arrays. " + "Exception=" + ex.toString(), -1, null,
							getClass().getName(), ex.toString());
				}        
				catch  (CertificateException ex) {	
					theInstance = null; // if we have any error, drop everything
					throw new PSdZSecurityException("P_4_5", 551, getClass().getName() + ".readAllLicenseInformation: " + "Error generating X509 conform Certificates from cert chain. " + "Exception=" + ex.toString(), -1, null,
							getClass().getName(), ex.toString());
				}
				
				if ((certLic != null) & (certXMLencKey != null) & ((tmp_CA != null)& (tmp_sig_XML != null)& (tmp_root!= null))){
					// Now verify trust chain
					if(sLogger.isEnabledFor(Level.DEBUG))
						sLogger.debug("Check certificate chain, if it is valid...");
						
					// First check Root
					verifyCertChainAndValidity(tmp_root, tmp_root);
					verifyCertChainAndValidity(tmp_root, tmp_CA);
					verifyCertChainAndValidity(tmp_root, tmp_sig_XML);
					
					// Now check corresponding CA which signed certs
					verifyCertChainAndValidity(tmp_CA, (X509Certificate)certLic);
					verifyCertChainAndValidity(tmp_CA, (X509Certificate)certXMLencKey);
				}
				else{
					theInstance = null; // if we have any error, drop everything
					throw new PSdZSecurityException("P_4_5", 549, getClass().getName() + ".readAllLicenseInformation: " + "It was not possible to read complete certificate chain from " +
							pkcs12StoreName+ ". ", -1, null,
							getClass().getName(), pkcs12StoreName);		
				}			
			}
			else{
				theInstance = null; // if we have any error, drop everything
				throw new PSdZSecurityException("P_4_5", 549, getClass().getName() + ".readAllLicenseInformation: " + "It was not possible to read complete certificate chain from " +
						pkcs12StoreName+ ". ", -1, null,	getClass().getName(), pkcs12StoreName);		
			}
			// if we reach the end of this, then everything is ok	
			return true;
		}				
		else{
			theInstance = null; // if we have any error, drop everything
			throw new PSdZSecurityException("P_4_5", 549, getClass().getName() + ".readAllLicenseInformation: " + "Wrong length of Certificate Chain length in " +
					pLicKeyCertName+ ". ", -1, null,
					getClass().getName(), pLicKeyCertName);		
		}
	}

	
	/**
	 * reads all trusted CAs (FZG) and checks the root CA to be self signed 	 
	 * 
	 * @param	filePEM		files containing the FZG trusted certificates
	 * @throws 	PSdZSecurityException if state is wrong or verification fails 
	 */
	private void readTrustInformation(File filePEM)			throws PSdZSecurityException	
	{
		byte[] encodedCertificate = null;
		final String sMethodName = ".readTrustInformation(): ";
		CertificateFactory x509Factory = null;
		Certificate cert_new = null;
		X509Certificate x509cert = null;
	
	
		try {
			FileInputStream x509File = new FileInputStream(filePEM);
		  
		DataInputStream x509Datastream = new DataInputStream(x509File);
		encodedCertificate = new byte[x509Datastream.available()];
		x509Datastream.readFully(encodedCertificate);
		}
		catch (FileNotFoundException fnfe){
			throw new PSdZArgumentException("P_3_5", 552, getClass().getName() + sMethodName + 
													"PEM File " + filePEM.getAbsolutePath() + " was not found! " +
													"Exception = " + fnfe.toString(), -1, null,
													getClass().getName(), filePEM.getAbsolutePath(), fnfe.toString());
		}
		catch (IOException ioe){
			throw new PSdZArgumentException("P_3_5", 553, getClass().getName() + sMethodName + 
													"Could not read PEM File " + filePEM.getAbsolutePath() + "! " +
													"Exception = " + ioe.toString(), -1, null,
													getClass().getName(), filePEM.getAbsolutePath(), ioe.toString());
		}
		
		try {
			x509Factory = CertificateFactory.getInstance("X.509");		
		} 
		catch (CertificateException ex){
			throw new PSdZSecurityException("P_4_7", 554, getClass().getName() + sMethodName + "Error generating a new X509 Certificates. "+  
					"Exception=" + ex.toString(), -1, null,
						getClass().getName(), ex.toString());
		}		

		ByteArrayInputStream x509ByteArrayIS = new ByteArrayInputStream(encodedCertificate);	
	
		int num = 0;
		boolean caSet = false;
		
		while(x509ByteArrayIS.available()> 0){
			caSet = false;
			
			try{
				cert_new = x509Factory.generateCertificate(x509ByteArrayIS);
			}
			catch (CertificateException  ex) {	
				throw new PSdZSecurityException("P_4_7", 555, getClass().getName() + sMethodName + "Error generating X509 certificate" +
						" from byte Array. "+  "Exception=" + ex.toString(), -1, null,
							getClass().getName(), ex.toString());
			}
				
			if(cert_new == null){
				throw new PSdZSecurityException("P_4_7", 556, getClass().getName() + sMethodName + "Error reading X509 certificate" +
						" from File=" + filePEM.getAbsolutePath(), -1, null,
							getClass().getName(), filePEM.getAbsolutePath());
			}
			else{
				if(num <= certsInPEM){
					num++;
					
					try {
						// Get new certificate
						byte[] certStream = cert_new.getEncoded();
						x509cert = new X509Certificate(certStream);				
					}
					catch  (CertificateEncodingException ex) {	
						throw new PSdZSecurityException("P_4_5", 558, getClass().getName() + sMethodName + "Error encode Certificate to byte array. " + "Exception=" + ex.toString(), -1, null,
								getClass().getName(), ex.toString());
					}        
					catch  (CertificateException ex) {	
						throw new PSdZSecurityException("P_4_5", 559, getClass().getName() + sMethodName + "Error generating X509 conform Certificates encoded byte array. " + "Exception=" + ex.toString(), -1, null,
								getClass().getName(), ex.toString());
					}				
					
					// Now compare CNs
					int startIndex = x509cert.getSubjectDN().getName().lastIndexOf("CN=");
					int stopIndex = x509cert.getSubjectDN().getName().lastIndexOf(",OU");
					startIndex += "CN=".length();
					String cn = x509cert.getSubjectDN().getName().substring(startIndex, stopIndex);
					
					if(cn.compareTo(pCNrootCert) == 0){
						// root must be self signed!, so here check, if CN of subject is CN of issuer
						String issuerCN = x509cert.getIssuerDN().getName().substring(startIndex,startIndex+pCNrootCert.length());
						if(issuerCN.compareTo(pCNrootCert)==0){
							// copy good self signed certificate
							certRootCA = x509cert;
							caSet = true;
						}
						else {
							throw new PSdZSecurityException("P_4_5", 559, getClass().getName() + sMethodName + 
									"Root certificate is not self signed! Issuer is: " + issuerCN + "Subject is: " + pCNrootCert, -1, null,
									getClass().getName(), null);
						}
					}				
					
					if (cn.compareTo(pCNcaCert) == 0) {
						certCA = x509cert;
						caSet = true;					
					}					
					
					if (cn.compareTo(pCNsigXMLcert) == 0) {
						certSigCAXML = x509cert;
						caSet = true;
					}

					if(!caSet) {
						keyStore = null; // if we have any error, drop everything
						theInstance = null;
						sLogger.log(Appender.DEEP_TRACE, "Certificate is not listed as trusted certificates! SubjectCN is: " + pCNrootCert);
						throw new PSdZSecurityException("P_3_5", 541, getClass().getName() + ".init: " +	"Couldn't get Cert Chain from PEM File" + 
								pdx_sec_file_certs, -1, null,	getClass().getName(), pdx_sec_file_certs);
					}
				}
				else{
					// too many certificates, throw exception
					throw new PSdZSecurityException("P_4_5", 557, getClass().getName() + sMethodName + "Error reading 'Trusted' " +
							"certificates. Too many certificates. " + "Filename=" + filePEM.getAbsolutePath(), -1, null,
								getClass().getName(), filePEM.getAbsolutePath());
					
				}
			}
		}
	}
		
	
	/**
	 * Check found trusted CAs against CA signature in tester license file	 
	 * 
	 * @throws 	PSdZSecurityException if state is wrong or verification fails 
	 */
	private void checkLicenseInformation()	throws PSdZSecurityException, PSdZStateException	
	{
		if(certLic == null){
			throw new PSdZStateException("P_1_4", 560, getClass().getName() + ".checkLicenseInformation: " +
					"Error checking Tester License. No Tester License was read", -1, null,
					getClass().getName());
		}

		verifyCertChainAndValidity((X509Certificate)certRootCA, (X509Certificate)certRootCA);
		verifyCertChainAndValidity((X509Certificate)certRootCA, (X509Certificate)certCA);
		verifyCertChainAndValidity((X509Certificate)certRootCA, (X509Certificate)certSigCAXML);
		
		verifyCertChainAndValidity((X509Certificate)certCA, (X509Certificate)certLic);
		verifyCertChainAndValidity((X509Certificate)certCA, (X509Certificate)certXMLencKey);
		
		// Now set everything ready for use
		validLicense = true;
	}
	
	
	/**
	 * Read all keys needed for used key references from the key reference file	 
	 *  
	 * @param	pKeyReferencePath	files containing the list of keyreferences
	 * @param	pPubKeyRef			public key reference from used Tester key used for decryption
	 * @throws 	PSdZSecurityException if state is wrong or verification fails
	 * @throws 	PSdZArgumentException if argument is NULL 
	 */
	private void readEncKeyReferenceList(File pKeyReferencePath, String pPubKeyRef) throws PSdZSecurityException, PSdZArgumentException {
		Document docKeyReferenceFile = null;
		Element root 				= null;		
		
		String nodeValue 			= "";
		String nodeValue2 			= "";
		final String sMethodName = ".readEncKeyReferenceList(): ";
		
		NodeList listReference 		= null;
		NodeList listKeyData 		= null;
		Node tmpChild 				= null;
		int listCounter				= 0;
		byte[] b_xmlData 			= null;
		File fKeyReference 			= null;
		PrivateKey pPrivLicKey 			= null;
	    char[] cKeystorePIN			= null;		

		if(!isLicenseValid()){
			throw new PSdZSecurityException("P_4_1", 562,
					getClass().getName() + sMethodName + 
					"Invalid call for KeyReference-Keys. " + "No valid license given.", -1, null,
						getClass().getName());
		}
		 
		fKeyReference = new File(pKeyReferencePath.getAbsolutePath() + File.separator + pdx_sec_keyreference);
		if (fKeyReference == null) {	
			theInstance = null; // if we have any error, drop everything			
			throw new PSdZArgumentException("P_3_4", 563, getClass().getName() + sMethodName +	"Keyreference file not found at " +
				pKeyReferencePath.getAbsolutePath(), -1, null,
					getClass().getName(), pKeyReferencePath.getAbsolutePath());	
		}
		
		docKeyReferenceFile = BasicUtils.buildDOMfromFile(fKeyReference, pRSRCpath + pdx_sec_keyreference_schema);
		
		tbl_keyRef = new Hashtable();
		
		try {
			pPrivLicKey = (PrivateKey) keyStore.getKey(pLicKeyCertName, genHashedPIN(pPINhashAlg));
	
			root = docKeyReferenceFile.getDocumentElement();
			if (root == null){
				throw new Exception("Unable to get XML-Root. Invalid KeyReferenceFile structure ?");			
			}
			
			nodeValue = root.getAttributes().getNamedItem("Version").getNodeValue();
			if (nodeValue.compareTo("1") != 0){
				throw new Exception("Invalid version of KeyReferenceFile.");			
			}
	
			listReference = root.getElementsByTagName("Reference"); 
			if (listReference == null){
				throw new Exception("Missing XML-Tag <Reference>.");						
			}
	
			listKeyData = root.getElementsByTagName("keyData"); 
			if (listKeyData == null){
				throw new Exception("Missing XML-Tag <keyData>.");						
			}
	
			for(listCounter = 0 ; listCounter< listKeyData.getLength(); listCounter++){
				tmpChild = listKeyData.item(listCounter);
	
				if(tmpChild== null){
					throw new Exception("Internal exception. Invalid XML Structure ?");												
				}
				
				nodeValue = tmpChild.getAttributes().getNamedItem("pubKeyRef").getNodeValue();
									
				if(nodeValue.compareTo(pPubKeyRef)== 0){
					nodeValue2 = listReference.item(listCounter).getFirstChild().getNodeValue(); 
					
					if(sLogger.isEnabledFor(Level.DEBUG))
						sLogger.log(Appender.DEBUG, "Found a session key for pubKeyRef=" + pPubKeyRef + " and Reference=" + nodeValue2);						
					
					nodeValue = tmpChild.getAttributes().getNamedItem("type").getNodeValue();
					int keyType = Integer.parseInt(nodeValue);
					
					nodeValue = tmpChild.getFirstChild().getNodeValue();
					
					// Decrypt session key with the tester license key
					b_xmlData = BasicCrypto.decrypt_WLicenseKey(nodeValue, pPrivLicKey);
					
					Key key_sessionKey = BasicCrypto.transform2Key(b_xmlData, keyType);
					
					try {
						tbl_keyRef.put(nodeValue2, key_sessionKey);
						
					} 
					catch(Exception ee){
						throw new Exception("Double keyReference entry for same license key." + ee.toString());
					}
				}
			}		
		} 
		catch  (Exception ex) {
			tbl_keyRef.clear();
			tbl_keyRef = null;
			pPrivLicKey = null;
			 
			throw new PSdZSecurityException("P_3_3", 571, getClass().getName() + ".readEncKeyReferenceList: " + "Error analysing KeyreferenceFile. " +
					"Exception=" + ex.toString(), -1, null,
						getClass().getName(), ex.toString());
		}        
		docKeyReferenceFile = null;
	}

	
	/**
	 * open and verifies tester license file	 
	 * 
	 * @param 	fileLicense			File containing tester license
	 * @throws 	PSdZSecurityException if state is wrong or cretificate(s) invalid
	 * @throws 	PSdZArgumentException if parameters invalid (file not found, no file...
	 */
	private void openLicenseFile(File fileLicense) throws PSdZSecurityException{
		FileInputStream isKeystore 			= null;
		final String sMethodName = ".openLicenseFile(): ";
		
		if(sLogger.isEnabledFor(Level.DEBUG))
			sLogger.log(Appender.DEBUG, "Try to open Testerlicense " + fileLicense.getAbsolutePath());		
		
		if (!fileLicense.exists()){
			theInstance = null;
			throw new PSdZArgumentException("P_3_4", 574, getClass().getName() + sMethodName + "Tester license file not found. " +
					"File to be read = " + fileLicense.getAbsolutePath(), -1, null,
						getClass().getName(), fileLicense.getAbsolutePath());
		}
		
		if (!fileLicense.isFile()){
			theInstance = null;
			throw new PSdZArgumentException("P_3_4", 575, getClass().getName() + sMethodName + "Tester license file is not a real file. " +
					"File to be read = " + fileLicense.getAbsolutePath(), -1, null,	
						getClass().getName(), fileLicense.getAbsolutePath());
		}

	    // Read certificates
	    try {
	        keyStore = KeyStore.getInstance(pTesterLicenseFormat);
	    } 
	    catch (KeyStoreException  ex) {
			theInstance = null;
			throw new PSdZSecurityException("P_3_6", 576, getClass().getName() + sMethodName + "Error getting a " + pTesterLicenseFormat + " conform key store instance! " + 
					" Exception=" + ex.toString(), -1, null,	
						getClass().getName(), ex.toString());
	    }

	    try {
	    	// open file
	        isKeystore = new FileInputStream(fileLicense);
	        if(sLogger.isEnabledFor(Level.DEBUG))
	        	sLogger.debug("Load Tester licenze file.");
        	keyStore.load(isKeystore, genHashedPIN(pPINhashAlg));
        	
        	isKeystore.close();
        	if(sLogger.isEnabledFor(Level.DEBUG)){
	        	sLogger.debug("### BEGIN OF VERSION INFO ###");
	        	sLogger.debug("Creation date of Tester License File " + fileLicense.getAbsolutePath() + " is: \n\t" +
	        			keyStore.getCreationDate(pLicKeyCertName));
	        	sLogger.debug("### END OF VERSION INFO ###");
        	}
	    }
	    catch(FileNotFoundException fnfe){
	    	cleanUp(isKeystore);
			 
			throw new PSdZArgumentException("P_3_6", 577, getClass().getName() + sMethodName + "Tester License file: " +
					fileLicense + " not found! " +	" Exception=" + fnfe.toString(), -1, null,
						getClass().getName(), String.valueOf(fileLicense), fnfe.toString());
		}
	    catch(IOException ioe){
	    	cleanUp(isKeystore);
			 
			throw new PSdZArgumentException("P_3_6", 578, getClass().getName() + sMethodName + "Error opening Tester License file: " +
					fileLicense+ "! " +	" Exception=" + ioe.toString(), -1, null,
						getClass().getName(), String.valueOf(fileLicense), ioe.toString());
		}
	    catch (NoSuchAlgorithmException nsae){
	    	cleanUp(isKeystore);
	    	 
			throw new PSdZSecurityException("P_4_5", 579, getClass().getName() + sMethodName + "Algorithm to open Tester License file: "	+
					fileLicense + " not found! " + "Exception = "	+ nsae.toString(), -1, null,
						getClass().getName(), String.valueOf(fileLicense), nsae.toString());
		}
	    catch (CertificateException ce){
	    	cleanUp(isKeystore);
	    	 
			throw new PSdZSecurityException("P_4_5", 580,	getClass().getName() + sMethodName + "Implicied Cert Chain verifying of Tester License file: "	+
					fileLicense + " failed! " +	"Exception = "	+ ce.toString(), -1, null,
						getClass().getName(), String.valueOf(fileLicense), ce.toString());
		}
	    catch (KeyStoreException kse){
	    	cleanUp(isKeystore);
	    	 
			throw new PSdZSecurityException("P_4_5", 581,	getClass().getName() + sMethodName +"Extracting creation date of " + fileLicense + " failed! " +	"Exception = "	+ kse.toString(), -1, null,
						getClass().getName(), String.valueOf(fileLicense), kse.toString());
		}
	    		    	

        if(sLogger.isEnabledFor(Level.DEBUG))
        	sLogger.debug("... Tester license file opened.");
	}
	
	
	private void cleanUp(FileInputStream isKeystore){
		keyStore = null;
		theInstance = null;
    	try {
    		if (isKeystore != null)
    			isKeystore.close();
    	}
    	catch (Exception exx){
    		if(sLogger.isEnabledFor(Level.DEBUG))
    			sLogger.debug("Unable to close keystore!" 

    			+ "Exception: " + exx.toString());
    	}		
	}
	
	
	static Class classForName(String className) {
	    try {
	        try {
	            return Class.forName(className);
	        } catch (  ClassNotFoundException e) {
	            throw (new NoClassDefFoundError()).initCause(e);
	        }
	    } catch (  Throwable unknown) {
	        throw rethrow(unknown);
	    }
	}


	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	    throw (T) t;
	}

	static Class licenseValidatorClass;
}
