package com.torvatec.esys.domain.base.odx;

/**
 * All three references are SNREF values. By contrast, MATCHINGCOMPONENT points at its diag-comm
 * through an ODXLINK, so the two cannot be resolved the same way.
 */
public interface IDENTDESC {

	/**
	 * 
	 * Gets the value of the oUTPARAMIFSNREF property.
	 */
	public SNREF getOUTPARAMIFSNREF();

	/**
	 * Sets the value of the oUTPARAMIFSNREF property.
	 */
	public void setOUTPARAMIFSNREF(SNREF value);

	/**
	 * 
	 * Gets the value of the dIAGCOMMSNREF property.
	 */
	public SNREF getDIAGCOMMSNREF();

	/**
	 * Sets the value of the dIAGCOMMSNREF property.
	 */
	public void setDIAGCOMMSNREF(SNREF value);

	/**
	 * 
	 * Gets the value of the iDENTIFSNREF property.
	 */
	public SNREF getIDENTIFSNREF();

	/**
	 * Sets the value of the iDENTIFSNREF property.
	 */
	public void setIDENTIFSNREF(SNREF value);
}
