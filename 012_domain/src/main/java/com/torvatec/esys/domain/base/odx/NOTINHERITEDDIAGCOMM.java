/*
 * Holds a single SNREF, read and replaced through one get and set pair.
 */
package com.torvatec.esys.domain.base.odx;

public interface NOTINHERITEDDIAGCOMM  {
	
	public SNREF getDIAGCOMMSNREF();
	
	public void setDIAGCOMMSNREF(SNREF value);

}
