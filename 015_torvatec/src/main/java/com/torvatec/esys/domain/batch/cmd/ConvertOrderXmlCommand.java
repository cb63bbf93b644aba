/*
 * Converts order XML files from the directory given with convertorderxml into the directory given
 * with out, without opening a connection. Both paths are resolved in the constructor.
 * checkCommandLine requires each of them to be a directory before the batch logic runs, so a path
 * to a plain file fails here rather than during the conversion.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class ConvertOrderXmlCommand extends BatchCommand {

	private final File foDirectory;
	private final File faDirectory;

	public ConvertOrderXmlCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		foDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "convertorderxml");
		faDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "out");
	}

	@Override
	public void checkCommandLine() throws EsysException {
		EsysFileUtils.checkIsDirectory(foDirectory);
		EsysFileUtils.checkIsDirectory(faDirectory);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().convertOrderXml(foDirectory, faDirectory);
	}

}
