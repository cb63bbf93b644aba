package com.torvatec.swt.fstool.container;

import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SigSCertStatus;
import com.torvatec.swt.fstool.support.HexString;

import org.apache.log4j.Logger;

/**
 * Stores the SWT validation status
 */
public class SwtStatus
{
	/**
	 * Version
	 */
	public static final String	VERSION									= "$Revision: #4 $/$DateTime: 2007/02/20 10:15:30 $";
	/**
	 * Instance of Logger
	 */
	private static final Logger	log										= Logger.getLogger(SwtStatus.class);
	/**
	 * FSC status ERROR
	 */
	public static final byte	FSC_STATUS_ERROR						= 0;
	/**
	 * FSC status ACCEPTED
	 */
	public static final byte	FSC_STATUS_ACCEPTED						= 1;
	/**
	 * FSC status CANCELLED
	 */
	public static final byte	FSC_STATUS_CANCELLED					= 2;
	/**
	 * FSC status IMPORTED
	 */
	public static final byte	FSC_STATUS_IMPORTED						= 3;
	/**
	 * FSC status INVALID
	 */
	public static final byte	FSC_STATUS_INVALID						= 4;
	/**
	 * FSC status NOT AVAILABLE
	 */
	public static final byte	FSC_STATUS_NOT_AVAILABLE				= 5;
	/**
	 * FSC status REJECTED
	 */
	public static final byte	FSC_STATUS_REJECTED						= 6;
	/**
	 * FSCS certificate status ERROR
	 */
	public static final byte	FSCS_CERT_STATUS_ERROR					= 0;
	/**
	 * FSCS certificate status ACCEPTED
	 */
	public static final byte	FSCS_CERT_STATUS_ACCEPTED				= 1;
	/**
	 * FSCS certificate status IMPORTED
	 */
	public static final byte	FSCS_CERT_STATUS_IMPORTED				= 2;
	/**
	 * FSCS certificate status INVALID
	 */
	public static final byte	FSCS_CERT_STATUS_INVALID				= 3;
	/**
	 * FSCS certificate status NOT AVAILABLE
	 */
	public static final byte	FSCS_CERT_STATUS_NOT_AVAILABLE			= 4;
	/**
	 * FSCS certificate status REJECTED
	 */
	public static final byte	FSCS_CERT_STATUS_REJECTED				= 5;
	/**
	 * Rootcertificate status ERROR
	 */
	public static final byte	ROOT_CERT_STATUS_ERROR					= 0;
	/**
	 * Rootcertificate status ACCEPTED
	 */
	public static final byte	ROOT_CERT_STATUS_ACCEPTED				= 1;
	/**
	 * Rootcertificate status INVALID
	 */
	public static final byte	ROOT_CERT_STATUS_INVALID				= 2;
	/**
	 * Rootcertificate status REJECTED
	 */
	public static final byte	ROOT_CERT_STATUS_REJECTED				= 3;
	/**
	 * Signature status ERROR
	 */
	public static final byte	SW_SIG_STATUS_ERROR						= 0;
	/**
	 * Signature status ACCEPTED
	 */
	public static final byte	SW_SIG_STATUS_ACCEPTED					= 1;
	/**
	 * Signature status IMPORTED
	 */
	public static final byte	SW_SIG_STATUS_IMPORTED					= 2;
	/**
	 * Signature status INVALID
	 */
	public static final byte	SW_SIG_STATUS_INVALID					= 3;
	/**
	 * Signature status NOT AVAILABLE
	 */
	public static final byte	SW_SIG_STATUS_NOT_AVAILABLE				= 4;
	/**
	 * Signature status REJECTED
	 */
	public static final byte	SW_SIG_STATUS_REJECTED					= 5;
	/**
	 * Signature certificate status ERROR
	 */
	public static final byte	SIG_CERT_STATUS_ERROR					= 0;
	/**
	 * Signature certificate status ACCEPTED
	 */
	public static final byte	SIG_CERT_STATUS_ACCEPTED				= 1;
	/**
	 * Signature certificate status IMPORTED
	 */
	public static final byte	SIG_CERT_STATUS_IMPORTED				= 2;
	/**
	 * Signature certificate status INVALID
	 */
	public static final byte	SIG_CERT_STATUS_INVALID					= 3;
	/**
	 * Signature certificate status NOT AVAILABLE
	 */
	public static final byte	SIG_CERT_STATUS_NOT_AVAILABLE			= 4;
	/**
	 * Signature certificate status REJECTED
	 */
	public static final byte	SIG_CERT_STATUS_REJECTED				= 5;
	/**
	 * Unknown flash type
	 */
	public static final byte	SWT_TYPE_UNKNOWN						= 0;
	/**
	 * Classic light flash type
	 */
	public static final byte	SWT_TYPE_CLASSIC_LIGHT					= 1;
	/**
	 * Classic light flash and store type
	 */
	public static final byte	SWT_TYPE_CLASSIC_LIGHT_STORE			= -127;
	/**
	 * Classic full flash type
	 */
	public static final byte	SWT_TYPE_CLASSIC_FULL					= 2;
	/**
	 * Classic full flash and store type
	 */
	public static final byte	SWT_TYPE_CLASSIC_FULL_STORE				= -126;
	/**
	 * Preen light flash type
	 */
	public static final byte	SWT_TYPE_PREEN_LIGHT					= 3;
	/**
	 * Preen light flash and store type
	 */
	public static final byte	SWT_TYPE_PREEN_LIGHT_STORE				= -125;
	/**
	 * Preen full flash type
	 */
	public static final byte	SWT_TYPE_PREEN_FULL						= 4;
	/**
	 * Preen full flash and store type
	 */
	public static final byte	SWT_TYPE_PREEN_FULL_STORE				= -124;
	/**
	 * short flash type
	 */
	public static final byte	SWT_TYPE_SHORT							= 5;
	/**
	 * short flash and store type
	 */
	public static final byte	SWT_TYPE_SHORT_STORE					= -123;
	/**
	 * VIN
	 */
	private String				vin										= null;
	/**
	 * Root certificate status
	 */
	private byte				rootCertStatus							= 0;
	/**
	 * Root certificate status as string
	 */
	private String				rootCertStatusAsString					= null;
	/**
	 * FSC status
	 */
	private byte				fscStatus								= 0;
	/**
	 * FSC status as string
	 */
	private String				fscStatusAsString						= null;
	/**
	 * FSCS certificate status
	 */
	private byte				fscsCertStatus							= 0;
	/**
	 * FSCS certificate status as string
	 */
	private String				fscsCertStatusAsString					= null;
	/**
	 * Signature status
	 */
	private byte				swSigStatus								= 0;
	/**
	 * Signature status as string
	 */
	private String				swSigStatusAsString						= null;
	/**
	 * Signature certificate status
	 */
	private byte				sigCertStatus							= 0;
	/**
	 * Signature certificate status as string
	 */
	private String				sigCertStatusAsString					= null;
	/**
	 * Flash action type
	 */
	private byte				swtType									= 0;
	/**
	 * Flash action type as string
	 */
	private String				swtTypeAsString							= null;
	/**
	 * FSC
	 */
	private byte[]				fsc										= null;
	/**
	 * FSCS certificate
	 */
	private byte[]				fscsCert								= null;
	/**
	 * Number of applications to flash
	 */
	private int					iNoApplications							= 0;

