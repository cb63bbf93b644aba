package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Reads data from a single control unit.
 */
public interface IReadEcuController {

	void readEcu() throws EsysException;
}
