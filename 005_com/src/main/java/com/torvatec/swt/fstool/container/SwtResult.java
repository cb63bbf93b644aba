package com.torvatec.swt.fstool.container;

import com.torvatec.swt.fstool.support.HexString;

import org.apache.log4j.Logger;

/**
 * This class is a container for fsc data.
 * It implements getter and setter for all data elements of the containers.
 */
public class SwtResult {

	public static final String VERSION="$Revision: #4 $/$DateTime: 2007/02/09 16:57:28 $";
	private static final Logger log = Logger.getLogger( SwtResult.class );
	// result byte
	private byte resultByte;
	// result object;
	private Object resultObject = null;
	private SwtStatus swtStatus = null;
	// fsc certificates
	private byte[] fscsCert;
	private byte[] rootCert;
	private byte[] sigCert;
	// fsc
	private byte[] fsc;
	// keyfactor
	private byte[] keyfactor;
	// sig sid
	private byte[] sigsID;
	// software
	private byte[] swID;
	// vin
	private String vin;
	
	private SwtConnectionInfo[] connectionInfos;
	/**
	 * resultByte and carserverReturncode default to 0, which cannot be told apart from an
	 * explicitly set 0.
	 */
	private int carserverReturncode;
	/**
	 * Default constructor of this class.<br>
	 */
	public SwtResult() {}

	/**
	 * Goes through the setters, so both values are logged at debug level.
	 */
	public SwtResult(byte resultByte, Object object) {
		setResultByte( resultByte );
		setResultObject( object );
	}

	public void setResultByte( byte resultByte ) {
		log.debug( "Result byte: <" + resultByte + ">" );
		this.resultByte = resultByte;
	}
	
	/**
	 * The engine's routine status: "OK" or none (null) is result byte 0, any other status -1.
	 */
	public void setResultByte( String routineStatus ) {
		setResultByte( routineStatus == null || "OK".equals( routineStatus ) ? (byte) 0 : (byte) -1 );
	}

	public void setResultObject( Object object ) {
		log.debug( "Result object: <" + object + ">" );
		this.resultObject = object;
	}

	/**
	 * Get the byte result of this container.
	 * @return result byte.
	 */
	public byte getResultByte() {
		return resultByte;
	}

	/**
	 * Get the object result of this container. 
	 * @return result object
	 * @see SwtResult#setResultObject
	 */
	public Object getResultObject() {
		return resultObject;
	}
	
	/**
	 * get status container for this session
	 */
	public SwtStatus getSwtStatus() {
		return swtStatus;
	}

	/**
	 * set status container for this session
	 */
	public void setSwtStatus(SwtStatus swtStatus) {
		this.swtStatus = swtStatus;
	}

	/**
	 * set carserver return code
	 * @param rc
	 */
	public void setCarserverReturncode(int rc) {
		carserverReturncode = rc;
	}

	/**
	 * get carserver return code
	 * @return int
	 */
	public int getCarserverReturncode()  {
		return carserverReturncode;
	}

	public void setFsc( byte[] fsc ) {
		// The message, including the HexString.dump call, is built before log.debug checks the
		// level. It therefore runs even when debug output is off; the other byte[] setters behave
		// the same.
		log.debug( "Result fsc: <" + HexString.dump( fsc ) + ">" );
		// The array is kept by reference, not copied, as in every byte[] setter here.
		this.fsc = fsc;
	}
	
	public byte[] getFsc() {
		return this.fsc;
	}

	public void setKeyFactor( byte[] kf ) {
		log.debug( "Result keyfactor: <" + HexString.dump( kf ) + ">" );
		this.keyfactor = kf;
	}

	public byte[] getKeyFactor() {
		return this.keyfactor;
	}
	
	public void setSigSID( byte[] sid ) {
		log.debug( "Result SigSID: <" + HexString.dump( sid ) + ">" );
		this.sigsID = sid;
	}

	public byte[] getSigSID() {
		return this.sigsID;
	}

	public void setSWID( byte[] swid ) {
		log.debug( "Result swID: <" + HexString.dump( swid ) + ">" );
		this.swID = swid;
	}
	
	public byte[] getSWID() {
		return this.swID;
	}

	public void setVin( String vin ) {
		log.debug( "Result vin: <" + vin + ">" );
		this.vin = vin;
	}

	public String getVin() {
		return this.vin;
	}

	public byte[] getFscsCert() {
		return fscsCert;
	}

	public void setSigCert(byte[] cert) {
		log.debug( "Result sig cert: <" + HexString.dump( cert ) + ">" );
		sigCert = cert;
	}

	public byte[] getSigCert() {
		return sigCert;
	}

	public void setRootCert(byte[] cert) {
		log.debug( "Result root cert: <" + HexString.dump( cert ) + ">" );
		rootCert = cert;
	}
	
	public byte[] getRootCert() {
		return rootCert;
	}
	
	public void setFscsCert( byte[] data ) {
		log.debug( "Result fscs cert: <" + HexString.dump( data ) + ">" );
		this.fscsCert = data;
	}

	public void setConnectionInfos(SwtConnectionInfo[] swtConnectionInfos) {
		connectionInfos = swtConnectionInfos;
	}

	public SwtConnectionInfo[] getConnectionInfos() {
		return connectionInfos;
	}
}
