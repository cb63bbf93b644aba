/*
 * Queries TSL status through the batch logic; when needsPsdzConnection reports true, a connection
 * is opened beforehand from the configuration read off the command line and closed afterwards,
 * even if the query throws.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

/**
 * Queries the TSL status.
 *
 */
public class TslStatusCommand extends BatchCommand
{
	private File connectionConfig = null;

	public TslStatusCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

		super(action, arguments, batchLogic);

		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
	}

	@Override
	public void checkCommandLine() throws EsysException {

		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {

		IBatchReturnCode retVal;

		if (needsPsdzConnection()) {
			// Opening sits outside the try, so if openConnection throws, closeConnection is not
			// called.
			getBatchLogic().openConnection(this.connectionConfig);
		}

		try{
			retVal = getBatchLogic().tslStatus();
		}
		finally{
			// The finally block releases the connection whether tslStatus returns or throws.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}

		return retVal;
	}

}
