/*
 * Extends DIAGCODEDTYPE with a long minimum length, a long maximum length and a termination
 * string.
 */
package com.torvatec.esys.domain.base.odx;

public interface MINMAXLENGTHTYPE extends DIAGCODEDTYPE {
	
	public long getMINLENGTH();
	
	public void setMINLENGTH(long value);
	
	public String getTERMINATION();
	
	public void setTERMINATION(String value);
	
	public long getMAXLENGTH();
	
	public void setMAXLENGTH(long value);

}
