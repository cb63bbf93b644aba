package com.torvatec.esys.domain.base.odx;

/**
 * FLASHDATA that carries its payload inline as the DATA string.
 */
public interface INTERNFLASHDATA extends FLASHDATA {

	/**
	 * 
	 * Gets the value of the dATA property.
	 */
	public String getDATA();

	/**
	 * Sets the value of the dATA property.
	 */
	public void setDATA(String value);
}