	/**
	 * Sets the number of applications.
	 * 
	 * @param noOfApplications
	 *            number of applications to be flashed
	 */
	public void setNofApplications(int noOfApplications) {
		log.debug("No of Applications: <" + noOfApplications + ">");
		// The value is not checked. Zero or negative counts are stored as given.
		iNoApplications = noOfApplications;
	}

	/**
	 * Returns the number of applications
	 * 
	 * @return number of applications
	 */
	public int getNofApplications() {
		return iNoApplications;
	}

	/**
	 * Sets the VIN.
	 * 
	 * @param vin
	 *            The VIN.
	 */
	public void setVin(String vin) {
		log.debug("VIN: <" + vin + ">");
		// The value is not checked. A null VIN is accepted and logged as "null" by string
		// concatenation.
		this.vin = vin;
	}

	/**
	 * Returns the VIN.
	 * 
	 * @return The VIN.
	 */
	public String getVin() {
		return vin;
	}

	/**
	 * Sets the FSCS certificate
	 * 
	 * @param fscsCert
	 *            The FSCS certificate.
	 */
	public void setFscsCert(byte[] fscsCert) {
		log.debug("Status fscs cert: <" + HexString.dump(fscsCert) + ">");
		// The caller's array is kept by reference, not copied. Later changes to it show up in
		// getFscsCert.
		this.fscsCert = fscsCert;
	}

