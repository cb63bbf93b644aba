package com.torvatec.esys.domain.base.odx;

/**
 * A LOGICALLINK with one extra SEMANTIC string. Every link reference is inherited from
 * LOGICALLINK.
 */
public interface GATEWAYLOGICALLINK extends LOGICALLINK {

	/**
	 * 
	 * Gets the value of the sEMANTIC property.
	 */
	public String getSEMANTIC();

	/**
	 * Sets the value of the sEMANTIC property.
	 */
	public void setSEMANTIC(String value);
}
