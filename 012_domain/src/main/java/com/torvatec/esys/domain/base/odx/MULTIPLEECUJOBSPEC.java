/*
 * Adds three nested parts to the naming and admin members inherited from ODXCATEGORY: function
 * classes, a data dictionary spec and the MULTIPLEECUJOBS container.
 */
package com.torvatec.esys.domain.base.odx;

public interface MULTIPLEECUJOBSPEC extends ODXCATEGORY {
	
	public FUNCTCLASSS getFUNCTCLASSS();
	
	public void setFUNCTCLASSS(FUNCTCLASSS value);
	
	public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC();
	
	public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value);
	
	public MULTIPLEECUJOBS getMULTIPLEECUJOBS();
	
	public void setMULTIPLEECUJOBS(MULTIPLEECUJOBS value);

}
