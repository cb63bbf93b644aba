/*
 * Holds one SNREF for a variable, with a single get and set pair.
 */
package com.torvatec.esys.domain.base.odx;

public interface NOTINHERITEDVARIABLE  {
	
	public SNREF getDIAGVARIABLESNREF();
	
	public void setDIAGVARIABLESNREF(SNREF value);

}
