/*
 * Prints the BRV for the value given with the getbrv option, with no argument checks.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class GetBrvCommand extends BatchCommand {

	/**
	 * Field initializers run after the super constructor returns, so createOptionString sees the
	 * state that constructor set up.
	 */
	private final String ebr = createOptionString("getbrv");

	public GetBrvCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().printBrv(this.ebr);
	}

}
