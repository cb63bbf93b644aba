/*
 * Logs the message stored under key C441 through the batch logic and reports success; it reads no
 * arguments and opens no connection.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

/**
 * Logs the abort message and returns OK.
 *
 */
public class TalAbortCommand extends BatchCommand
{

	public TalAbortCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {
		super(action, arguments, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check...
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		// OK is returned whatever was logged; only an exception from the lookup or the log call
		// keeps OK from being returned.
		getBatchLogic().log(Messages.getString("C441", null, 2)); //$NON-NLS-1$
		return StandardBatchReturnCode.RETURNCODE_OK;
	}

}
