/*
 * Runs the FV action described by the configuration file from the executeFv option, passing a flag
 * that is true when the ignoreBATHAF option is present. It opens no connection itself; it hands
 * needsPsdzConnection to the batch logic, and checkCommandLine performs no checks.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class ExecuteFvCommand extends BatchCommand {

	private final File configurationFile;
	private final boolean ignoreBatHaf;

	public ExecuteFvCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "executeFv");
		ignoreBatHaf = getArguments().containsOption("ignoreBATHAF");
	}

	@Override
	public void checkCommandLine() throws EsysException {

	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().executeFv(needsPsdzConnection(), configurationFile, ignoreBatHaf);
	}
}
