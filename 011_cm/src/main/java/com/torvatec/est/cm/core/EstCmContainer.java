package com.torvatec.est.cm.core;

import com.torvatec.est.cm.exception.EstCmCryptographicException;
import com.torvatec.est.cm.exception.EstCmDocumentCorruptException;
import com.torvatec.est.cm.exception.EstCmEstNotReadableException;
import com.torvatec.nice.secunit.utils.ZDreader;

import iaik.asn1.ObjectID;
import iaik.asn1.structures.Name;
import iaik.pkcs.pkcs12.CertificateBag;
import iaik.pkcs.pkcs12.PKCS12;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * This class builds a container for certain security relevant information of a EST.
 * It contains e.g. the integrity data as well as the crypto material like 
 * private and public key(s) and X.509 Certs.
 */
final public class EstCmContainer
{
//******************************************************************************
//------------------------------ private variables -----------------------------
//******************************************************************************
	
    /**
     * Byte array containing the EST.
     * 
     */
    private byte[] baESTToken = null;    
    
    /**
     * Timezone used in Germany.
     */
    private final static SimpleTimeZone mez;
    
    static
    {
    	mez = new SimpleTimeZone(3600000, "CET");
    	mez.setStartRule(Calendar.MARCH, -1, Calendar.SUNDAY, 2 * 3600 * 1000);
    	mez.setEndRule(Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * 3600 * 1000);
    }

    
    /** 
     * True if EST has successfully been decrypted and the included certificate been parsed.
     * False otherwise.
     */
    private boolean isEstValid = false;
    
    /** 
     * True if zone Description aka integrity data file has successfully been loaded.
     * False otherwise.
     */
    private boolean isZDloaded = false;
    
    /** 
     * True if Trust Level Descriptor aka Trust Lists have successfully been loaded.
     * False otherwise.
     */
    private boolean isTLDloaded = false;

    
    /** 
     * Contains the end of the validity period of the containers EST certificate.
     */
    private Calendar dESTNotValidAfter = GregorianCalendar.getInstance(mez);

    /** 
     * Contains the beginning of the validity period of the containers EST certificate.
     */
    private Calendar dESTNotValidBefore = GregorianCalendar.getInstance(mez);

    
    /** 
     * Contains the plain end of the validity period, compared against the
     * EST certificate's end date.
     */
    private Calendar dPlainNotValidAfter = GregorianCalendar.getInstance(mez);

    /** 
     * Contains the plain beginning of the validity period, compared against the
     * EST certificate's begin date.
     */
    private Calendar dPlainNotValidBefore = GregorianCalendar.getInstance(mez);


    /** 
     * Contains the Trust Level Descriptor.
     */
    private byte[] baTLD = null;

    
    /** 
     * Contains the Zone Description. It is verified against the EST certificate
     * when it is loaded.
     */
    private byte[] baZD = null;
    

    /** 
     * root directory to search for EST files.
     */
    private String strEstCmPath2EST = "";
    
    /**
     * reads and verifies Zone Description File
     */
    private ZDreader readZD;

//******************************************************************************
//-------------------------------- constructors --------------------------------
//******************************************************************************
	
    /** 
     * Default constructor.
     */
    EstCmContainer()
    {
    	super();
    }
    
//******************************************************************************
//----------------------------------- methods ----------------------------------
//******************************************************************************

