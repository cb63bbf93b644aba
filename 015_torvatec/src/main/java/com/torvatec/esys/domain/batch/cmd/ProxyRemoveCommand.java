/*
 * Batch command that removes the proxy setting through BatchLogic and passes back the return code
 * of removeProxy; it takes no parameters of its own, so nothing on the command line is checked.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ProxyRemoveCommand extends BatchCommand {

	public ProxyRemoveCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().removeProxy();
	}

}
