/*
 * Carries the four reference strings that ODXLINK has, plus a RELATIONTYPE string. It declares all
 * five itself rather than extending ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface RELATEDDIAGCOMMREF {
	
	public String getREVISION();
	
	public void setREVISION(String value);
	
	public String getRELATIONTYPE();
	
	public void setRELATIONTYPE(String value);
	
	public String getDOCREF();
	
	public void setDOCREF(String value);
	
	public String getDOCTYPE();
	
	public void setDOCTYPE(String value);
	
	public String getIDREF();
	
	public void setIDREF(String value);
	
	

}
