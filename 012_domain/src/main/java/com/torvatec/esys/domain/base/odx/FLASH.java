package com.torvatec.esys.domain.base.odx;

/**
 * An ODXCATEGORY that holds the ECUMEMS and ECUMEMCONNECTORS containers as separate properties.
 */
public interface FLASH extends ODXCATEGORY {

	/**
	 * 
	 * Gets the value of the eCUMEMCONNECTORS property.
	 */
	public ECUMEMCONNECTORS getECUMEMCONNECTORS();

	/**
	 * Sets the value of the eCUMEMCONNECTORS property.
	 */
	public void setECUMEMCONNECTORS(ECUMEMCONNECTORS value);

	/**
	 * 
	 * Gets the value of the eCUMEMS property.
	 */
	public ECUMEMS getECUMEMS();

	/**
	 * Sets the value of the eCUMEMS property.
	 */
	public void setECUMEMS(ECUMEMS value);
}
