/*
 * Batch command that merges containers from a definition file named by mergepdxcontainer into the
 * out file. It follows the same check and execute steps as the generate command; the only input to
 * generatePdx that differs from that command is the batch action passed in.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class PdxMergeContainerCommand extends BatchCommand {

	private final File pdxContainerDefinition = BatchCommandUtils.createFileFromArgument(
			getArguments(), "mergepdxcontainer");

	private final File pdxContainerName = BatchCommandUtils.createFileFromArgument(
			getArguments(), "out");

	public PdxMergeContainerCommand(final BatchAction action,
			final String[] args, final BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {

		// The definition must be an existing file, while the output may be absent but must not be
		// a directory.
		EsysFileUtils.checkIsFile(this.pdxContainerDefinition);
		EsysFileUtils.checkIsNoDirectory(this.pdxContainerName);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().generatePdx(getBatchAction(),
				this.pdxContainerDefinition, this.pdxContainerName, null, null);
	}
}
