/*
 * Subtype of Flow that adds one string property, Align.
 */
package com.torvatec.esys.domain.base.odx;

public interface P extends Flow {
	
	public String getAlign();
	
	public void setAlign(String value);

}
