package com.torvatec.esys.domain.base.odx;

/**
 * Variant layer built on HIERARCHYELEMENT. It shares AUTMETHODS, VARIABLEGROUPS, ACCESSLEVELS,
 * PARENTREFS and DIAGVARIABLES with FUNCTIONALGROUP, but only this type also carries
 * DYNDEFINEDSPEC and ECUVARIANTPATTERNS. Code written for both must not expect those two on a
 * functional group.
 */
public interface ECUVARIANT extends HIERARCHYELEMENT {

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
	 * Gets the value of the dYNDEFINEDSPEC property.
	 */
	public DYNDEFINEDSPEC getDYNDEFINEDSPEC();

	/**
	 * Sets the value of the dYNDEFINEDSPEC property.
	 */
	public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value);

	/**
	 * 
	 * Gets the value of the eCUVARIANTPATTERNS property.
	 */
	public ECUVARIANTPATTERNS getECUVARIANTPATTERNS();

	/**
	 * Sets the value of the eCUVARIANTPATTERNS property.
	 */
	public void setECUVARIANTPATTERNS(ECUVARIANTPATTERNS value);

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