    /**
     * This method verifies the PIN given by parameter strPIN against the 
	 * containers EST. In so doing it decrypts the EST and evaluates it's contents.
	 * The following steps are performed:
	 * a) Decrypt EST using strPIN as password
	 * b) Unwrap EST and parse the certificates
	 * c) Store certificate and private key in the ESTCryptoContainer.
	 * d) Extract information like username and user role out 
	 *    of the certificate and write it into the ESTCMUsage object.
	 * e) Extract the validity dates (days only) of the EST certificate.
	 * 
	 * @param estcm    this values of this object will be evaluated to build 
	 *                 up afterwards requested output structures.
	 * @param strPIN   the "password" for the protected EST
	 * 
	 * @return <b>true</b> if the PIN has successfully been handled and the EST decrypted,
	 *         <b>false</b> if the PIN does not verify.
	 * 
	 * @throws EstCmEstNotReadableException if the EST cannot be read
	 *  
	 * @throws EstCmCryptographicException if the PIN is too short, the EST cannot be decrypted
	 *                                     or does not contain exactly one certificate
	 * 
	 * @throws EstCmDocumentCorruptException if user name, role or validity dates cannot be read
	 */
    boolean verifyPIN(ESTCM estcm, String strPIN) 
	throws EstCmEstNotReadableException, EstCmCryptographicException,
		   EstCmDocumentCorruptException
    {
    	char[] chPIN = strPIN.toCharArray();
    	ByteArrayInputStream byteEST = new ByteArrayInputStream (baESTToken);
		PKCS12 pkcs12EST;
		
		try
		{
			if (chPIN.length < 8) throw new SecurityException("Invalid length of PIN!");
			
			// Decrypt EST using given PIN as password
			pkcs12EST = new PKCS12 (byteEST);
			if (!pkcs12EST.verify(chPIN))
			{
				isEstValid = false;
				return false;
			}
			pkcs12EST.decrypt(chPIN);
		}
		catch (IOException e)
		{
			throw new EstCmEstNotReadableException("IOException when reading ESTToken");
		}
		catch (Exception e)
		{
			throw new EstCmCryptographicException("No Certfifcate found within EST");
		}
		finally
		{
			if (null != byteEST)
			{
				try
				{
					byteEST.close();
				}
				catch (Exception ec)
				{
					throw new EstCmEstNotReadableException("IOException when releasing ESTToken");	
				}
			}
		}
		
		// Store decrypted certificate
		CertificateBag[] bagEstCert = pkcs12EST.getCertificateBags();
		
		// EST is assumed to contain at least one certificate
		if (null == bagEstCert || bagEstCert.length == 0)
						throw new EstCmCryptographicException("No certfifcate found within EST");

		// EST is assumed to contain just one certificate
		// in that case we have to throw an exception...
		if (bagEstCert.length > 1)
						throw new EstCmCryptographicException("More than one certificate in token. Token corrupt!");
		
		// ...else we take it and parse it further
		X509Certificate x509EstCert = bagEstCert[0].getCertificate();
		
		// Store certificate
		estcm.myESTCryptoContainer.setESTCert(x509EstCert);

		// Store EST private key (for signing and decrypting)
		PrivateKey prvkeyESTPrvKey = pkcs12EST.getKeyBag().getPrivateKey();
		estcm.myESTCryptoContainer.setESTPrvKey(prvkeyESTPrvKey);

		Name nameESTDN = (Name) x509EstCert.getSubjectDN();			
		
		// get user name and role from the userid RDNs of the subject DN
		// Array must be of size 2: first element user name, second user role
        String[] userId = nameESTDN.getRDNs(ObjectID.userid);
        		
		if (null == userId || userId.length != 2) throw new EstCmDocumentCorruptException("Couldn't parse certificate!");			
		if (null == userId[0] || userId[0].trim().length() == 0)
						throw new EstCmDocumentCorruptException("Token seems to be corrupt (UID).");
		estcm.myESTUsage.setUserName(userId[0]);
		
		// Get user role
		if (null == userId[1] || userId[1].trim().length() == 0)
						throw new EstCmDocumentCorruptException("Token seems corrupt (Role)");
		estcm.myESTUsage.setUserRole(userId[1]);
				
		// Read EST validity dates
		Date dateNotValidAfter = x509EstCert.getNotAfter();
		Date dateNotValidBefore = x509EstCert.getNotBefore();

		// Dates (days only, no time) of certificate validity
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.setTimeZone(TimeZone.getTimeZone(mez.getID()));
		
		String strNotValidAfter = dateFormat.format(dateNotValidAfter);
		String strNotValidBefore = dateFormat.format(dateNotValidBefore);
		
		try
		{
			setBeginValidity(dateFormat.parse(strNotValidBefore));
			setEndValidity(dateFormat.parse(strNotValidAfter));
		}
		catch (Exception e)
		{
			throw new EstCmDocumentCorruptException("Exception when reading EST certificate validity dates; error message: "+e.getMessage());
		}		
		
		isEstValid = true;
    	return true;
    }
    

    /**
     * Store ESTToken in container.
     * A copy of the given ESTToken replaces the one in the container.
     * 
     * @param newESTToken the new EST to be contained in class
     * 
     */
    void setESTToken(byte[] newESTToken)
    {
    	baESTToken = (byte[]) newESTToken.clone();
    }
    

    /**
     * Get access to EST (stored in class).
     * 
     * @return ESTToken
     */
    byte[] getESTToken()
    {
    	return baESTToken;
    }

    /**
     * Store TLD in container.
     * A copy of the given Trust Level Descriptor replaces the one in the container.
     * 
     * @param newTLD the Trust Level Descriptor to be added in class
     * 
     */
    void setTLD(byte[] newTLD)
    {
    	baTLD = (byte[]) newTLD.clone();
    	isTLDloaded = true;
    }
    

    /**
     * Get access to Trust Level Descriptor aka Trust Lists (stored in class).
     * 
     * @return Trust Level Descriptor
     */
    byte[] getTLD()
    {
    	return baTLD;
    }

    
    /**
     * Get information about validity of EST.
     * True if EST has not expired yet and verifies correct (correctly decrypted).
     * 
     * @return true if EST is valid, false otherwise.
     */
    boolean getEstValid()
    {
    	return isEstValid;
    }

    
    /**
     * Get information about validity of the loaded integrity data files (TLD and ZD).
     * True if integrity files have been loaded.
     * 
     * @return true if both integrity files have been loaded, false otherwise.
     */
    boolean getSecFilesLoaded()
    {
    	return isTLDloaded & isZDloaded;
    }
    
    
    /**
     * Invalidate EST.
     * Maybe necessary to lock the EST. The next call to 
     * <a href="#getEstValid">getEstValid</a> returns false. After
     * a PIN was accepted or a validity check passed the validity 
     * flag will be set to true again!
     * 
     */
    void setEstInvalid() 
    {
    	isEstValid = false;
    }    


