package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;

/**
 * A controller that follows the vehicle connection.
 */
public interface IConnectionController {

	void openConnection(ConnectionProperties cp);

	void closeConnection() throws EsysException;

	void connectionClosed();
}
