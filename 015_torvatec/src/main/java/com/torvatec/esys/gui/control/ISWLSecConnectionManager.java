package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;

/**
 * Manages connection of multiple modules<br>
 * Either close connection or tell module that it can open a connection
 * 
 *
 */
public interface ISWLSecConnectionManager {

	/**
	 * Asks every cached connection module to close its connection.
	 */
	void mayConnectionBeClosed() throws EsysException;

	void notifyConnectionClosed();

	/**
	 * Lets each connection module open with these properties.
	 */
	void notifyOpenConnection(ConnectionProperties cp);

}
