package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;

/**
 * Reads a module's document from the vehicle and writes it to the vehicle.
 */
public interface IReadWriteController extends IController {

	void read() throws EsysException;

	void write(IProgress monitor) throws EsysException;

	/** Connects the controller with the read / write actions of a view. */
	void setSupport(ReadWriteSupport support);
}
