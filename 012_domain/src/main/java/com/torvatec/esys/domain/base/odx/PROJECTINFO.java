/*
 * Holds a modification letter and a family description as strings, an ODXLINK to company data, and
 * a PROJECTIDENTS container.
 */
package com.torvatec.esys.domain.base.odx;

public interface PROJECTINFO {
	
	public String getMODIFICATIONLETTER();
	
	public void setMODIFICATIONLETTER(String value);
	
	public ODXLINK getCOMPANYDATAREF();
	
	public void setCOMPANYDATAREF(ODXLINK value);
	
	public String getECUFAMILYDESC();
	
	public void setECUFAMILYDESC(String value);
	
	public PROJECTIDENTS getPROJECTIDENTS();
	
	public void setPROJECTIDENTS(PROJECTIDENTS value);

}
