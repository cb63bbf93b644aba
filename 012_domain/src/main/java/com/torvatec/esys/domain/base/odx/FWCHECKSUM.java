package com.torvatec.esys.domain.base.odx;

/**
 * Checksum kept as an unparsed string, with its kind given in the TYPE string.
 */
public interface FWCHECKSUM {

	/**
	 * 
	 * Gets the value of the value property.
	 */
	public String getValue();

	/**
	 * Sets the value of the value property.
	 */
	public void setValue(String value);

	/**
	 * 
	 * Gets the value of the tYPE property.
	 */
	public String getTYPE();

	/**
	 * Sets the value of the tYPE property.
	 */
	public void setTYPE(String value);
}
