/*
 * Resolves the talcalculation argument to a configuration file when the command is constructed,
 * then passes that file and the connection requirement to the batch logic, whose return code
 * becomes the command's result.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

/**
 * Calculates the TAL using the given configuration file.
 *
 */
public class TalCalculationCommand extends BatchCommand {

	private final File configurationFile;

	public TalCalculationCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

		super(action, arguments, batchLogic);

		// Resolved once at construction and kept final; checkCommandLine makes no file check, so
		// whatever the utility returns reaches calculateTal unchanged.
		this.configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "talcalculation");
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check...
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().calculateTal(needsPsdzConnection(), this.configurationFile);
	}

}
