/*
 * A POSITIONABLEPARAM that keeps a constant value as a string and points at a DOP both by SNREF
 * and by ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSCONST extends POSITIONABLEPARAM {
	
	public String getPHYSCONSTANTVALUE();
	
	public void setPHYSCONSTANTVALUE(String value);
	
	public SNREF getDOPSNREF();
	
	public void setDOPSNREF(SNREF value);
	
	public ODXLINK getDOPREF();
	
	public void setDOPREF(ODXLINK value);
	
	

}
