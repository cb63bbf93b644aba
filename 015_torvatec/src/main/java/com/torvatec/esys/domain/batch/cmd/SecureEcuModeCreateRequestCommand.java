/*
 * Batch command that builds an ECU mode request from the parsed options. The constructor reads the
 * connection configuration and an SVT file. checkCommandLine validates them and fills the VIN, the
 * blacklist and whitelist files and the mode. executeCommand passes everything to
 * createRequestEcuMode inside an open and close of the connection. checkCommandLine must therefore
 * run before executeCommand, or the mode and list fields are still null.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.psdz.api.data.VIN;

import java.io.File;

public class SecureEcuModeCreateRequestCommand extends BatchCommand {

	// the file with the blacklisted ecunumber
	private File blacklistFile = null;
	// the file with whitelisted ecunumber
	private File whitelistFile = null;
	private File svtFile = null;
	private File connectionConfig = null;
	private VIN vin = null;
	private EcuMode mode = null;

	// //////////////////////////////////////////////////////////////////////////
	// constructors

	public SecureEcuModeCreateRequestCommand(BatchAction action, String[] args, BatchLogic batchLogic)
			throws EsysException {
		super(action, args, batchLogic);
		this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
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
		if (getArguments().containsOption("vin")) {
			// The VIN is built only when the vin option is present, so without it the field stays
			// null and is passed on as null.
			this.vin = new VIN(createOptionString("vin"));
		}
		this.blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
		this.whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
		// The plant option wins when both options are given; when neither is given,
		// MissingArgumentException is thrown naming both options.
		if(getArguments().containsOption("plant")){
			this.mode = EcuMode.PLANT;
		} else if (getArguments().containsOption("engineering")){
			this.mode = EcuMode.ENGINEERING;
		} else {
			throw new BatchParameters.MissingArgumentException("plant", "engineering");
		}
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		// The ERROR default is replaced by the result of the call; if the call throws, the
		// exception leaves the method after the finally block, so this default is never returned.
		IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(this.connectionConfig);
		}		

		try {
			retVal = getBatchLogic().createRequestEcuMode(this.mode, this.svtFile, 
															 this.vin, this.whitelistFile, this.blacklistFile);
		} finally {
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		
		return retVal;
	}

}
