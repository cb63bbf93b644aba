/*
 * Batch command that reads the proxy status through BatchLogic and returns its return code
 * unchanged; there are no arguments to validate.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ProxyReadStatusCommand extends BatchCommand {

	public ProxyReadStatusCommand(final BatchAction action,
			final String[] args, final BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		// Any exception from readStatusProxy propagates to the caller instead of being turned into
		// a return code.
		return getBatchLogic().readStatusProxy();
	}

}
