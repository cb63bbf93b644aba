/*
 * Decorator that, once the wrapped configuration is read, copies the settings for a certificate
 * run into fields: SVT, blacklist and whitelist files, server URLs, VIN, retry settings and
 * certificate type. read must run before the getters, which otherwise return the field defaults;
 * getCertData bundles several of these values into one object.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Decorator for batch config file. */
public class CertExecutionPropertiesReader extends BatchConfigFileDecorator {

	private File svtFile = null;

	private File blacklistFile = null;

	private File whitelistFile = null;
	
	private int certRetries = 1;
	
	private int timeBetweenRetries = 1000;
	
	private List<String> cbbURLs = null;
	
	private String vehicleVin;
	
	private CertMemoryObjectTypeEto certType;

	public CertExecutionPropertiesReader(IBatchConfigFile component) {
		super(component);
	}
	

  /**
   * @see BatchConfigFileDecorator.read
   */		
	public void read() throws EsysException {
		// The wrapped component loads the properties first, since every lookup below goes through
		// it.
		super.read();
		readExecutionProperties();
	}	
	
  /**
   * Methode zum Auslesen der fuer die Programm- bzw. Paketausfuehrung noetigen
   * Informationen.
   * 
   * @throws EsysException
   */	
  private void readExecutionProperties() throws EsysException {
    String svtName = getProperty("SVT"); 
    this.svtFile = getFileFromName(svtName); 
    
    this.cbbURLs = new ArrayList<String>();
    // Required key; a missing one throws C367. It is split on semicolons, so "u1;u2" gives two
    // URLs; split drops trailing empty entries.
    String urlSeperatedList = getPropertyVerify("CERT_SERVER_URL_LIST");
    String[] splittedString = urlSeperatedList.split(";");
    for(int i=0;i<splittedString.length;i++)
    {
    	this.cbbURLs.add(splittedString[i]);
    }
    
    this.vehicleVin = getProperty("VIN"); 
    
    String blacklistPath = getProperty("CERT_BLACKLIST"); 
    this.blacklistFile = getFileFromName(blacklistPath);
    
    String whitelistPath = getProperty("CERT_WHITELIST"); 
    this.whitelistFile = getFileFromName(whitelistPath);
	
	// Clamped to 1..10, so 0 becomes 1 and 15 becomes 10; a non-numeric value throws C371.
	this.certRetries = getPropertyAsInt("CERT_RETRIES", 1);

	if (this.certRetries < 1) {
		this.certRetries = 1;
	} else if (this.certRetries > 10) {
		this.certRetries = 10;
	}
	
	// Clamped to 1..60000, with 1000 when the key is absent.
	this.timeBetweenRetries = getPropertyAsInt("CERT_TIME_BETWEEN_RETRIES", 1000);

	if (this.timeBetweenRetries < 1) {
		this.timeBetweenRetries = 1;
	} else if (this.timeBetweenRetries > 60000) {
		this.timeBetweenRetries = 60000;
	}
	
	// A missing CERT_TYPE makes valueOf throw NullPointerException and an unknown name throws
	// IllegalArgumentException; both end in the same EsysAppException.
	try {
		String type = getProperty("CERT_TYPE");
		this.certType = CertMemoryObjectTypeEto.valueOf(type);
	} catch (Exception e) {
		throw new EsysAppException("Please check the correct spell of certificate type.");
	}

  }
  
  public File getSvtFile() {
	return this.svtFile;
  }

  public File getBlacklistFile() {
	return this.blacklistFile;
  }

  public File getWhitelistFile() {
	return this.whitelistFile;
  }

  public int getCertRetries() {
	return this.certRetries;
  }

  public int getTimeBetweenRetries() {
	  return this.timeBetweenRetries;
  }
  
  public List<String> getCbbURLs() {
	return this.cbbURLs;
  }
  
  public String getVehicleVin() {
	return this.vehicleVin;
  }

  public CertMemoryObjectTypeEto getCertType() {
	return this.certType;
  }

  public CertData getCertData() {
	// A new CertData is built on each call; VIN and certificate type are not part of it.
	return new CertData(svtFile, blacklistFile, whitelistFile, certRetries, timeBetweenRetries, cbbURLs, false, null);
  }
	

}
