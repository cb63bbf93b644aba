/*
 * Holds two plain strings, a change and its reason, each readable and settable.
 */
package com.torvatec.esys.domain.base.odx;

public interface MODIFICATION {
	
	public String getCHANGE();
	
	public void setCHANGE(String value);
	
	public String getREASON();
	
	public void setREASON(String value);

}
