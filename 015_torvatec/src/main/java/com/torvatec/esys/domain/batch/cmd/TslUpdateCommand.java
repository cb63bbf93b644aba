/*
 * Runs a TSL update through the batch logic, optionally for the SVT given as the value of
 * updatetsl, inside a connection that is opened from the command-line configuration and closed in
 * a finally block when needsPsdzConnection reports true.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

/**
 * Runs a TSL update, optionally for the given SVT.
 * 
 */
public class TslUpdateCommand extends BatchCommand
{
	private File connectionConfig = null;
	private final String svt;

	public TslUpdateCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException
	{
		super(action, arguments, batchLogic);

		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());

		// Without updatetsl the SVT stays null and is passed to tslUpdate as null.
		if (getArguments().containsOption("updatetsl"))
		{
			this.svt = createOptionString("updatetsl");
		}
		else
		{
			this.svt = null;
		}
	}

	@Override
	public void checkCommandLine() throws EsysException
	{
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException
	{
		IBatchReturnCode retVal;

		if (needsPsdzConnection())
		{
			getBatchLogic().openConnection(this.connectionConfig);
		}

		try
		{
			retVal = getBatchLogic().tslUpdate(this.svt);
		} 
		finally
		{
			// Close runs even if tslUpdate throws; the exception still propagates afterwards.
			if (needsPsdzConnection())
			{
				getBatchLogic().closeConnection();
			}
		}

		return retVal;
	}
}
