package com.torvatec.esys.gui.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

/**
 * Controller of the start/stop panel of the TAL execution.
 */
public interface IStartStopController {

	/** Checks the preconditions of a run (connection, files). */
	void check() throws EsysException;

	/** Prepares a run in the GUI thread (checks, asks the user). */
	void prepareStart() throws EsysException;

	/** Runs the TAL; reports to the monitor. */
	void start(IProgressMonitor monitor) throws EsysException;

	/** Asks the running TAL to stop. */
	void stop() throws EsysException;
}
