/*
 * Holds a reference built from the same four strings as ODXLINK: IDREF, DOCREF, DOCTYPE and
 * REVISION. It declares these itself rather than extending ODXLINK. It adds two containers that
 * list diag comms and variables that are not inherited. PROTOCOLREF extends it, and PROTOCOL holds
 * these references in a PARENTREFS container.
 */
package com.torvatec.esys.domain.base.odx;

public interface PARENTREF {
	
	public String getREVISION();
	
	public void setREVISION(String value);
	
	public NOTINHERITEDDIAGCOMMS getNOTINHERITEDDIAGCOMMS();
	
	public void setNOTINHERITEDDIAGCOMMS(NOTINHERITEDDIAGCOMMS value);
	
	public String getDOCREF();
	
	public void setDOCREF(String value);
	
	public String getDOCTYPE();
	
	public void setDOCTYPE(String value);
	
	public String getIDREF();
	
	public void setIDREF(String value);
	
	public NOTINHERITEDVARIABLES getNOTINHERITEDVARIABLES();
	
	public void setNOTINHERITEDVARIABLES(NOTINHERITEDVARIABLES value);

}
