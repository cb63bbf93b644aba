package com.torvatec.esys.domain.base.odx;

/**
 * Limit value kept as a string. INTERVALTYPE, also a string, is not validated here.
 */
public interface LIMIT {

	/**
	 * 
	 * Gets the value of the iNTERVALTYPE property.
	 */
	public String getINTERVALTYPE();

	/**
	 * Sets the value of the iNTERVALTYPE property.
	 */
	public void setINTERVALTYPE(String value);

	/**
	 * 
	 * Gets the value of the value property.
	 */
	public String getValue();

	/**
	 * Sets the value of the value property.
	 */
	public void setValue(String value);
}
