/*
 * Common parameter base with short name, OID, SEMANTIC, long name and description; it declares no
 * ID. POSITIONABLEPARAM builds directly on it.
 */
package com.torvatec.esys.domain.base.odx;

public interface PARAM {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public String getSEMANTIC();
	
	public void setSEMANTIC(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	

}
