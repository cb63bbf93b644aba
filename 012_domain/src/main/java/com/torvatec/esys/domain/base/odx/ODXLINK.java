/*
 * Represents a reference as four strings and nothing else: IDREF, DOCREF, DOCTYPE and REVISION.
 * Other interfaces here hold it wherever a target is linked.
 */
package com.torvatec.esys.domain.base.odx;

public interface ODXLINK{
		
	public String getREVISION();
	
	public void setREVISION(String value);
	
	public String getDOCREF();
	
	public void setDOCREF(String value);
	
	public String getDOCTYPE();
	
	public void setDOCTYPE(String value);
	public String getIDREF();
	
	public void setIDREF(String value);

}
