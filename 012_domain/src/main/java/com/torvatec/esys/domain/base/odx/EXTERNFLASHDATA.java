package com.torvatec.esys.domain.base.odx;

/**
 * FLASHDATA whose content is reached through a DATAFILE instead of the DATA string that
 * INTERNFLASHDATA carries.
 */
public interface EXTERNFLASHDATA extends FLASHDATA {

	/**
	 * 
	 * Gets the value of the dATAFILE property.
	 */
	public DATAFILE getDATAFILE();

	/**
	 * Sets the value of the dATAFILE property.
	 */
	public void setDATAFILE(DATAFILE value);
}
