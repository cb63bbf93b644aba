package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.util.Appender;

import iaik.utils.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The class AuSCrypto is the implementation of the interface AuSSecurity and
 * offers the functionality needed for building the response of the
 * markForAuthentication command.
 * 
 * 
 */
public class AuSCrypto implements AuSSecurity
{

	/**
	 * Schema for the authentication key files
	 */
	private static final String pdx_sec_authkey_schema = "sec_auth.xsd";
	
	/**
	 * Schema for the NCD-key file
	 */
	private static final String pdx_sec_ncdkey_schema = "sec_ncdkeys.xsd";

	/**
	 * Relative location of the XSD files (see above)
	 */
	private static final String pRSRCpath = "rsrc/";
	
	/**
	 * AuS authentication files 
	 */
	private static final String[] PDX_SEC_AUTH_FILES = {
		"sec_auth_l3.xml",
		"sec_auth_l4.xml",
		"sec_auth_l5.xml"
	};
	
	/**
	 * NCD-key file
	 */
	private static final String PDX_SEC_NCD_FILE = "sec_ncdkeys.xml";
	
	/**
	 * Length of the TesterID
	 */
	private static final int TESTERID_MAX_LENGTH = 4;
	
	/**
	 * Result size
	 */
	private static final int RESULT_MAX_LENGTH = 4;
	
	/**
	 * Start authentication level
	 */
	private static final int START_AUTH_LEVEL = 3;
	
	/**
	 * POS type of key
	 */
	private static final int POS_KEY_TYPE	= 0;
	
	/**
	 * POS flag for key encryption
	 */
	private static final int POS_KEY_PLAIN = 1;
	
	/**
	 * Pos for key
	 */
	private static final int POS_KEY	= 2;

	private static final String ATTR_VERSION = "Version";
	
	private static final String VALUE_VERSION = "1";
	
	private static final String ATTR_LEVEL = "Level";
	
	private static final String ATTR_KEY_REF = "encKeyRef";
	
	private static final String ELEM_KEY_FILE_NCD = "NCodSigKey";
	
	private static final String ELEM_KEY_FILE_AUTH = "AuthenticationKey";
	
	/**
	 * Maximum authentication level supported
	 */
	private static final int pMaxAuthLevel = 5;
	
	/**
	 * Flag of max. authentication level active or not
	 */
	private static boolean pBoolMaxLevelActive = true;

	/**
	 * Local TesterID is stored in this byte array (after
	 * initialization)
	 */
	private static byte[] bLocalTesterID = null;

	/**
	 * Needed for Singleton pattern (check if only one object is instantiated)
	 */
	private static int countObjects = 0;


	/**
	 * All key data for each file of authentication keys
	 */
	private static ArrayList[][] alAuthLevel = new ArrayList[][] { null,null,null };

	/**
	 * All key data of the NCD key file
	 */
	private static ArrayList[] alNCDkey = null;

	/**
	 * Stores all reference IDs of all level keys where authentication keys are located
	 */
	private static String[] sSessionKeyRef = {
		null, null, null, null
	};

	/**
	 * Index in sSessionKeyRef of the session key reference used for the NCD key file
	 */
	private static int pNCDsessionKey = 3;

	/**
	 * Object with all tester licence data and validation.
	 */
	private static LicenseValidator secBasic = null;

	/**
	 * Logger facility
	 */
	private static Logger sLogger = Logger.getLogger(AuSCrypto.class);


	/**
	 * This method reads and validates the relevant authentication key file for
	 * the given authentication level. Further this method stores all important
	 * informations from the given authentication key file for later processes.
	 * 
	 * @param iAuthenticationLevel int value that represents the authentication
	 *            level
	 * @param pPathKeyData java.io.File object with path to key data
	 * 
	 * @return ArrayList[] with all relevant key informations needed for later
	 *         computations (like getKeyData() method does)
	 * 
	 * @throws PSdZSecurityException if methods license is invalid
	 * @throws PSdZArgumentException if the method has too many parameters or
	 *             the length is invalid
	 */
	private ArrayList[] readAuthKeyList(int iAuthenticationLevel, File pPathKeyData) throws PSdZSecurityException,
		PSdZArgumentException
	{
		Document docAuthFile = null;
		Element root = null;
		String nodeValue = "";
		String sMethodName = ".readAuthKeyList: ";
		byte[] b_xmlData = null;
		File authFile = null;

		// check for valid call (initalization of AuSCrypto object must be
		// called)
		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x68, // 104,
				getClass().getName()
					+ sMethodName
					+ "Invalid call for readAuthKeyList. Please call init() method of "
					+ getClass().getName() + " first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( !secBasic.isLicenseValid() )
		{
			throw new PSdZStateException("P_1_4", 0x52a, // 1322,
				getClass().getName() + sMethodName
					+ "Invalid call for readAuthKeyList. Please authenticate Tester first.", -1);
		}
		
		if( sLogger.isEnabledFor(Level.DEBUG) )
			sLogger.log(Appender.DEBUG, "Tester license file is still valid!");

		// double check the authentication key file, if it is valid
		authFile = new File(
			pPathKeyData.getAbsolutePath() + File.separator + PDX_SEC_AUTH_FILES[iAuthenticationLevel-START_AUTH_LEVEL] );
		docAuthFile = BasicUtils.buildDOMfromFile(authFile, pRSRCpath + pdx_sec_authkey_schema);
		try
		{
			root = docAuthFile.getDocumentElement();
			if( root == null )
			{
				throw new Exception(
					"Unable to get XML-Root. Invalid AuthenticationKeyFile structure ?");
			}
			nodeValue = root.getAttributes().getNamedItem(ATTR_LEVEL).getNodeValue();

			// protocollarische Überprüfung des XML-Files
			if( nodeValue.compareTo(iAuthenticationLevel+"") != 0 )
			{
				throw new Exception("Level" + iAuthenticationLevel
					+ "is not a valid one for AuthenticationKeyFile.");
			}
			nodeValue = root.getAttributes().getNamedItem(ATTR_VERSION).getNodeValue();

			// nur ein bestimmter Versions-String ist hier erlaubt (sonst ist
			// dieses File nocht unterstützt)
			if( nodeValue.compareTo(VALUE_VERSION) != 0 )
			{
				throw new Exception("Unexpected Version of AuthenticationKeyFile.");
			}
		}
		catch (Exception ex)
		{
			throw new PSdZSecurityException("P_3_2", 0x6f, getClass().getName() + sMethodName
				+ "Error analysing " + authFile.getAbsolutePath() + ". Exception="
				+ ex.toString(), -1);
		}

		// check, if the used session key reference is valid for this node
		nodeValue = root.getAttributes().getNamedItem(ATTR_KEY_REF).getNodeValue();
		if( !secBasic.isSessionKeyRefValid(nodeValue) )
		{
			throw new PSdZSecurityException("P_3_3", 0x70, getClass().getName() + sMethodName
				+ "Unsolved encKeyRef=" + nodeValue + " given in AuthenticationKeyFile.", -1);
		}
		sSessionKeyRef[iAuthenticationLevel-START_AUTH_LEVEL] = nodeValue; // save the
																				// valid
																				// session
																				// key
																				// reference
		
		// return the valid key entries of the authentication key file
		return secBasic.getAllKeyData(docAuthFile,ELEM_KEY_FILE_AUTH);
	}

