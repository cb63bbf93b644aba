/*
 * Static validation helpers shared by the CarServer service classes. Each check reads one
 * attribute from an SwtParameter; when the attribute counts as absent it logs an error and throws
 * SwtParameterException, otherwise it logs the value at debug level. Integer attributes count as
 * absent when they equal -1, while fsc and vin are absent when null or empty, and swtType when
 * null. The two certificate checks validate only in classic mode and never throw in light mode.
 * Run checkSwtParameter first, because the attribute checks dereference the parameter without a
 * null test.
 */
package com.torvatec.swt.fstool.services.carserver;

import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.support.HexString;

import org.apache.log4j.Logger;

public class CarserverService {

	public final static String VERSION = "$Revision: #1 $/$DateTime: 2006/09/18 13:19:07 $";

	/**
	 * String codes for the three activation kinds, kept next to the integer certificate codes
	 * below, which are separate from the string labels in CertType.
	 */
	public final static String ACTIVATE_STORE 	= "0";
	public final static String ACTIVATE_UPDATE 	= "1";
	public final static String ACTIVATE_UPGRADE	= "2";
	
	public final static int SIGS_CERT = 1;
	public final static int FSCS_CERT = 2;
	public final static int ROOT_CERT = 3;

	private static final Logger log = Logger.getLogger(CarserverService.class);
	
	/**
	 * The body is empty, so a call returns at once and never throws.
	 */
	protected static void checkConnection() throws SwtException
	{
	}

	protected static void checkSwtParameter(SwtParameter swtParameter) throws SwtParameterException {
		if (swtParameter == null)
		{
			log.error("Parameter 'SwtParameter' is missing.");
			throw new SwtParameterException("Parameter 'SwtParameter' is missing.");
		}
	}

	
	/**
	 * -1 is the only value treated as unset, so 0 or any other negative number passes. For
	 * example, diagAddress 0 is logged and accepted, and -1 throws.
	 */
	protected static void checkSwtParameterDiagAddress(SwtParameter swtParameter) throws SwtParameterException {
		int iDiagAddress =  swtParameter.getDiagAddress();
		if ( iDiagAddress == -1)
		{
			log.error("Attribute 'diagAddress' is missing.");
			throw new SwtParameterException("Attribute 'diagAddress' is missing.");
		}
		log.debug("Checked SWT Parameter: diagAddress = <" + iDiagAddress + ">");
	}

	protected static void checkSwtParameterApplicationNumber(SwtParameter swtParameter) throws SwtParameterException {
		int iApplicationNumber =  swtParameter.getApplicationNumber();
		if ( iApplicationNumber == -1)
		{
			log.error("Attribute 'applicationNumber' is missing.");
			throw new SwtParameterException("Attribute 'applicationNumber' is missing.");
		}
		log.debug("Checked SWT Parameter: applicationNumber = <" + iApplicationNumber + ">");
	}

	protected static void checkSwtParameterUpgradeIndex(SwtParameter swtParameter) throws SwtParameterException {
		int iUpgradeIndex =  swtParameter.getUpgradeIndex();
		if ( iUpgradeIndex == -1)
		{
			log.error("Attribute 'upgradeIndex' is missing.");
			throw new SwtParameterException("Attribute 'upgradeIndex' is missing.");
		}
		log.debug("Checked SWT Parameter: upgradeIndex = <" + iUpgradeIndex + ">");
	}

	/**
	 * Both a null array and a zero-length array throw; a one-byte array passes and is hex-dumped
	 * into the debug log.
	 */
	protected static void checkSwtParameterFsc(SwtParameter swtParameter) throws SwtParameterException {
		byte[] bFsc = swtParameter.getFsc();
		if ( bFsc == null || bFsc.length == 0)
		{
			log.error("Attribute 'fsc' is missing.");
			throw new SwtParameterException("Attribute 'fsc' is missing.");
		}
		log.debug("Checked SWT Parameter: fsc = <" + HexString.dump(bFsc) + ">");
	}

	protected static void checkSwtParameterFscsCert(SwtParameter swtParameter) throws SwtParameterException {
		byte[] bFscsCert = swtParameter.getFscsCert();
		// In classic mode only a non-null zero-length array is rejected; a null array passes this
		// test and reaches the debug dump.
		if (swtParameter.isClassicMode()) {
			if ( bFscsCert != null && bFscsCert.length == 0)
			{
				log.error("Attribute 'fscsCert' is missing.");
				throw new SwtParameterException("Attribute 'fscsCert' is missing.");
			}
			log.debug("Checked SWT Parameter: fscsCert <" + HexString.dump(bFscsCert) + ">");
		} else {
			// In light mode the certificate bytes are neither checked nor logged; a marker is
			// logged instead.
			log.debug("Checked SWT Parameter: fscsCert <"+" !!!!! LIGHT MODE !!!!! >");
		}
	}

	protected static void checkSwtParameterSigCert(SwtParameter swtParameter) throws SwtParameterException {
		byte[] bSigCert = swtParameter.getSigCert();
		if (swtParameter.isClassicMode()) {
			// Same rule as the FSCS certificate check: in classic mode an empty array throws, and
			// null does not.
			if ( bSigCert != null && bSigCert.length == 0)
			{
				log.error("Attribute 'sigCert' is missing.");
				throw new SwtParameterException("Attribute 'sigCert' is missing.");
			}
			log.debug("Checked SWT Parameter: sigCert <" + HexString.dump(bSigCert) + ">");
		} else {
			log.debug("Checked SWT Parameter: sigCert <"+" !!!!! LIGHT MODE !!!!! >");				
		}			
	}
	

	protected static void checkSwtParameterSwtType(SwtParameter swtParameter) throws SwtParameterException {
		SWTType swtType = swtParameter.getSwtType();
		if ( swtType == null)
		{
			log.error("Attribute 'swtType' is missing.");
			throw new SwtParameterException("Attribute 'swtType' is missing.");
		}
		log.debug("Checked SWT Parameter: swtType = <" + swtType.getAsString() + ">");
	}

	protected static void checkSwtParameterVin(SwtParameter swtParameter) throws SwtParameterException {
		String sVin = swtParameter.getVin();
		// Both null and "" count as missing; any non-empty string passes unchecked in form.
		if ( sVin == null || sVin.length()==0)
		{
			log.error("Attribute 'vin' is missing.");
			throw new SwtParameterException("Attribute 'vin' is missing.");
		}
		log.debug("Checked SWT Parameter: vin = <" + sVin + ">");
	}
}
