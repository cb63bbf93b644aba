package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Interface to handle actions for GW reading and saving.
 * 
 *
 */
public interface IReadGWSZController extends IController {

	/**
	 * Checks the connection to the GW server.
	 * 
	 * @throws EsysException
	 */
	void checkConnection() throws EsysException;

	/**
	 * Reads the GW/SZ/VCM subnet structure from GW server.
	 * 
	 * @throws EsysException
	 */
	void readGWSZ() throws EsysException;

}
