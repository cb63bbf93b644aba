/*
 * Batch command that imports a certificate container file. checkCommandLine resolves the file from
 * the importSwlSecCertificate argument, verifies that it is a file and reads the dialog flag, and
 * executeCommand hands both values to BatchLogic.importSwlSecCertificate.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class ImportSwlSecCertCommand extends BatchCommand {

	/**
	 * Both fields keep their defaults until checkCommandLine runs, so executeCommand must be
	 * called after it.
	 */
	private File certContainer = null;
	private boolean useDialog = false;

	public ImportSwlSecCertCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {

		certContainer = BatchCommandUtils.createFileFromArgument(getArguments(),
				"importSwlSecCertificate");

		EsysFileUtils.checkIsFile(certContainer);

		useDialog = getArguments().containsOption("dialog");
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().importSwlSecCertificate(certContainer, useDialog);
	}

}
