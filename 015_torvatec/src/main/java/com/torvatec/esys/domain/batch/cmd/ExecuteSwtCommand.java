/*
 * Runs the SWT action described by the configuration file from the swtaction option. It opens no
 * connection itself and instead passes needsPsdzConnection to the batch logic; checkCommandLine
 * performs no checks.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class ExecuteSwtCommand extends BatchCommand {

	private final File configurationFile;

	public ExecuteSwtCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "swtaction");
	}

	@Override
	public void checkCommandLine() throws EsysException {

	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().swtAction(needsPsdzConnection(), configurationFile);
	}

}
