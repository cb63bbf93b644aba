/*
 * Batch read command that calls readFa with the output location inherited from
 * AbstractReadCommand, wrapping the call in an open and close of the connection when one is
 * needed.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ReadFaCommand extends AbstractReadCommand {

	public ReadFaCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(this.connectionConfig);
		}
		IBatchReturnCode retVal = null;
		try {
			retVal = getBatchLogic().readFa(this.outputFileOrDirectory);
		} finally {
			// The close in finally runs even when readFa throws, so a failed read does not leave
			// the connection open.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		return retVal;
	}

}
