/*
 * Batch command that imports a file into a named project. Both values are read from options at
 * construction, checkCommandLine rejects a missing one, and executeCommand checks that the file
 * exists before calling importPdx, reporting OK whenever that call returns without throwing.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class PdxImportCommand extends BatchCommand {

	private final String pdxImport = createOptionString("pdximport");
	private final String project = createOptionString("project");

	public PdxImportCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkMissingArgument(new Object[] { "pdximport",
				"project" }, this.pdxImport, this.project);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		File importFile = new File(this.pdxImport);
		if (!importFile.exists()) {
			// Existence is checked only at execution time, so a missing file fails here with an
			// EsysException carrying the given path rather than during the command-line check.
			throw new EsysException("C168", new Object[] { this.pdxImport });
		}
		getBatchLogic().importPdx(importFile, this.project);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}
}
