/*
 * Batch read command that calls readSvt with the output location inherited from
 * AbstractReadCommand, opening the connection from its configuration beforehand and closing it
 * afterwards when one is needed.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ReadSvtCommand extends AbstractReadCommand {

	public ReadSvtCommand(BatchAction action, String[] args,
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
			retVal = getBatchLogic().readSvt(this.outputFileOrDirectory);
		} finally {
			// If readSvt throws, this close still runs and the exception propagates, so the
			// initial null in retVal is never returned.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		return retVal;
	}
}
