package com.torvatec.esys.domain.base.odx;

/**
 * Both LIMIT objects hold their values as strings with an interval type, so comparing bounds needs
 * parsing first. SCALECONSTRS holds the remaining constraints.
 */
public interface INTERNALCONSTR {

	/**
	 * 
	 * Gets the value of the lOWERLIMIT property.
	 */
	public LIMIT getLOWERLIMIT();

	/**
	 * Sets the value of the lOWERLIMIT property.
	 */
	public void setLOWERLIMIT(LIMIT value);

	/**
	 * 
	 * Gets the value of the uPPERLIMIT property.
	 */
	public LIMIT getUPPERLIMIT();

	/**
	 * Sets the value of the uPPERLIMIT property.
	 */
	public void setUPPERLIMIT(LIMIT value);

	/**
	 * 
	 * Gets the value of the sCALECONSTRS property.
	 */
	public SCALECONSTRS getSCALECONSTRS();

	/**
	 * Sets the value of the sCALECONSTRS property.
	 */
	public void setSCALECONSTRS(SCALECONSTRS value);
}
