/*
 * Batch command that builds a container from a definition file. The pdxcontainer and out arguments
 * become files at construction, checkCommandLine requires the definition to be an existing file
 * and the output not to be a directory, and executeCommand calls generatePdx with the current
 * batch action.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class PdxGenerateContainerCommand extends BatchCommand {

	private final File pdxContainerDefinition = BatchCommandUtils.createFileFromArgument(
			getArguments(), "pdxcontainer");

	private final File pdxContainerName = BatchCommandUtils.createFileFromArgument(
			getArguments(), "out");

	public PdxGenerateContainerCommand(final BatchAction action,
			final String[] args, final BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		EsysFileUtils.checkIsFile(this.pdxContainerDefinition);
		EsysFileUtils.checkIsNoDirectory(this.pdxContainerName);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		// The start-container and template positions, which the update command fills, stay null
		// here, so only the definition and output files drive the call.
		return getBatchLogic().generatePdx(getBatchAction(),
				this.pdxContainerDefinition, this.pdxContainerName, null, null);
	}

}