	/**
	 * This method reads and validates the NCD key file. Further this method
	 * stores all important informations from the given NCD key file for later
	 * processes.
	 * 
	 * @param pPathKeyData java.io.File object with path to key data
	 * 
	 * @return ArrayList[] with all relevant key informations needed for later
	 *         computations (like getKeyData() method does)
	 * 
	 * @throws PSdZSecurityException if methods license is invalid
	 * @throws PSdZArgumentException if the method has too many parameters or
	 *             the length is invalid
	 */
	private ArrayList[] readNCDKeyList(File pPathKeyData) throws PSdZSecurityException, 
		PSdZArgumentException
	{
		Document docNCDFile = null;
		Element root = null;
		String nodeValue = "";
		String sMethodName = ".readNCDKeyList(): ";
		byte[] b_xmlData = null;
		File ncdKeyFile = null;

		// check for valid call (initalization of AuSCrypto object must be
		// called)
		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x71, // 113,
				getClass().getName()
					+ sMethodName
					+ "Invalid call for readNCDKeyList. Please call init() method of " + getClass().getName()+ " first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( !secBasic.isLicenseValid() )
		{
			throw new PSdZStateException("P_1_4", 0x52c, // 1324,
				getClass().getName() + sMethodName
					+ "Invalid call for readNCDKeyList. Please authenticate Tester first.", -1);
		}

		// double check the NCD key file, if it is valid
		ncdKeyFile = new File( pPathKeyData.getAbsolutePath() + File.separator + PDX_SEC_NCD_FILE );		
		docNCDFile = BasicUtils.buildDOMfromFile(
			ncdKeyFile, pRSRCpath + pdx_sec_ncdkey_schema);
		try
		{
			root = docNCDFile.getDocumentElement();
			if( root == null )
			{
				throw new Exception("Unable to get XML-Root. Invalid NCodSigKeyFile structure ?");
			}

			// protocollarische Überprüfung des XML-Files
			nodeValue = root.getAttributes().getNamedItem(ATTR_VERSION).getNodeValue();
			if( nodeValue.compareTo(VALUE_VERSION) != 0 )
			{
				throw new Exception("Unexpected Version of NCodSigKeyFile.");
			}
		}
		catch (Exception ex)
		{
			throw new PSdZSecurityException("P_3_7", 0x532, // 1330,
				getClass().getName() + sMethodName + "Error analysing "
					+ ncdKeyFile.getAbsolutePath() + ". Exception=" + ex.toString(), -1);
		}

		// check, if the used session key reference is valid for this node
		nodeValue = root.getAttributes().getNamedItem(ATTR_KEY_REF).getNodeValue();
		if( !secBasic.isSessionKeyRefValid(nodeValue) )
		{
			throw new PSdZSecurityException("P_3_7", 0x533, // 1331,
				getClass().getName() + sMethodName + "Unsolved encKeyRef=" + nodeValue
					+ " given in NCD Key File.", -1);
		}
		sSessionKeyRef[pNCDsessionKey] = nodeValue; // save the valid session key reference
		
		// return the valid keys of the NCD key file
		return secBasic.getAllKeyData(docNCDFile,ELEM_KEY_FILE_NCD);
	}

