package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Checks a value shown in a view (e.g. the check digit of a VIN).
 */
public interface ICheckEcuController {

	void CheckVin() throws EsysException;
}
