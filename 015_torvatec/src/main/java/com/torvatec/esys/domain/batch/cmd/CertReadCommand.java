/*
 * Reads security memory objects of one chosen type from the vehicle through the batch logic and
 * stores them under a CERT folder in the configured home path. The constructor reads the
 * connection config and the optional SVT file. checkCommandLine resolves the required type and
 * reads the blacklist and whitelist files, so it must run before executeCommand. executeCommand
 * opens a connection when one is needed, delegates the read, and closes that connection in a
 * finally block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.io.File;

public class CertReadCommand extends BatchCommand {

	private File svtFile = null;
	private File connectionConfig = null;
	private final File targetDirectory;

	private File blacklistFile = null;
	private File whitelistFile = null;

	private SecurityMemoryObjectTypeEto typeCert;

	public CertReadCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		// Built from the Path.Home property, so a home of /data gives /data/CERT; the folder is
		// not checked here.
		this.targetDirectory = new File(PropertyManager.getProperty("Path.Home"), "CERT");
		connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		svtFile = BatchCommandUtils.readSvtParam(getArguments());
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);

		if (getArguments().containsOption("type")) {
			try {
				// Enum valueOf needs the exact constant name, so a misspelt or wrong-case value
				// throws and leaves typeCert null.
				typeCert = SecurityMemoryObjectTypeEto.valueOf(createOptionString("type"));
			} catch (Exception e) {
				System.out.println("Please check the correct spell of certificate type.");
				BatchCommandUtils.checkMissingArgument("type", typeCert);
			}
			if (typeCert == null) {
				System.out.println("Please check the correct spell of certificate type.");
			}
		}

		// Runs whether or not the type option was given, so an absent option reaches this check
		// with typeCert still null.
		BatchCommandUtils.checkMissingArgument("type", typeCert);

		if (null != svtFile) {
			EsysFileUtils.checkIsFile(svtFile);
		}

		// Read here rather than in the constructor, so executeCommand only sees these files once
		// checkCommandLine has run.
		blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
		whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_OK;

		// The open sits outside the try, so a failing open never reaches the closing finally
		// block.
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(connectionConfig);
		}
		try {
			retVal = getBatchLogic().readCert(svtFile, blacklistFile, whitelistFile, typeCert, targetDirectory);
		} finally {
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}

		}

		return retVal;
	}

}