	/**
	 * This method is used to build the last needed response for the AuS (active
	 * authentication). The AuS needs the following structure: hex length of
	 * signature | signature. In this method this procedure is implemented. This
	 * is needed if the signature was done with a RSA key, because the length of
	 * the RSA signature can differ from signatur to signture. Further invers
	 * alignment was done for the signing data.
	 * 
	 * @param sign byte[] with signed data
	 * 
	 * @return byte[] with response data
	 */
	private byte[] buildAuSresponse(byte[] sign)
	{
		byte[] bLength = null;

		// get the length of signed data
		bLength = BasicUtils.calcHexLength(sign,RESULT_MAX_LENGTH, true);

		// swap bytes to stream safe format
		sign = BasicCrypto.byteOrderSwap32(sign);

		// prepare return bytes => first the length value must be added and
		// after this signed data
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		try
		{
			bais.reset();
			// first create the 4 bytes with 32bit
			for( int i = 0; i < RESULT_MAX_LENGTH - bLength.length; i++ )
				bais.write(0);
			// second fill the length value
			bais.write(bLength);
			// third intgrate the signature
			bais.write(sign);
		}
		catch (IOException e)
		{
			throw new PSdZArgumentException("P_5_1", 0x75,
				getClass().getName() + ".calcControlerID: "
					+ "Failed to concatenate " + "length of signature|signature! "
					+ "Exception: " + e.toString(), -1);
		}

		return bais.toByteArray();
	}

	/**
	 * Constructor for AuSCrypto object. Update the counter of instances
	 * created (singleton pattern).
	 */
	public AuSCrypto()
	{
		// Increase the counter of instances
		AuSCrypto.countObjects++;
	}

	/**
	 * Finalize method for AuSCrypto object. Update the counter of instances
	 * created (singleton pattern).
	 */
	public void finalize() throws Throwable
	{
		super.finalize();
		// Reduce the counter of instances
		AuSCrypto.countObjects--;
	}

	/**
	 * This method must be called once for initialization of used security
	 * files. Only after successfull initialization the other methods of this
	 * class could be used. It is separated from the usual constructor to show
	 * the possibility to build more instances of this class (some instances
	 * with different TesterIDs) if necessary.
	 * 
	 * @param pPathTesterLic java.io.File object with path and name of
	 *            TesterLic.xml
	 * @param pTesterLicPIN String with passphrase for license file decryption
	 * @param pPathKeyFiles java.io.File object with path to all files regarding
	 *            security
	 * 
	 * @throws PSdZSecurityException if the method does not execute correctly
	 * @throws PSdZArgumentException if the parameters does not match the
	 *             requirements
	 */
	public void init(File pPathTesterLic, String pTesterLicPIN,
		File pPathKeyFiles) throws PSdZSecurityException, PSdZArgumentException
	{

		// Initialization with ID of local Tester
		init(pPathTesterLic, pTesterLicPIN, pPathKeyFiles,this.TESTER_ID);

	} 

	/**
	 * This method must be called once for initialization of used security
	 * files. Only after successfull initialization the other methods of this
	 * class could be used. It is separated from the usual constructor to show
	 * the possibility to build more instances of this class (some instances
	 * with different TesterIDs) if necessary. NOTE: The other init-method does
	 * not need a parameter 'pTesterID'.
	 * 
	 * @param pPathTesterLic java.io.File object with path and name of
	 *            TesterLic.xml
	 * @param pTesterLicPIN String with passphrase for license file decryption
	 * @param pPathKeyFiles java.io.File object with path to all files regarding
	 *            security
	 * @param pTesterID TesterID with a length of 4 bytes
	 * 
	 * @throws PSdZSecurityException if the method does not execute correctly
	 * @throws PSdZArgumentException if the parameters does not match the
	 *             requirements
	 */
	public void init(File pPathTesterLic, String pTesterLicPIN,
		File pPathKeyFiles, byte[] pTesterID) throws PSdZSecurityException,
		PSdZArgumentException
	{
		// check if LicenseValidator-object could be build successfully
		int level = -1;
		secBasic = LicenseValidator.getInstance(pPathTesterLic, pTesterLicPIN,
			pPathKeyFiles);
		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x76, // 118,
				getClass().getName() + ".init: "
					+ "Could not instantiate class LicenseValidator! "
					+ "Please check, if all security files are accessable!", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( secBasic.isLicenseValid() == false )
		{
			throw new PSdZStateException("P_1_4", 0x77, // 119,
				getClass().getName() + ".init: "
					+ "Invalid call for init. Please authenticate Tester first.", -1);
		}

		// check tester id length
		if( pTesterID == null || pTesterID.length != TESTERID_MAX_LENGTH )
		{
			throw new PSdZArgumentException("P_5_1", 0x78,	//120,
				getClass().getName() + ".init: " + "Wrong Tester ID length!", -1);
		}
		AuSCrypto.bLocalTesterID = (byte[])pTesterID.clone();
		
		// do further initialization of security files
		for(level = START_AUTH_LEVEL; level < pMaxAuthLevel; level++)
			AuSCrypto.alAuthLevel[level-START_AUTH_LEVEL] = readAuthKeyList(level,pPathKeyFiles);
		
		// the key file for the maximum authentication level is optional; if it
		// cannot be read, authentication is only possible up to level 4
		try
		{
			AuSCrypto.alAuthLevel[pMaxAuthLevel-START_AUTH_LEVEL] = readAuthKeyList(pMaxAuthLevel,pPathKeyFiles);
		}
		catch (PSdZArgumentException pae)
		{
			sLogger.info("Authentication file for level 5 not found! Therefore only authentication up to level 4 is possible!");
			pBoolMaxLevelActive = false;
			AuSCrypto.alAuthLevel[pMaxAuthLevel-START_AUTH_LEVEL] = null;
		}
			
		// read NCD keys for signing coding data (NCDs)
		AuSCrypto.alNCDkey = readNCDKeyList(pPathKeyFiles);
	} // end of 'init'

	// --------------------------------------------------------------------------------
	// | METHODS THE INTERFACE AND IMPLEMENTATIONS MUST HAVE |
	// --------------------------------------------------------------------------------


