package com.torvatec.esys.domain.base.odx;

import java.util.List;

/**
 * Raw List of responses. Entries need a cast and there is no setter.
 */
public interface GLOBALNEGRESPONSES {

	/**
	 * 
	 * Gets the value of the gLOBALNEGRESPONSE property.
	 */
	public List getGLOBALNEGRESPONSE();
}
