package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of gateway link references. Elements are Object.
 */
public interface GATEWAYLOGICALLINKREFS {

	/**
	 * 
	 * Gets the value of the gATEWAYLOGICALLINKREF property.
	 */
	public List getGATEWAYLOGICALLINKREF();
}
