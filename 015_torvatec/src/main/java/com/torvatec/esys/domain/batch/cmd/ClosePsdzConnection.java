/*
 * Closes the current connection without opening one first and returns the code that the close
 * produces; checkCommandLine checks no arguments.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ClosePsdzConnection extends BatchCommand {

	public ClosePsdzConnection(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().closeConnection();
	}
}
