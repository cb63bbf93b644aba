/*
 * Holds three strings, a name, a type and a value, each readable and settable.
 */
package com.torvatec.esys.domain.base.odx;

public interface PROJECTIDENT  {
	
	public String getVALUE();
	
	public void setVALUE(String value);
	
	public String getTYPE();
	
	public void setTYPE(String value);
	
	public String getNAME();
	
	public void setNAME(String value);
	
	

}