    /**
     * Invalidate files containing integrity data (ZD and TLD).
     * Maybe necessary to lock the system. The next call to 
     * <a href="#getSecFilesLoaded">getSecFilesLoaded</a> returns false.
     * 
     * However, it has no impact to the "getEstValid" flag, 
     * because the validity of the EST is independent from the integrity data.
     */
    void setSecFilesInvalid() 
    {
    	isTLDloaded = false;
    	isZDloaded = false;
    	baTLD = null; 
    	baZD = null;
    }    

    
    /**
     * Return an accessor to CETtimeZone.
     * 
     * @return mez
     */
    public SimpleTimeZone getCETtimeZone()
    {
    	return mez;
    }
    
        
    /**
     * Store Zone Description in container.
     * A copy of the given Zone Description is stored only if it matches
     * the given EST certificate.
     * 
     * @param newZD the Zone Description to be added in class
     * @param estCert the EST certificate the Zone Description is checked against
     * 
     * @throws EstCmCryptographicException - Zone Description verification error during loading   
     */
    void setZD(byte[] newZD,X509Certificate estCert)
           throws EstCmCryptographicException
    {
        readZD = new ZDreader((byte[])newZD.clone());
        try
        {
            readZD.checkEstSigCert(estCert);
        	baZD = (byte[]) newZD.clone();
        	isZDloaded = true;
        }
        catch (Exception e)
        {
            throw new EstCmCryptographicException("PDX Template doesn't match to EST! Please load matching PDX Template.");
        }        
    }
    

    /**
     * Get access to Zone Description (stored in class).
     * 
     * @return Zone Description
     */
    byte[] getZD()
    {
    	return baZD;
    }

    
    /**
     * Store EST end date.
     * 
     * @param dateNew the new end date
     */
    void setEndValidity(Date dateNew)
    {
    	dESTNotValidAfter.setTime(dateNew);
    }

    Calendar getEndValidity()
    {
    	return dESTNotValidAfter;
    }
    

    void setPlainEndValidity(Date dateNew)
    {
    	dPlainNotValidAfter.setTime(dateNew);
    }

    Calendar getPlainEndValidity()
    {
    	return dPlainNotValidAfter;
    }

    
    /**
     * Store EST start date.
     * 
     * @param dateNew the new start date
     */
    void setBeginValidity(Date dateNew)
    {
    	dESTNotValidBefore.setTime(dateNew);
    }
    
    Calendar getBeginValidity()
    {
    	return dESTNotValidBefore;
    }

    void setPlainBeginValidity(Date dateNew)
    {
    	dPlainNotValidBefore.setTime(dateNew);
    }
    
    Calendar getPlainBeginValidity()
    {
    	return dPlainNotValidBefore;
    }    
    
    
    /**
     * Store EST path.
     * Root directory after which the EST files shall be searched.
     * 
     * @param strPath   path to files
     * 
     */
    void setESTPath(String strPath)
    {
    	strEstCmPath2EST = strPath;
    }
    
    String getESTPath()
    {
    	return strEstCmPath2EST;
    }
    
    
    //Checks, if EST is valid and begin date is reached; also sets isEstValid
    boolean checkExpirationBeginDate()
    {
    	Calendar gcalCurr = GregorianCalendar.getInstance(EstCmContainer.mez);

    	if (gcalCurr.before(getBeginValidity()))
    	{
    		isEstValid = false;
    		return false;
    	}
    	
    	isEstValid = true;
        return true;
    }
    
    
    //Checks, if EST is valid and end date has not been exceeded as todays date
    //Also sets isEstValid (false, if end date exceeded)
    boolean checkExpirationEndDate()
    {
    	Calendar gcalCurr = GregorianCalendar.getInstance(EstCmContainer.mez);

    	if (gcalCurr.after(getEndValidity()))
    	{
    		isEstValid = false;
    		return false;
    	}
    	
    	isEstValid = true;
        return true;
    }
    
    
    boolean checkValidityDates()
    {
    	if (getBeginValidity().before(getPlainBeginValidity()) || 
        	    getBeginValidity().after(getPlainBeginValidity()) ||
        	    getEndValidity().before(getPlainEndValidity()) ||
        	    getEndValidity().after(getPlainEndValidity()))
        {
    		isEstValid = false;
        	return false;
        }
    	isEstValid = true;
    	return true;
    }
}
