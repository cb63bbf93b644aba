/*
 * Batch command that asks BatchLogic to print the version and then reports OK; it has no arguments
 * to check.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

public class PrintVersionCommand extends BatchCommand {

	public PrintVersionCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		getBatchLogic().printVersion();
		// printVersion returns nothing, so success is reported whenever it does not throw.
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

}
