package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Reads data from a single control unit.
 */
public interface IReadEcuController {

	void readEcu() throws EsysException;

	/** Checks that a vehicle is connected before reading. */
	default void checkConnection() throws EsysException {
		com.torvatec.esys.domain.psdz.PsdzConnection.checkConnection();
	}
}
