/*
 * Extends DIAGCODEDTYPE with one ODXLINK kept as LENGTHKEYREF.
 */
package com.torvatec.esys.domain.base.odx;

public interface PARAMLENGTHINFOTYPE extends DIAGCODEDTYPE {
	
	public ODXLINK getLENGTHKEYREF();
	
	public void setLENGTHKEYREF(ODXLINK value);

}
