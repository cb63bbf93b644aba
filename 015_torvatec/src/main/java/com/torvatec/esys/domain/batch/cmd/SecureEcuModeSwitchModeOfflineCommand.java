/*
 * Batch command that performs the offline mode switch with a token set file. The constructor reads
 * the connection configuration, the SVT file and, when the tokenset option is present, the token
 * set file. checkCommandLine validates these and reads the whitelist and blacklist files, and
 * executeCommand calls switchSecureEcuModeOffline between opening and closing the connection. The
 * list files are filled only in checkCommandLine, so it must run before executeCommand.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SecureEcuModeSwitchModeOfflineCommand extends BatchCommand {

	// the file with the blacklisted ecunumber
	private File blacklistFile = null;
	// the file with whitelisted ecunumber
	private File whitelistFile = null;
	private File secureTokenSet = null;
	private File svtFile = null;
	private File connectionConfig = null;
	
	// //////////////////////////////////////////////////////////////////////////
	// constructors

	public SecureEcuModeSwitchModeOfflineCommand(BatchAction action, String[] args, BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
		// Without the tokenset option the field stays null and is handed in that state to
		// checkMissingArgument in checkCommandLine.
		if (getArguments().containsOption("tokenset")) {
			this.secureTokenSet = BatchCommandUtils.createFileFromArgument(getArguments(), "tokenset");
		}
	}	

	// //////////////////////////////////////////////////////////////////////////
	// implementation

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(),
				this.connectionConfig);
		// only check if the user passed an own SVT
		if (null != this.svtFile) {
			EsysFileUtils.checkIsFile(this.svtFile);
		}
		BatchCommandUtils.checkMissingArgument("tokenset", this.secureTokenSet);
		// The null guard keeps checkIsFile from being called with a null token set.
		if (null != this.secureTokenSet) {
			EsysFileUtils.checkIsFile(this.secureTokenSet);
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
			retVal = getBatchLogic().switchSecureEcuModeOffline(this.svtFile, 
															 this.secureTokenSet, this.whitelistFile, this.blacklistFile);
		} finally {
			// The ERROR default is only an initial value: the result of the call replaces it, and
			// if the call throws, this close still runs and the exception leaves the method.
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		
		return retVal;
	}

}
