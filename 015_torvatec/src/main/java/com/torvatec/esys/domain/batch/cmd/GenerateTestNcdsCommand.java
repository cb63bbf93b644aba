/*
 * Generates test NCDs from the configuration file given with generateTestNcds. checkCommandLine
 * checks nothing, and the file goes to the batch logic exactly as it was resolved from the
 * argument.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class GenerateTestNcdsCommand extends BatchCommand {

	private File configFile = null;

	public GenerateTestNcdsCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		configFile = BatchCommandUtils.createFileFromArgument(getArguments(), "generateTestNcds");
	}

	@Override
	public void checkCommandLine() throws EsysException {
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().generateTestNcds(configFile);
	}

}
