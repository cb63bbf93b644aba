package com.torvatec.esys.domain.base.odx;

/**
 * A COMPLEXDOP that holds its ENVDATAS container and a PARAMSNREF short-name reference, each set
 * on its own.
 */
public interface ENVDATADESC extends COMPLEXDOP {

	/**
	 * 
	 * Gets the value of the eNVDATAS property.
	 */
	public ENVDATAS getENVDATAS();

	/**
	 * Sets the value of the eNVDATAS property.
	 */
	public void setENVDATAS(ENVDATAS value);

	/**
	 * 
	 * Gets the value of the pARAMSNREF property.
	 */
	public SNREF getPARAMSNREF();

	/**
	 * Sets the value of the pARAMSNREF property.
	 */
	public void setPARAMSNREF(SNREF value);
}
