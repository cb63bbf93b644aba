/*
 * Hands the configuration file named by the createCustomerNcd option to the batch logic, which
 * creates customer NCDs from it.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CreateCustomerNcdCommand extends BatchCommand {

	private final File configurationFile;

	public CreateCustomerNcdCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "createCustomerNcd");
	}

	/**
	 * Nothing is checked here, so the configuration file goes to the batch logic without any file
	 * or directory test.
	 */
	@Override
	public void checkCommandLine() throws EsysException {

	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().createCustomerNcd(configurationFile);
	}

}
