/*
 * Prepares and runs a TAL execution in two steps: initAbortable hands the talexecution
 * configuration file to the batch logic and returns the resulting abortable, and executeCommand
 * runs the execution with an optional IDR backup directory and the ignoreBATHAF flag; the file
 * never reaches executeTal.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;

import java.io.File;

public class TalExecCommand extends BatchCommand {

	private final File configurationFile;
	private final File idrDirectory;
	private final boolean ignoreBatHaf;

	public TalExecCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

		super(action, arguments, batchLogic);

		this.configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "talexecution");

		// idrbackup is optional; when it is absent the directory stays null, which
		// checkCommandLine skips and executeTal receives as null.
		if (getArguments().containsOption("idrbackup")) {
			this.idrDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "idrbackup");
		}
		else {
			this.idrDirectory = null;
		}

		// True only when ignoreBATHAF appears on the command line; any value given with it is not
		// read.
		this.ignoreBatHaf = getArguments().containsOption("ignoreBATHAF");
	}

	@Override
	public void checkCommandLine() throws EsysException {

		if (idrDirectory != null) {
			EsysFileUtils.checkIsDirectory(idrDirectory);
		}
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().executeTal(needsPsdzConnection(), this.idrDirectory, this.ignoreBatHaf);
	}

	@Override
	public IAbortable initAbortable() throws EsysException {
		return getBatchLogic().initTalExecution(needsPsdzConnection(), this.configurationFile);
	}

}
