package com.torvatec.esys.domain.base.odx;

/**
 * Holds one MATCHINGPARAMETERS container. The parameter list itself lives inside that container,
 * not on this type.
 */
public interface ECUVARIANTPATTERN {

	/**
	 * 
	 * Gets the value of the mATCHINGPARAMETERS property.
	 */
	public MATCHINGPARAMETERS getMATCHINGPARAMETERS();

	/**
	 * Sets the value of the mATCHINGPARAMETERS property.
	 */
	public void setMATCHINGPARAMETERS(MATCHINGPARAMETERS value);
}
