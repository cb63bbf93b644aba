/*
 * Generates an NCD from an FA file and writes traces into a directory, passing the caf value or
 * null when caf is absent. The FA file comes from generateNcd or from the lowercase spelling
 * generatencd, which is handled as deprecated. That spelling still runs the generation, but it
 * raises the return code to at least a warning and logs message C779.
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

public class GenerateNcdCommand extends BatchCommand {

	private final File ncdFa;
	private final File ncdTrace;
	private final String ncdCaf;

	private final boolean deprecatedCmdUsed;

	public GenerateNcdCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		// A non-null value for the lowercase option always wins, even if generateNcd is also
		// present.
		this.deprecatedCmdUsed = (getArguments().getOptionString("generatencd") != null);

		if (deprecatedCmdUsed) {
			ncdFa = BatchCommandUtils.createFileFromArgument(getArguments(), "generatencd");
		} else {
			ncdFa = BatchCommandUtils.createFileFromArgument(getArguments(), "generateNcd");
		}
		ncdTrace = BatchCommandUtils.createFileFromArgument(getArguments(), "trace");

		if (getArguments().containsOption("caf")) {
			ncdCaf = createOptionString("caf");
		} else {
			ncdCaf = null;
		}
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// The FA must be a file and the trace path a directory, and both are checked before the
		// batch logic runs.
		EsysFileUtils.checkIsFile(ncdFa);
		EsysFileUtils.checkIsDirectory(ncdTrace);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode returnCode = getBatchLogic().generateNcd(ncdFa, ncdTrace, ncdCaf);

		if (deprecatedCmdUsed) {
			// getWorstReturnCode keeps the more severe of the two codes, so OK becomes WARNING and
			// a worse code stays unchanged.
			returnCode = returnCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
			getBatchLogic().log(
					Messages.getString("C779", new Object[] { "generatencd", "generateNcd" }, 3));
		}

		return returnCode;
	}

}
