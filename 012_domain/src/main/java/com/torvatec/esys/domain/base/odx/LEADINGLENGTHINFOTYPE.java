package com.torvatec.esys.domain.base.odx;

/**
 * Coded type whose only added property is BITLENGTH, a primitive long that is never null.
 */
public interface LEADINGLENGTHINFOTYPE extends DIAGCODEDTYPE {

	/**
	 * 
	 * Gets the value of the bITLENGTH property.
	 */
	public long getBITLENGTH();

	/**
	 * Sets the value of the bITLENGTH property.
	 */
	public void setBITLENGTH(long value);
}