	/**
	 * Returns the FSCS certificate
	 * 
	 * @return The FSCS certificate.
	 */
	public byte[] getFscsCert() {
		// Returns the stored array itself. Changes made by the caller alter this instance's state.
		return fscsCert;
	}

	/**
	 * Sets the fsc.
	 * 
	 * @param fsc
	 *            The fsc.
	 */
	public void setFsc(byte[] fsc) {
		log.debug("Status fsc: <" + HexString.dump(fsc) + ">");
		// The caller's array is kept by reference, not copied. Later changes to it show up in
		// getFsc.
		this.fsc = fsc;
	}

	/**
	 * Returns the fsc.
	 * 
	 * @return The fsc.
	 */
	public byte[] getFsc() {
		// Returns the stored array itself. Changes made by the caller alter this instance's state.
		return fsc;
	}

	/**
	 * Sets the signature certificate status.
	 * 
	 * @param sigCertStatus
	 *            Signature certificate status to set
	 */
	public void setSigCertStatus(SigSCertStatus sigCertStatus) {
		// The argument is dereferenced while the log text is built, which happens before log.debug
		// checks the level. A null status throws NullPointerException and leaves all fields
		// unchanged.
		log.debug("Status sig cert status: <" + sigCertStatus.getAsString() + ">");
		sigCertStatusAsString = sigCertStatus.getAsString();
		// Incoming codes -1 to 3 are renumbered into the local SIG_CERT constants. Every other
		// code, including values added later on the incoming side, ends up as
		// SIG_CERT_STATUS_ERROR.
		switch (sigCertStatus.getStatus())
		{
		case -1:
			this.sigCertStatus = SIG_CERT_STATUS_INVALID;
			break;
		case 0:
			this.sigCertStatus = SIG_CERT_STATUS_NOT_AVAILABLE;
			break;
		case 1:
			this.sigCertStatus = SIG_CERT_STATUS_IMPORTED;
			break;
		case 2:
			this.sigCertStatus = SIG_CERT_STATUS_ACCEPTED;
			break;
		case 3:
			this.sigCertStatus = SIG_CERT_STATUS_REJECTED;
			break;
		default:
			this.sigCertStatus = SIG_CERT_STATUS_ERROR;
		}
	}

	/**
	 * Sets the signature status.
	 * 
	 * @param swSigStatus
	 *            Signature status to set
	 */
	public void setSwSigStatus(SWSigStatus swSigStatus) {
		// A null argument throws NullPointerException here, before either field is written.
		log.debug("Status sw signature: <" + swSigStatus.getAsString() + ">");
		swSigStatusAsString = swSigStatus.getAsString();
		// Same renumbering as setSigCertStatus: -1 INVALID, 0 NOT AVAILABLE, 1 IMPORTED, 2
		// ACCEPTED, 3 REJECTED. Anything else becomes SW_SIG_STATUS_ERROR.
		switch (swSigStatus.getStatus())
		{
		case -1:
			this.swSigStatus = SW_SIG_STATUS_INVALID;
			break;
		case 0:
			this.swSigStatus = SW_SIG_STATUS_NOT_AVAILABLE;
			break;
		case 1:
			this.swSigStatus = SW_SIG_STATUS_IMPORTED;
			break;
		case 2:
			this.swSigStatus = SW_SIG_STATUS_ACCEPTED;
			break;
		case 3:
			this.swSigStatus = SW_SIG_STATUS_REJECTED;
			break;
		default:
			this.swSigStatus = SW_SIG_STATUS_ERROR;
		}
	}

