package com.torvatec.esys.domain.base.odx;

/**
 * Pairs a string value with a string TYPE. Neither is parsed or checked by this interface.
 */
public interface ENCRYPTCOMPRESSMETHOD {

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
