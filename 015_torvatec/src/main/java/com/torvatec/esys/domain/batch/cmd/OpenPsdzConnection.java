/*
 * Batch command that opens a connection through BatchLogic, using a configuration file named by
 * the openconnection argument; nothing is validated before executing.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class OpenPsdzConnection extends BatchCommand {

	/**
	 * Field initializers run after the super constructor returns, so getArguments() already holds
	 * the parsed arguments here.
	 */
	private final File configurationFile = BatchCommandUtils
			.createFileFromArgument(getArguments(), "openconnection");

	public OpenPsdzConnection(final BatchAction action, final String[] args,
			final BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().openConnection(configurationFile);
	}

}
