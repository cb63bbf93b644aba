package com.torvatec.esys.domain.base.odx;

/**
 * A BASICSTRUCTURE that adds ALLVALUE and DTCVALUES, each set independently of the other.
 */
public interface ENVDATA extends BASICSTRUCTURE {

	/**
	 * 
	 * Gets the value of the aLLVALUE property.
	 */
	public ALLVALUE getALLVALUE();

	/**
	 * Sets the value of the aLLVALUE property.
	 */
	public void setALLVALUE(ALLVALUE value);

	/**
	 * 
	 * Gets the value of the dTCVALUES property.
	 */
	public DTCVALUES getDTCVALUES();

	/**
	 * Sets the value of the dTCVALUES property.
	 */
	public void setDTCVALUES(DTCVALUES value);
}
