package com.torvatec.esys.domain.base.odx;

/**
 * One expected identification value as a string, qualified by the TYPE string.
 */
public interface IDENTVALUE {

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
