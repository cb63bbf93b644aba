package com.torvatec.esys.domain.base.odx;

/**
 * FILTERSTART is held as raw bytes, not as a numeric or text string.
 */
public interface FILTER {

	/**
	 * 
	 * Gets the value of the fILTERSTART property.
	 */
	public byte[] getFILTERSTART();

	/**
	 * Sets the value of the fILTERSTART property.
	 */
	public void setFILTERSTART(byte[] value);
}