	/**
	 * Sets the root certificate status.
	 * 
	 * @param rootCertStatus
	 *            Root certificate status to set
	 */
	public void setRootCertStatus(RootCertStatus rootCertStatus) {
		// A null argument throws NullPointerException here, before either field is written.
		log.debug("Status root cert status: <" + rootCertStatus.getAsString() + ">");
		rootCertStatusAsString = rootCertStatus.getAsString();
		// Root certificates have only four local states. Codes 0 and 1, which mean NOT AVAILABLE
		// and IMPORTED in the other setters, fall through to ROOT_CERT_STATUS_ERROR here.
		switch (rootCertStatus.getStatus())
		{
		case -1:
			this.rootCertStatus = ROOT_CERT_STATUS_INVALID;
			break;
		case 2:
			this.rootCertStatus = ROOT_CERT_STATUS_ACCEPTED;
			break;
		case 3:
			this.rootCertStatus = ROOT_CERT_STATUS_REJECTED;
			break;
		default:
			this.rootCertStatus = ROOT_CERT_STATUS_ERROR;
		}
	}

	/**
	 * Sets the FSCS certificate status.
	 * 
	 * @param fscsCertStatus
	 *            FSCS certificate status to set
	 */
	public void setFscsCertStatus(FSCSCertStatus fscsCertStatus) {
		// A null argument throws NullPointerException here, before either field is written.
		log.debug("Status fscs cert status: <" + fscsCertStatus.getAsString() + ">");
		fscsCertStatusAsString = fscsCertStatus.getAsString();
		// Same renumbering as the signature setters. Unknown codes become FSCS_CERT_STATUS_ERROR
		// (0).
		switch (fscsCertStatus.getStatus())
		{
		case -1:
			this.fscsCertStatus = FSCS_CERT_STATUS_INVALID;
			break;
		case 0:
			this.fscsCertStatus = FSCS_CERT_STATUS_NOT_AVAILABLE;
			break;
		case 1:
			this.fscsCertStatus = FSCS_CERT_STATUS_IMPORTED;
			break;
		case 2:
			this.fscsCertStatus = FSCS_CERT_STATUS_ACCEPTED;
			break;
		case 3:
			this.fscsCertStatus = FSCS_CERT_STATUS_REJECTED;
			break;
		default:
			this.fscsCertStatus = FSCS_CERT_STATUS_ERROR;
		}
	}

	/**
	 * Sets the FSC status.
	 * 
	 * @param fscStatus
	 *            FSC status to set
	 */
	public void setFscStatus(FSCSStatus fscStatus) {
		// A null argument throws NullPointerException here, before either field is written.
		log.debug("Status fsc status: <" + fscStatus.getAsString() + ">");
		fscStatusAsString = fscStatus.getAsString();
		// Same mapping as the other status setters, plus code 4 for CANCELLED. The local numbering
		// differs from the incoming one: incoming 2 becomes FSC_STATUS_ACCEPTED (1), and incoming
		// -1 becomes FSC_STATUS_INVALID (4).
		switch (fscStatus.getStatus())
		{
		case -1:
			this.fscStatus = FSC_STATUS_INVALID;
			break;
		case 0:
			this.fscStatus = FSC_STATUS_NOT_AVAILABLE;
			break;
		case 1:
			this.fscStatus = FSC_STATUS_IMPORTED;
			break;
		case 2:
			this.fscStatus = FSC_STATUS_ACCEPTED;
			break;
		case 3:
			this.fscStatus = FSC_STATUS_REJECTED;
			break;
		case 4:
			this.fscStatus = FSC_STATUS_CANCELLED;
			break;
		default:
			this.fscStatus = FSC_STATUS_ERROR;
		}
	}

	/**
	 * Returns the signature status.
	 * 
	 * @return Signature status
	 */
	public byte getSwSigStatus() {
		return swSigStatus;
	}

	/**
	 * Returns the signature status as string.
	 * 
	 * @return Signature status as string
	 */
	public String getSwSigStatusAsString() {
		// This is null until setSwSigStatus has been called. It holds the incoming text, which
		// stays unchanged even when the numeric code was mapped to ERROR.
		return swSigStatusAsString;
	}