	/**
	 * This method supports the Singleton pattern of this class.
	 * The class AuSCrypto should implements the Singleton pattern to
	 * secure the possibility to store sensitive data in this object without
	 * want to store this data permanently. So we want to have an volatile
	 * object with enclosed security data and want to prevent, that somebody
	 * could get a copy of this object. So we decide to implements the Singleton
	 * pattern to have only one instance of this object.
	 * Implementing the Singleton pattern means, that we need a method only
	 * to ask this object if it is a Singleton or only one respectively and if
	 * it is not a Singleton, this object can deleted itself and stops to use
	 * the sensitive data.
	 * 
	 * @return 'true' if class instance is only one object
	 */
	public boolean isSingleton()
	{
		boolean boolRet = false;
		// Check of counter of objects
		if( AuSCrypto.countObjects == 1 )
		{
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * This method checks the correct serial number of a given FSC-file using
	 * given FSC-Cert-file for comparing the serial number with the serial
	 * number of the FSC-file.
	 * 
	 * @param dataFSC byte[] with readed FSC-File (*.clf) as byte[]
	 * @param dataCert byte[] FSC-Cert * readed from attrib of FSC file as
	 *            byte[]
	 * 
	 * @return boolean-value that represents if serial numbers are equal or not
	 * 
	 * @throws PSdZSecurityException if the method does not execute correctly
	 * @throws PSdZArgumentException if the parameters does not match the
	 *             requirements
	 */
	public boolean checkFSCCertificate(byte[] dataFSC, byte[] dataCert) throws PSdZSecurityException,
		PSdZArgumentException
	{
		// control variables
		boolean testResult = false;
		int byteArrayLength = 64 / 8;
		
		DataInputStream ds = null;
		
		long lCertSerNo = 0;
		long lFID       = 0;
		
		byte[] bsCertSerNo	   = null;
		byte[] bsCertSerNo_tmp = null;
		
		// check parameters for correct content
		if( dataFSC == null || dataFSC.length == 0 || dataCert == null || dataCert.length == 0 )
		{
			throw new PSdZArgumentException("2_1", 0x79,
				getClass().getName() + "checkFSCCertificate(): "
					+ "There are no valid parameters given; one of the parameters"
					+ " is a null pointer or contains no content!", -1);
		}
		
		// check if FSC is a normal one and not a FSC short version
		if( dataFSC.length == 12 || dataFSC.length == 20 )
		{
			throw new PSdZSecurityException("P_4_7", 0x7a,
				getClass().getName() + "checkFSCCertificate(): "
					+ "The FSC contained as parameter seems to be an FSC short; there are "
					+ "no serial number informations contained; therefore no serial number"
					+ "check will be possible.", -1);
		}
		
		// get serial number from FSC (at the end of date the serial number field is placed)
		try
		{
			ByteArrayInputStream bas = new ByteArrayInputStream(dataFSC);
			ds = new DataInputStream(bas);
			
			ds.readUnsignedByte();  // version
			ds.readUnsignedByte();  // object guid length
			
			ds.readUnsignedShort(); // Ausstellungs-Jahr
			ds.readUnsignedShort(); // Ausstellungs-Magnr
			
			byte[] bytes = new byte[byteArrayLength];
			
			// Lieferanten Nr
			int count = ds.read( bytes );
			if( count != byteArrayLength )
			{
				throw new PSdZSecurityException("P_5_4", 0x7b,
					getClass().getName() + "checkFSCCertificate(): "
						+ "Wrong 'Lieferanten Nr length' " + Integer.toString(count)
						+ "; parsing FSC classig not possible.", -1);
			}
			
			int rt = ds.readUnsignedByte();
			
			// Register Id
			count = ds.read( bytes );
			if( count != byteArrayLength )
			{
				throw new PSdZSecurityException("P_5_4", 0x7c,
					getClass().getName() + "checkFSCCertificate(): "
						+ "Wrong 'Register ID' length " + Integer.toString(count), -1);
			}
			
			if( rt == 0x00 )
			{
				ds.readInt(); // RT_1B
			}
			else if( rt == 0x01 )
			{
				ds.readUnsignedShort(); // RT_2B
			}
			else if( rt == 0x02 )
			{
				bytes = new byte[5];
				count = ds.read( bytes ); // RT_4B_LPRZ
			}
			else if( rt == 0x03 )
			{
				bytes = new byte[4];
				count = ds.read( bytes ); // RT_4B_VIN
			}
			else
			{
				// was definitely a parse-error!
				throw new PSdZSecurityException("P_5_4", 0x7d,
					getClass().getName() + "checkFSCCertificate(): "
						+ "Wrong 'Register ID' " + Integer.toString(rt), -1);
			}
			
			// Indiv.-Merkm
			int it = ds.readUnsignedByte();
			if( it != 0x00 && it != 0x01 && it != 0x02 )
			{
				throw new PSdZSecurityException("P_5_4", 0x7e,
					getClass().getName() + "checkFSCCertificate(): "
						+ "Wrong 'Indiv.-Merkm.' type " + Integer.toString(it), -1);
			}
			
			if( it == 0x00 )
			{
		        // nothing
			}
			else if( it == 0x01 )
			{
				bytes = new byte[7];
				count = ds.read( bytes ); // IT_7B
			}
			else if( it == 0x02 )
			{
				bytes = new byte[17];
				count = ds.read( bytes ); // IT_17B
			}
			
			// parsing of group information
			boolean groupFinished = true;
			int len;
			while( true )
			{
				int typ = ds.readUnsignedByte();
				if( typ == 0x00 )
				{  // new group or serial number ?
					if( groupFinished )
					{
						lFID = ds.readLong();
						
						if( sLogger.isEnabledFor(Level.DEBUG) )
							sLogger.debug("Parsed serial number from FSC: 0x" + Long.toHexString(lFID));
						
						break; // group list is over
					}
					groupFinished = true;
					continue;
				}
				
				// parse group content
				len       = ds.readUnsignedByte();
				bytes     = new byte[len];
				
				if( len > 0 )
				{
					count = ds.read( bytes );
					if( count != len )
					{
						throw new PSdZSecurityException("P_5_4", 0x7f,
							getClass().getName() + "checkFSCCertificate(): "
								+ "Error reading 'Gueltigkeitsgruppe'", -1);
					}
				}
				
				groupFinished = false;
			}
		}
		catch (IOException e)
		{
			throw new PSdZSecurityException("P_5_4", 0x80,
				getClass().getName() + "checkFSCCertificate(): "
					+ "Error parsing FSC; exception " + e.toString(), -1);
		}
		
		// load X509 certificate
		ByteArrayInputStream bais     = null;
		CertificateFactory   cf       = null;
		X509Certificate      x509cert = null;
		
		BigInteger bigInt_serial = null;
		
		int len = -1;
		
		try
		{
			// retrieve mkdsc cert from byte array as ASN.1 DER-encoded certificate
			bais = new ByteArrayInputStream(dataCert);
			cf = CertificateFactory.getInstance("X.509");
			x509cert = (X509Certificate)cf.generateCertificate(bais);
		}
		catch (Exception e)
		{
			throw new PSdZSecurityException("P_4_7", 0x81,
				getClass().getName() + "checkFSCCertificate(): "
					+ "Error building X509 certificate of byte array.", -1);
		}
		
		// get the serial number of the X509 certificate
		bigInt_serial = x509cert.getSerialNumber();
		
		if( sLogger.isEnabledFor(Level.DEBUG) )
			sLogger.debug("Certificate SerialNumber as big integer: " + bigInt_serial.toString());
		
		lCertSerNo = bigInt_serial.longValue();
		if( sLogger.isEnabledFor(Level.DEBUG) )
			sLogger.debug("Certificate serial number as long value: " + Long.toHexString(lCertSerNo));
		
		// compare serial numbers with mkdsc FSC
		if( sLogger.isEnabledFor(Level.DEBUG) )
			sLogger.debug("Comparing serial number of FSC with certificate serialnumber ...");
		
		if( lCertSerNo == lFID )
		{
			if( sLogger.isEnabledFor(Level.DEBUG) )
				sLogger.debug("... OK!");
			testResult = true; // okay
		}
		else
		{
			if( sLogger.isEnabledFor(Level.DEBUG) )
				sLogger.debug("... not OK!");
			testResult = false; // not okay
		}
		
		// ... and finally a last cleanup
		bigInt_serial = null;
		return testResult;
	} // end of checkFSCCertificate();
	
	/**
	 * This method converts a diagnosticsession identifier to a proper and
	 * usable authentication level.
	 * NOTE: Maximum authentication level is optional!
	 *
	 * @param pDiagnosticId contains the diagnostic Id
	 * @return authentication level if successfull and -1 otherwise
	 */
	public int diagnosticID2AuthLevel(int pDiagnosticId)
	{
		int returnValue = -1;
		switch( pDiagnosticId )
		{
		case 2: // extended session
			returnValue = 3;
			break;
		case 65: // extended session
			returnValue = 3;
			break;
		case 67: // programming session
			returnValue = 4;
			break;
		case 79: // maximum session
			returnValue = 5;
			break;
		default:
			returnValue = -1; // return not a level, because invalid/not supported
			break;
		}
		return returnValue;
	} // end of 'diagnosticID2AuthLevel'


	/**
	 * SignChallengeECU() does some computations over some parameters
	 * and some stored key informations and data to produce the response for the
	 * ECU.
	 * 
	 * NOTE: Maximum authentication level is optional, but supported by this
	 * implementation, if the key file for the maximum auth. level could be
	 * read during initialization.
	 * 
	 * @param pAuthenticationLevel must be 3 (extended session), 4 (programming
	 *            session) or 5 (maximum session)
	 * @param pSeed byte[] which contains the 'last' seed that was used as
	 *            challenge for this ECU
	 * @param pBootSGBMID identifier of bootloader
	 * @param pExtendedAuthValue byte[] with extended authentication value
	 * 
	 * @return response for the ECU
	 * 
	 * @throws PSdZSecurityException if methods license is invalid or access to
	 *             key table (for encrypted data) is not allowed
	 * @throws PSdZStateException if a further initalization of the object is
	 *             needed
	 * @throws PSdZArgumentException if some argument is invalid
	 */
	public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootSGBMID,
		byte[] pExtendedAuthValue) throws PSdZSecurityException, PSdZStateException,
		PSdZArgumentException
	{
		ArrayList[] authLevel = null;
		Key authKey = null;
		ArrayList vecSG_Key = null;
		int ikeyType = -1;
		byte[] sign = null;
		byte[] challenge = null;
		String sMethodName = ".signChallengeECU(): ";
		String statusEncryption = "";

		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x514, // 1300,
				getClass().getName()
					+ "Invalid call for "
					+ sMethodName
					+ ". Please call init() method of  "
					+ getClass().getName() + " first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( secBasic.isLicenseValid() == false )
		{
			throw new PSdZStateException("P_1_4", 0x515, // 1301,
				getClass().getName() + sMethodName + "Invalid call for " + sMethodName
					+ ". Please authenticate Tester first.", -1);
		}

		if( pBootSGBMID == null || pBootSGBMID.isValid() == false )
		{
			throw new PSdZArgumentException("P_2_1", 0x516, // 1302,
				getClass().getName() + sMethodName
					+ "SGBM-ID object is NULL! Please call this method with "
					+ "an correct SGBM-ID object.", -1);
		}

		// the maximum authentication level is only available if its key file
		// could be read during initialization
		if( !pBoolMaxLevelActive & (pAuthenticationLevel == pMaxAuthLevel) )
			throw new PSdZSecurityException("P_3_2", 0x517, // 1303,
				getClass().getName() + sMethodName + "Selected authentication level "
					+ pAuthenticationLevel + " is not" + "supported; authentication file not in PDX template!" + 
					"Only maximum authentication level " + 4 + " " + 
					"is supported", -1);
		

		// check SEED (must NOT be null and MUST have a correct length!)
		if( pSeed == null || pSeed.length == 0 )
		{
			throw new PSdZArgumentException("P_5_1", 0x518, // 1304,
				getClass().getName() + sMethodName + "SEED is NULL or length is zero (0 bytes). "
					+ "Please send SEED with " + 8 + " Byte length!", -1);
		}
		if( pSeed.length != 8 )
		{
			throw new PSdZArgumentException("P_5_1", 0x519, // 1305,
				getClass().getName() + sMethodName + "Wrong length of SEED (" + pSeed.length
					+ " bytes). " + "Length of SEED has to be " + 8
					+ " Bytes!", -1);
		}

		// extended authentication value must NOT be null and MUST have a correct length
		// field length of extended authentication value is 4 bytes!
		if( pExtendedAuthValue == null || pExtendedAuthValue.length == 0 )
		{
			throw new PSdZArgumentException("P_5_1", 0x51a, // 1306,
				getClass().getName() + sMethodName
					+ "Extended Authentication value is NULL or length is zero (0 bytes). "
					+ "Please send extended authentication with " 
					+ 4
					+ " Byte length!", -1);
		}
		if( pExtendedAuthValue.length != 4 )
		{
			throw new PSdZArgumentException("P_5_1", 0x51b, // 1307,
				getClass().getName() + sMethodName
					+ "Wrong length of extended authentication value " + "("
					+ pExtendedAuthValue.length + " bytes). "
					+ "Length of extended authenticaton value musto be "
					+ 4 + " bytes!", -1);
		}

		// get proper ArrayList[] data of proper stored authentication key file data
		authLevel = AuSCrypto.alAuthLevel[pAuthenticationLevel-START_AUTH_LEVEL];
		
		if( authLevel == null )
		{
			throw new PSdZSecurityException("P_3_2", 0x51c, // 1308,
				getClass().getName() + sMethodName
					+ "Internal error. Couldn't get Document for " + "authentication level = "
					+ pAuthenticationLevel + ".", -1);
		}

		// get parameter for requested key of authentication
		vecSG_Key = secBasic.getKeyData(authLevel, pBootSGBMID);

		if( vecSG_Key == null )
		{
			throw new PSdZArgumentException("P_3_2", 0x51e, // 1310,
				getClass().getName() + sMethodName
					+ "No entry in AuthenticationKeyFile is valid for given Bootloader-Id. "
					+ "ID=" + pBootSGBMID.toString(), -1);
		}

		// Determine key type
		try
		{
			ikeyType = Integer.parseInt((String)vecSG_Key.get(POS_KEY_TYPE));
		}
		catch (Exception e) // was a casting error => Internel error. Error reading key-type from
							// stored structure.
		{
			throw new PSdZArgumentException("P_2_2", 0x51f, // 1311,
				getClass().getName() + sMethodName
					+ "Internel error. Error reading key-type from stored structure.", -1);
		}
		// read encryption state
		statusEncryption = (String)vecSG_Key.get(POS_KEY_PLAIN);

		// decrypt (or not crypted) authentication key with session key
		if( Boolean.valueOf(statusEncryption).booleanValue() == false )
		{
			// decrypt the given authentication key with the given session key (sessionKeyId)
			authKey = secBasic.routeDecryptKeyWithSessionKey((String)vecSG_Key.get(POS_KEY),
				AuSCrypto.sSessionKeyRef[pAuthenticationLevel-START_AUTH_LEVEL],
				ikeyType);
		}
		else
		{
			// transform logged-out auth.-key to an usable Key object
			// NOTE: 'ikeyType' IS NEEDED TO SELCT BETWEEN DES AND RSA KEY !!!
			authKey = BasicCrypto.transform2Key(
				(String)vecSG_Key.get(POS_KEY), ikeyType);
		}

		// create challenge:
		// first append TesterID with extended authentication value |
		// then append seed
		// last the result has to be signed
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		try
		{
			bais.write(bLocalTesterID);
			bais.write(pExtendedAuthValue);
			bais.write(pSeed);
			challenge = bais.toByteArray(); // here the complete byte array has to be returned
			bais.close();
		}
		catch (Exception e)
		{
			throw new PSdZArgumentException("P_5_1", 0x520, // 1312,
				getClass().getName() + sMethodName + "Failed to concatenate "
					+ "TesterID|SSECUSN|Seed for sendKey! " + "Exception: " + e.toString(), -1);
		}

		// this signing method supports all possible keys for authentication (DES
		// or RSA)
		sign = BasicCrypto.signDataAuS(ikeyType, authKey, challenge, "MD5");

		// check signatur type and modifies if necessary
		if( authKey.getAlgorithm().compareTo("RSA") == 0 )
		{
			sign = buildAuSresponse(sign);
		}

		if( sLogger.isEnabledFor(Appender.DEBUG) )
		{
			sLogger.log(Appender.DEBUG, "- - - - - - -");
			sLogger.log(Appender.DEBUG,
				"Complete builded response for ECU:\t" + Util.toString(sign));
		}

		return sign;
	} // end of 'signChallengeECU'


	/**
	 * signChallengeECU() does some computations over some parameters
	 * and some stored key informations and data to produce the response for the
	 * ECU. Please note that the extended authentication value is replaced by
	 * the bootloader-SGBM-ID. The given SGBMID object must contain the
	 * ID for the boot/secondary loader!
	 * 
	 * @param pAuthenticationLevel must be 3 (extended session) or 4
	 *            (programming session); 32-bit integer value
	 * @param pSeed byte[] which contains the 'last' seed that was used as
	 *            challenge for this ECU; length of SEED is 8 Bytes!
	 * @param pBootSGBMID object containing bootloader-SGBM-ID
	 * 
	 * @return response for the ECU
	 * 
	 * @throws PSdZSecurityException if methods license is invalid or access to
	 *             key table (for encrypted data) is not allowed
	 * @throws PSdZStateException if a further initalization of the object is
	 *             needed
	 * @throws PSdZArgumentException if some argument is invalid
	 */
	public byte[] signChallengeECU(int pAuthenticationLevel, byte[] pSeed, SGBMID pBootSGBMID)
		throws PSdZSecurityException, PSdZStateException, PSdZArgumentException
	{
		String sMethodName = ".signChallengeECU(): ";
		byte[] bSGBMnumber = null;

		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x521, // 1313,
				getClass().getName() + "" + "Invalid call for " + sMethodName
					+ ". Please call init() method of  " + getClass().getName() + " first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( secBasic.isLicenseValid() == false )
		{
			throw new PSdZStateException("P_1_4", 0x522, // 1314,
				getClass().getName() + sMethodName + "Invalid call for " + sMethodName
					+ ". Please authenticate Tester first.", -1);
		}

		// check input parameter
		if( pBootSGBMID == null || pBootSGBMID.isValid() == false )
		{
			throw new PSdZArgumentException("P_2_1", 0x523, // 1315,
				getClass().getName() + sMethodName
					+ "SGBM-ID object is NULL! Please call this method with "
					+ "an correct SGBM-ID object.", -1);
		}

		// get bootloader-SGBM-ID as byte array and call original method for SignChallengeECU with
		// added Bootloader-SGBM-ID into 'extended authentication value'-field
		bSGBMnumber = BasicUtils.Hex2Bytes(pBootSGBMID.getID());
		return signChallengeECU(pAuthenticationLevel, pSeed, pBootSGBMID, bSGBMnumber);
	} // end of 'signChallengeECU'


	/**
	 * This method signs encoding data of vehicle; this important step to allow
	 * that the coding data can flashed to the vehicle under ECU's own
	 * responsibility. Method ...
	 * 
	 * <ul>
	 * <li>gets over parameter the NCD array, said addresses of this data and
	 * the bootloader ID;</li>
	 * <li>concatenates the coding data of all entries of this array before
	 * the entry with the given block address of signing data as byte array;
	 * this byte arrays represents the totally NCD until (but without) the NCD
	 * which has to signed.</li>
	 * <li>gets the needed security data for signing (key).</li>
	 * <li>signs the byte array with value for signing.</li>
	 * <li>last step the method builds an return value with the ECU needed
	 * structure for signing.</li>
	 * </ul>
	 * 
	 * @param pdata NCD array for signing
	 * @param pSignBlockAddr int value which represents the block address of
	 *            the signing data
	 * @param pBootloaderID object containing bootloader-SGBM-ID
	 * @param byteOrderSwap byte order is to be swapped or not
	 * 
	 * @return byte[] with the signature
	 * 
	 * @throws PSdZSecurityException if methods license is invalid or access to
	 *             key table (for encrypted data) is not allowed
	 * @throws PSdZArgumentException if some argument is invalid
	 * @throws PSdZStateException if a further initalization of the object is needed
	 */
	public byte[] signCodingData(NCDEntry[] pdata, int pSignBlockAddr, SGBMID pBootloaderID,
		boolean byteOrderSwap) throws PSdZSecurityException, PSdZArgumentException,
		PSdZStateException
	{
		ArrayList[] alNCDkey = null;

		Key KeyNCD = null;
		ArrayList vecSG_Key = null;
		int ikeyType = -1;
		byte[] dataTBS = null;
		byte[] result = null;
		byte[] ba_ncdChunk = null;
		int s = 0;
		int t = 0;
		int count = 0;
		ByteArrayOutputStream baos = null;
		NCDEntry ncdChunk = null;
		String sMethodName = ".signCodingData: ";
		String statusEncryption = "";

		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x87, // 135,
				getClass().getName() + sMethodName
					+ "Invalid call for signCodingData. Please call init() method of "
					+ getClass().getName() + " first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( secBasic.isLicenseValid() == false )
		{
			throw new PSdZStateException("P_1_4", 0x525, // 1317,
				getClass().getName()
					+ sMethodName
					+ "Invalid call for signChallengeECU. Please authenticate Tester first.", -1);
		}

		// check incoming data for valid call
		if( pdata == null || pdata.length == 0 )
		{
			throw new PSdZArgumentException("P_5_1", 0x88, // 136,
				getClass().getName()
					+ sMethodName
					+ "Invalid NCDEntry-Object. Nothing to sign. Please send a valid NCD Array!", -1);
		}

		// check incoming data if there is a NULL array element
		for( int i = 0; i < pdata.length; i++)
		{
			if( pdata[i] == null )
			{
				throw new PSdZArgumentException("P_5_1", 0x524, // 1316,
					getClass().getName()
						+ sMethodName
						+ "Invalid content in NCD Array. "
						+ "Please send a NCD Array with not null content!", -1);
			}
		}

		// get proper NCD key file keys
		alNCDkey = AuSCrypto.alNCDkey;

		if( alNCDkey == null )
		{
			throw new PSdZSecurityException("P_4_8", 0x526, // 1318,
				getClass().getName() + sMethodName
					+ "Internal error. Couldn't get Document 'NCodSigKeyFile'.", -1);
		}

		// search the valid parameters for valid bootloader option
		vecSG_Key = secBasic.getKeyData(alNCDkey, pBootloaderID);
		if( vecSG_Key == null )
		{
			throw new PSdZSecurityException(0x89, // 137,
				"No entry in NCodSigKeyFile is valid for given Bootloader-Id. ID="
					+ pBootloaderID.toString(), -1);
		}

		// Determine key type
		try
		{
			ikeyType = Integer.parseInt((String)vecSG_Key.get(POS_KEY_TYPE));
		}
		catch (Exception e) // was a casting error => Internel error. Error reading key-type from
							// stored structure.
		{
			throw new PSdZArgumentException("P_2_2", 0x528, // 1320,
				getClass().getName()
					+ sMethodName
					+ "Internel error. Error reading key-type from stored structure.", -1);
		}
		// read encryption state
		statusEncryption = (String)vecSG_Key.get(POS_KEY_PLAIN);

		// decrypt (or not crypted) signing key with session key
		if( Boolean.valueOf(statusEncryption).booleanValue() == false )
		{
			// decrypt the given signing key with the given session key (sessionKeyId)
			KeyNCD = secBasic.routeDecryptKeyWithSessionKey((String)vecSG_Key.get(POS_KEY),
				AuSCrypto.sSessionKeyRef[pNCDsessionKey], ikeyType);
		}
		else
		{
			// transform logged-out NCD key to an usable Key object
			// NOTE: 'ikeyType' IS NEEDED TO SELCT BETWEEN DES AND RSA KEY !!!
			KeyNCD = BasicCrypto.transform2Key(
				(String)vecSG_Key.get(POS_KEY), ikeyType);
		}

		// create a new byte array with all NCD entries until (but not with) the block where the
		// signature is adjusted
		baos = new ByteArrayOutputStream();
		ncdChunk = null; // the current NCDEntry
		ba_ncdChunk = null; // the current byte array which represents the current NCDEntry
		try
		{
			for( s = 0; s < pdata.length; s++)
			{
				// get 1st (or next) chunk from the NCD entry array
				ncdChunk = pdata[s];
				// stop when the block of the signature is reached
				if( ncdChunk.getBlockAddress() == pSignBlockAddr )
				{
					break;
				}
				// get the byte[]-ptr of this chunk of NCD entry
				ba_ncdChunk = ncdChunk.getByteArray();
				count = 0;
				for( t = ncdChunk.getFirstAddress(); t <= ncdChunk.getLastAddress(); t++)
				{
					count += 1;
					baos.write(ba_ncdChunk[t]);
				}
				if( sLogger.isEnabledFor(Appender.DEBUG) )
					sLogger.log(Appender.DEBUG, count + " NCD entries added");
			}
			// get the logical bytes of the NCD array which has to be signed
			dataTBS = baos.toByteArray();
			baos.close();
			if( sLogger.isEnabledFor(Appender.DEBUG) )
			{
				sLogger.log(Appender.DEBUG, dataTBS.length + " bytes have to be signed!");
				sLogger.log(Appender.DEBUG, "NCD data to be signed: " + Util.toString(dataTBS));
			}
		}
		catch (Exception e)
		{
			throw new PSdZArgumentException("P_5_1", 0x86, // 134,
				getClass().getName() + sMethodName + "Failed to concatenate "
					+ "NCD Entries for signing. " + "Exception: " + e.toString(), -1);
		}

		// sign the concatenated NCD data
		result = BasicCrypto.signData(ikeyType, KeyNCD, dataTBS, "MD5");

		// check signatur type and modifies if necessary
		if( KeyNCD.getAlgorithm().compareTo("RSA") == 0 )
		{
			result = buildAuSresponse(result);
			if( byteOrderSwap )
				result = BasicCrypto.byteOrderSwap32(result);
		}

		if( sLogger.isEnabledFor(Appender.DEBUG) )
		{
			sLogger.log(Appender.DEBUG, "- - - - - - -");
			sLogger.log(Appender.DEBUG,
				"Complete builded response for ECU: " + Util.toString(result));
		}

		return result;
	} // end of 'signCodingData'


	/**
	 * This method returns the TesterID of this security object. If security
	 * object is uninitialized, a PSdZStateException will be thrown.
	 * 
	 * @return byte[] containing TesterID
	 * 
	 * @throws PSdZStateException if a further initalization of the object is
	 *             needed
	 */
	public byte[] getTesterID() throws PSdZStateException
	{
		byte[] bID = null;

		// check for valid call (initalization of AuSCrypto object must be
		// called)
		if( secBasic == null )
		{
			throw new PSdZStateException("P_1_4", 0x529, // 1321,
				getClass().getName() + ".getTesterID: "
					+ "Invalid call for getTesterID. Please instantiate "
					+ getClass().getName() + " and call init() method first.", -1);
		}

		// check for invalid call (Tester must be authenticated before)
		if( secBasic.isLicenseValid() == false )
		{
			throw new PSdZStateException("P_1_4", 0x8a, // 138,
				getClass().getName()
					+ ".readAuthKeyList: "
					+ "Invalid call for readAuthKeyList. Please call init() method of "
					+ getClass().getName() + " first.", -1);
		}

		bID = (byte[])AuSCrypto.bLocalTesterID.clone();

		return bID;
	}
}
