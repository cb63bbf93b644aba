package com.torvatec.esys.domain.base.odx;

/**
 * Wraps a single string value and has no TYPE attribute, unlike FWCHECKSUM.
 */
public interface EXTERNALACCESSMETHOD {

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
