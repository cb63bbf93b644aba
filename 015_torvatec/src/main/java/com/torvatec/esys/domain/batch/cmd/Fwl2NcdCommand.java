/*
 * Generates NCDs from FWLs as listed in a configuration file. It accepts the fwl2Ncd option and
 * also its lowercase spelling fwl2ncd, which it treats as deprecated. That spelling still runs,
 * but it raises the return code to at least a warning and logs a notice naming both spellings.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class Fwl2NcdCommand extends BatchCommand {
	private File configFile = null;

	private final boolean deprecatedCmdUsed;

	public Fwl2NcdCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		// Only a non-null value for the lowercase option selects the deprecated path; otherwise
		// the file comes from fwl2Ncd.
		this.deprecatedCmdUsed = (getArguments().getOptionString("fwl2ncd") != null);

		if (deprecatedCmdUsed) {
			configFile = BatchCommandUtils.createFileFromArgument(getArguments(), "fwl2ncd");
		} else {
			configFile = BatchCommandUtils.createFileFromArgument(getArguments(), "fwl2Ncd");
		}
	}

	@Override
	public void checkCommandLine() throws EsysException {
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode returnCode = getBatchLogic().generateNcdsFromFwls(configFile);
		// Deprecated use keeps the worse of the result and WARNING, so OK becomes WARNING while a
		// more severe code is kept, and message C779 names both spellings.
		if (deprecatedCmdUsed) {
			returnCode = returnCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
			getBatchLogic().log(
					Messages.getString("C779", new Object[] { "fwl2ncd", "fwl2Ncd" }, 3));
		}
		return returnCode;
	}

}
