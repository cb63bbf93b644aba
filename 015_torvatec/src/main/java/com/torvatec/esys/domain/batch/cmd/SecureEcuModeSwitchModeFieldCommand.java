/*
 * Batch command that triggers the field-mode switch. The constructor reads the connection
 * configuration and the SVT file, checkCommandLine validates them and reads the whitelist and
 * blacklist files, and executeCommand calls switchSecureEcuModeField between opening and closing
 * the connection. Because the list files are read only in checkCommandLine, that method has to run
 * first.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SecureEcuModeSwitchModeFieldCommand extends BatchCommand {

	// the file with the blacklisted ecunumber
	private File blacklistFile = null;
	// the file with whitelisted ecunumber
	private File whitelistFile = null;
	private File svtFile = null;
	private File connectionConfig = null;

	// //////////////////////////////////////////////////////////////////////////
	// constructors

	public SecureEcuModeSwitchModeFieldCommand(BatchAction action, String[] args, BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
	}	

	// //////////////////////////////////////////////////////////////////////////
	// implementation

	@Override
	public void checkCommandLine() throws EsysException {
		// The connection parameter is checked against needsPsdzConnection() before any file is
		// checked.
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(),
				this.connectionConfig);
		// only check if the user passed an own SVT
		if (null != this.svtFile) {
			// A null SVT skips this check and reaches switchSecureEcuModeField as null.
			EsysFileUtils.checkIsFile(this.svtFile);
		}
		this.blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
		this.whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(this.connectionConfig);
		}		

		try {
			retVal = getBatchLogic().switchSecureEcuModeField(this.svtFile, 
															 this.whitelistFile, this.blacklistFile);
		} finally {
			// The close in finally runs whether or not the switch throws, so the ERROR default
			// above is only an initial value and is never returned.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		
		return retVal;
	}

}
