package com.torvatec.esys.domain.base.odx;

/**
 * Hierarchy layer with the same AUTMETHODS, VARIABLEGROUPS, ACCESSLEVELS, PARENTREFS and
 * DIAGVARIABLES properties as ECUVARIANT. It has no DYNDEFINEDSPEC or ECUVARIANTPATTERNS.
 */
public interface FUNCTIONALGROUP extends HIERARCHYELEMENT {

	/**
	 * 
	 * Gets the value of the aUTMETHODS property.
	 */
	public AUTMETHODS getAUTMETHODS();

	/**
	 * Sets the value of the aUTMETHODS property.
	 */
	public void setAUTMETHODS(AUTMETHODS value);

	/**
	 * 
	 * Gets the value of the vARIABLEGROUPS property.
	 */
	public VARIABLEGROUPS getVARIABLEGROUPS();

	/**
	 * Sets the value of the vARIABLEGROUPS property.
	 */
	public void setVARIABLEGROUPS(VARIABLEGROUPS value);

	/**
	 * 
	 * Gets the value of the aCCESSLEVELS property.
	 */
	public ACCESSLEVELS getACCESSLEVELS();

	/**
	 * Sets the value of the aCCESSLEVELS property.
	 */
	public void setACCESSLEVELS(ACCESSLEVELS value);

	/**
	 * 
	 * Gets the value of the pARENTREFS property.
	 */
	public PARENTREFS getPARENTREFS();

	/**
	 * Sets the value of the pARENTREFS property.
	 */
	public void setPARENTREFS(PARENTREFS value);

	/**
	 * 
	 * Gets the value of the dIAGVARIABLES property.
	 */
	public DIAGVARIABLES getDIAGVARIABLES();

	/**
	 * Sets the value of the dIAGVARIABLES property.
	 */
	public void setDIAGVARIABLES(DIAGVARIABLES value);
}
