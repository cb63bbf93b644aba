package com.torvatec.esys.domain.base.odx;

/**
 * REQUESTBYTEPOS is an int while BYTELENGTH is a long, so arithmetic that mixes the two widens to
 * long.
 */
public interface MATCHINGREQUESTPARAM extends POSITIONABLEPARAM {

	/**
	 * 
	 * Gets the value of the rEQUESTBYTEPOS property.
	 */
	public int getREQUESTBYTEPOS();

	/**
	 * Sets the value of the rEQUESTBYTEPOS property.
	 */
	public void setREQUESTBYTEPOS(int value);

	/**
	 * 
	 * Gets the value of the bYTELENGTH property.
	 */
	public long getBYTELENGTH();

	/**
	 * Sets the value of the bYTELENGTH property.
	 */
	public void setBYTELENGTH(long value);
}