	/**
	 * Sets the flash action type.
	 * 
	 * @param swtTypeStatus
	 *            Flash action type
	 */
	public void setSWTType(SWTType swtTypeStatus) {
		// A null argument throws NullPointerException here, before either field is written.
		log.debug("SWT Type: <" + swtTypeStatus.getAsString() + ">");
		swtTypeAsString = swtTypeStatus.getAsString();
		// The assignment in the default branch needs no cast, so getType yields a byte. Cases 1 to
		// 5 map each code to a constant of the same value; an incoming 0 stays SWT_TYPE_UNKNOWN.
		switch (swtTypeStatus.getType())
		{

		case 1:
			swtType = SWT_TYPE_CLASSIC_LIGHT;
			break;
		case 2:
			swtType = SWT_TYPE_CLASSIC_FULL;
			break;
		case 3:
			swtType = SWT_TYPE_PREEN_LIGHT;
			break;
		case 4:
			swtType = SWT_TYPE_PREEN_FULL;
			break;
		case 5:
			swtType = SWT_TYPE_SHORT;
			break;
		default:
			// Any code other than 1 to 5 is stored unchanged, so getSWTType can return values
			// outside the SWT_TYPE constants. The store variants arrive this way: -127 is 0x81,
			// that is 0x80 set on top of SWT_TYPE_CLASSIC_LIGHT (1), and likewise -123 is 0x80
			// plus SWT_TYPE_SHORT (5).
			swtType = swtTypeStatus.getType();
		}
	}

	/**
	 * Returns the signature certificate status.
	 * 
	 * @return Signature certificate status
	 */
	public byte getSigCertStatus() {
		return sigCertStatus;
	}

	/**
	 * Returns the signature certificate status as string.
	 * 
	 * @return Signature certificate status
	 */
	public String getSigCertStatusAsString() {
		// This is null until setSigCertStatus has been called.
		return sigCertStatusAsString;
	}

	/**
	 * Returns the FSC status.
	 * 
	 * @return FSC status
	 */
	public byte getFscStatus() {
		return fscStatus;
	}

	/**
	 * Returns the FSCS certificate status.
	 * 
	 * @return FSCS certificate status
	 */
	public byte getFscsCertStatus() {
		return fscsCertStatus;
	}

	/**
	 * Returns the FSCS certificate status as string.
	 * 
	 * @return FSCS certificate status
	 */
	public String getFscsCertStatusAsString() {
		// This is null until setFscsCertStatus has been called.
		return fscsCertStatusAsString;
	}

	/**
	 * Returns the FSC status as string.
	 * 
	 * @return FSC status
	 */
	public String getFscStatusAsString() {
		// This is null until setFscStatus has been called.
		return fscStatusAsString;
	}

	/**
	 * Returns the root certificate status.
	 * 
	 * @return Root certificate status
	 */
	public byte getRootCertStatus() {
		return rootCertStatus;
	}

	/**
	 * Returns the flash action type.
	 * 
	 * @return Flash action type
	 */
	public byte getSWTType() {
		// Can hold 0, one of the SWT_TYPE constants, or any other byte passed through by
		// setSWTType.
		return swtType;
	}

	/**
	 * Returns the flash action type as string.
	 * 
	 * @return Flash action type as string
	 */
	public String getSWTTypeAsString() {
		// This is null until setSWTType has been called.
		return swtTypeAsString;
	}

	/**
	 * Returns the root certificate status as string.
	 * 
	 * @return Root certificate status as string
	 */
	public String getRootCertStatusAsString() {
		// This is null until setRootCertStatus has been called.
		return rootCertStatusAsString;
	}

	/**
	 * Returns true if FSC status is ERROR, else false
	 * 
	 * @return true if FSC status is ERROR, else false
	 */
	public boolean isFscStatusError() {
		// Every ERROR constant is 0, the same as the field default. On an instance whose setter
		// was never called, this and the other isXxxStatusError methods therefore return true.
		return (this.fscStatus == SwtStatus.FSC_STATUS_ERROR);
	}

