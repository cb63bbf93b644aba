/*
 * Batch command that requests the usage text: it accepts any arguments, checks nothing, and when
 * executed throws PrintUsageException instead of returning a return code, leaving the caller to
 * handle it.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class HelpCommand extends BatchCommand {

	public HelpCommand(final BatchAction action, final String[] args,
			final BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// does nothing
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		// No return code is ever produced here; control always leaves through this exception.
		throw new BatchParameters.PrintUsageException();
	}

}
