package com.torvatec.esys.domain.base.odx;

/**
 * Adds IMPORTREFS and COMPARAMREFS to DIAGLAYER. ECUVARIANT and FUNCTIONALGROUP inherit both.
 */
public interface HIERARCHYELEMENT extends DIAGLAYER {

	/**
	 * 
	 * Gets the value of the iMPORTREFS property.
	 */
	public IMPORTREFS getIMPORTREFS();

	/**
	 * Sets the value of the iMPORTREFS property.
	 */
	public void setIMPORTREFS(IMPORTREFS value);

	/**
	 * 
	 * Gets the value of the cOMPARAMREFS property.
	 */
	public COMPARAMREFS getCOMPARAMREFS();

	/**
	 * Sets the value of the cOMPARAMREFS property.
	 */
	public void setCOMPARAMREFS(COMPARAMREFS value);
}
