/*
 * Batch command that reads from an SVT file into an output directory, optionally over a
 * connection. The constructor resolves the SVT file from either the readncd or the readNcd option,
 * plus the output directory and connection configuration; checkCommandLine validates them, and
 * executeCommand runs readNcd between opening and closing the connection. Use of the lowercase
 * option is remembered, so that afterwards the result is combined with a warning and a message is
 * logged.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class ReadNcdCommand extends BatchCommand {

	private final File svtFile;
	private final File ncdDirectory;
	private File connectionConfig = null;
	/**
	 * True when the lowercase readncd option has a value. It is set by a field initializer before
	 * the constructor body runs, and the constructor depends on it to pick which option name holds
	 * the SVT file.
	 */
	private final boolean deprecatedCmdUsed = null != getArguments()
			.getOptionString("readncd");

	public ReadNcdCommand(final BatchAction action, final String[] args,
			final BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		if (this.deprecatedCmdUsed) {
			// old parameter
			this.svtFile = BatchCommandUtils.createFileFromArgument(getArguments(), "readncd");
		} else {
			// new parameter with capital 'N'
			this.svtFile = BatchCommandUtils.createFileFromArgument(getArguments(), "readNcd");
		}
		this.ncdDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "out");

		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(),
				this.connectionConfig);
		EsysFileUtils.checkIsFile(this.svtFile);
		EsysFileUtils.checkIsDirectory(this.ncdDirectory);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(this.connectionConfig);
		}
		IBatchReturnCode returnCode;
		try {
			returnCode = getBatchLogic()
					.readNcd(this.svtFile, this.ncdDirectory);
		} finally {
			// Closing in finally releases the connection even when readNcd throws; in that case
			// the deprecation warning below is never logged.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}

		if (this.deprecatedCmdUsed) {
			// deprecated parameter: success but warning
			returnCode = returnCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
			getBatchLogic().log(
					Messages.getString("C779", new Object[] { "readncd", "readNcd" }, 3));
		}

		return returnCode;
	}

}
