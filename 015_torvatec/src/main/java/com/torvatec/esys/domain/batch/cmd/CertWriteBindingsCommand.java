/*
 * Writes certificate bindings to the vehicle from the response file given with the in option,
 * optionally together with SecOC keys. The constructor reads the connection config and the
 * optional SVT file. checkCommandLine requires the response file to be a file and reads the key
 * options. executeCommand opens a connection when needed, delegates the write and closes the
 * connection in a finally block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CertWriteBindingsCommand extends BatchCommand {

	private File svtFile = null;
	private File connectionConfig = null;
	private File cbbResponseFile = null;
	private boolean secOCKeys = false;
	private File secOCKeysTargetFile = null;

	public CertWriteBindingsCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		svtFile = BatchCommandUtils.readSvtParam(getArguments());
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);

		if (null != svtFile) {
			EsysFileUtils.checkIsFile(svtFile);
		}
		// Unlike the SVT file, the in file is mandatory and is checked on every run.
		this.cbbResponseFile = BatchCommandUtils.createFileFromArgument(getArguments(), "in");
		EsysFileUtils.checkIsFile(cbbResponseFile);

		this.secOCKeys = getArguments().containsOption("secOCKeys");
		// secOCKeysPath is ignored unless secOCKeys is also given, which leaves the target file
		// null.
		if (secOCKeys && getArguments().containsOption("secOCKeysPath")) {
			secOCKeysTargetFile = BatchCommandUtils.createFileFromArgument(getArguments(), "secOCKeysPath");
		}
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode retVal;

		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(connectionConfig);
		}

		try {
			retVal = getBatchLogic().writeBindingsFromFile(svtFile, cbbResponseFile, secOCKeys, secOCKeysTargetFile);
		} finally {
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}

		return retVal;
	}

}
