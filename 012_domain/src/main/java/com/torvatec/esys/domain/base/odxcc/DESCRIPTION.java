package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * DESCRIPTION - DESCRIPTION - Description and comments
 * 
 * Description and comments related to an element.
 * 
 */
public interface DESCRIPTION {

	/**
	 * DESCRIPTION - P
	 * 
	 * Array of strings
	 * 
	 * @return List of String
	 */
	public List getP();
	
	/**
	 * DESCRIPTION - TI - Title
	 * 
	 * @return String
	 */
	public String getTI();
	
	/**
	 * DESCRIPTION - TI
	 * 
	 * @param value
	 */
	public void setTI(String value);
}