	/**
	 * Returns true if FSC status is ACCEPTED, else false
	 * 
	 * @return true if FSC status is ACCEPTED, else false
	 */
	public boolean isFscStatusAccepted() {
		// The numeric values mean different things in each status group. For example, 3 is
		// FSC_STATUS_IMPORTED but SW_SIG_STATUS_INVALID. Compare a status only with constants of
		// its own group.
		return (this.fscStatus == SwtStatus.FSC_STATUS_ACCEPTED);
	}

	/**
	 * Returns true if FSC status is CANCELLED, else false
	 * 
	 * @return true if FSC status is CANCELLED, else false
	 */
	public boolean isFscStatusCancelled() {
		// CANCELLED is set only from incoming FSC code 4. No other status group has this state.
		return (this.fscStatus == SwtStatus.FSC_STATUS_CANCELLED);
	}

	/**
	 * Returns true if FSC status is IMPORTED, else false
	 * 
	 * @return true if FSC status is IMPORTED, else false
	 */
	public boolean isFscStatusImported() {
		return (this.fscStatus == SwtStatus.FSC_STATUS_IMPORTED);
	}

	/**
	 * Returns true if FSC status is INVALID, else false
	 * 
	 * @return true if FSC status is INVALID, else false
	 */
	public boolean isFscStatusInvalid() {
		return (this.fscStatus == SwtStatus.FSC_STATUS_INVALID);
	}

	/**
	 * Returns true if FSC status is NOT AVAILABLE, else false
	 * 
	 * @return true if FSC status is NOT AVAILABLE, else false
	 */
	public boolean isFscStatusNotAvailable() {
		return (this.fscStatus == SwtStatus.FSC_STATUS_NOT_AVAILABLE);
	}

	/**
	 * Returns true if FSC status is REJECTED, else false
	 * 
	 * @return true if FSC status is REJECTED, else false
	 */
	public boolean isFscStatusRejected() {
		return (this.fscStatus == SwtStatus.FSC_STATUS_REJECTED);
	}

	/**
	 * Returns true if FSCS certificate status is ACCEPTED, else false
	 * 
	 * @return true if FSCS certificate status is ACCEPTED, else false
	 */
	public boolean isFscsCertStatusAccepted() {
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_ACCEPTED);
	}

	/**
	 * Returns true if FSCS certificate status is IMPORTED, else false
	 * 
	 * @return true if FSCS certificate status is IMPORTED, else false
	 */
	public boolean isFscsCertStatusImported() {
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_IMPORTED);
	}

	/**
	 * Returns true if FSCS certificate status is INVALID, else false
	 * 
	 * @return true if FSCS certificate status is INVALID, else false
	 */
	public boolean isFscsCertStatusInvalid() {
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_INVALID);
	}

	/**
	 * Returns true if FSCS certificate status is NOT AVAILABLE, else false
	 * 
	 * @return true if FSCS certificate status is NOT AVAILABLE, else false
	 */
	public boolean isFscsCertStatusNotAvailable() {
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_NOT_AVAILABLE);
	}

	/**
	 * Returns true if FSCS certificate status is REJECTED, else false
	 * 
	 * @return true if FSCS certificate status is REJECTED, else false
	 */
	public boolean isFscsCertStatusRejected() {
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_REJECTED);
	}

	/**
	 * Returns true if FSCS certificate status is ERROR, else false
	 * 
	 * @return true if FSCS certificate status is ERROR, else false
	 */
	public boolean isFscsCertStatusError() {
		// This is true for unknown incoming codes and for an instance whose setter was never
		// called.
		return (this.fscsCertStatus == SwtStatus.FSCS_CERT_STATUS_ERROR);
	}

	/**
	 * Returns true if root certificate status is ACCEPTED, else false
	 * 
	 * @return true if root certificate status is ACCEPTED, else false
	 */
	public boolean isRootCertStatusAccepted() {
		// Root certificate status has no IMPORTED or NOT AVAILABLE state. Incoming codes for those
		// read as ERROR.
		return (this.rootCertStatus == SwtStatus.ROOT_CERT_STATUS_ACCEPTED);
	}

	/**
	 * Returns true if root certificate status is INVALID, else false
	 * 
	 * @return true if root certificate status is INVALID, else false
	 */
	public boolean isRootCertStatusInvalid() {
		return (this.rootCertStatus == SwtStatus.ROOT_CERT_STATUS_INVALID);
	}

	/**
	 * Returns true if root certificate status is REJECTED, else false
	 * 
	 * @return true if root certificate status is REJECTED, else false
	 */
	public boolean isRootCertStatusRejected() {
		return (this.rootCertStatus == SwtStatus.ROOT_CERT_STATUS_REJECTED);
	}

	/**
	 * Returns true if root certificate status is ERROR, else false
	 * 
	 * @return true if root certificate status is ERROR, else false
	 */
	public boolean isRootCertStatusError() {
		// This is also true when setRootCertStatus received code 0 or 1, or was never called.
		return (this.rootCertStatus == SwtStatus.ROOT_CERT_STATUS_ERROR);
	}

	/**
	 * Returns true if SW signature status is ERROR, else false
	 * 
	 * @return true if SW signature status is ERROR, else false
	 */
	public boolean isSwSigStatusError() {
		// This is true for unknown incoming codes and for an instance whose setter was never
		// called.
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_ERROR);
	}

	/**
	 * Returns true if SW signature status is ACCEPTED, else false
	 * 
	 * @return true if SW signature status is ACCEPTED, else false
	 */
	public boolean isSwSigStatusAccepted() {
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_ACCEPTED);
	}

	/**
	 * Returns true if SW signature status is IMPORTED, else false
	 * 
	 * @return true if SW signature status is IMPORTED, else false
	 */
	public boolean isSwSigStatusImported() {
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_IMPORTED);
	}

	/**
	 * Returns true if SW signature status is INVALID, else false
	 * 
	 * @return true if SW signature status is INVALID, else false
	 */
	public boolean isSwSigStatusInvalid() {
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_INVALID);
	}

	/**
	 * Returns true if SW signature status is NOT AVAILABLE, else false
	 * 
	 * @return true if SW signature status is NOT AVAILABLE, else false
	 */
	public boolean isSwSigStatusNotAvailable() {
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_NOT_AVAILABLE);
	}

	/**
	 * Returns true if SW signature status is REJECTED, else false
	 * 
	 * @return true if SW signature status is REJECTED, else false
	 */
	public boolean isSwSigStatusRejected() {
		return (this.swSigStatus == SwtStatus.SW_SIG_STATUS_REJECTED);
	}

	/**
	 * Returns true if SW signature certificate status is ERROR, else false
	 * 
	 * @return true if SW signature certificate status is ERROR, else false
	 */
	public boolean isSigCertStatusError() {
		// This is true for unknown incoming codes and for an instance whose setter was never
		// called.
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_ERROR);
	}

	/**
	 * Returns true if SW signature certificate status is ACCEPTED, else false
	 * 
	 * @return true if SW signature certificate status is ACCEPTED, else false
	 */
	public boolean isSigCertStatusAccepted() {
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_ACCEPTED);
	}

	/**
	 * Returns true if SW signature certificate status is IMPORTED, else false
	 * 
	 * @return true if SW signature certificate status is IMPORTED, else false
	 */
	public boolean isSigCertStatusImported() {
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_IMPORTED);
	}

	/**
	 * Returns true if SW signature certificate status is INVALID, else false
	 * 
	 * @return true if SW signature certificate status is INVALID, else false
	 */
	public boolean isSigCertStatusInvalid() {
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_INVALID);
	}

	/**
	 * Returns true if SW signature certificate status is NOT AVAILABLE, else
	 * false
	 * 
	 * @return true if SW signature certificate status is NOT AVAILABLE, else
	 *         false
	 */
	public boolean isSigCertStatusNotAvailable() {
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_NOT_AVAILABLE);
	}

	/**
	 * Returns true if SW signature certificate status is REJECTED, else false
	 * 
	 * @return true if SW signature certificate status is REJECTED, else false
	 */
	public boolean isSigCertStatusRejected() {
		return (this.sigCertStatus == SwtStatus.SIG_CERT_STATUS_REJECTED);
	}

}
