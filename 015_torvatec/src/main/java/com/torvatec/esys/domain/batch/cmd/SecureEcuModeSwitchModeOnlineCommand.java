/*
 * Switches secure ECU mode online to plant or engineering mode as one batch command. The
 * constructor reads the connection config and SVT file from the arguments. checkCommandLine
 * validates them and fills in the VIN, blacklist, whitelist and mode, so it must run before
 * executeCommand; otherwise a null mode is passed on. executeCommand checks backend preconditions,
 * opens a connection when one is needed, delegates to BatchLogic and closes the connection in a
 * finally block.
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
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.psdz.api.data.VIN;

import java.io.File;

public class SecureEcuModeSwitchModeOnlineCommand extends BatchCommand {

    private File blacklistFile = null;
    private File whitelistFile = null;
    private File svtFile = null;
    private File connectionConfig = null;
    private VIN vin = null;
    private EcuMode mode = null;

    public SecureEcuModeSwitchModeOnlineCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);

        // An SVT file is optional and is only checked as a file when one was given.
        if (null != this.svtFile)
            EsysFileUtils.checkIsFile(this.svtFile);

        // Without a vin option the VIN stays null and is passed on as null.
        if (getArguments().containsOption("vin")) {
            this.vin = new VIN(createOptionString("vin"));
        }

        this.blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        this.whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());

        // plant is tested first, so it wins when both options are given. With neither option, a
        // missing-argument error names both.
        if (getArguments().containsOption("plant")) {
            this.mode = EcuMode.PLANT;
        } else if (getArguments().containsOption("engineering")) {
            this.mode = EcuMode.ENGINEERING;
        } else {
            throw new BatchParameters.MissingArgumentException("plant", "engineering");
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // Backend preconditions are checked before any connection is opened, so a failure here
        // leaves nothing to close.
        SfaUtils.checkBackendPreconditions();

        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(this.connectionConfig);
        }

        // The finally block closes the connection even when the switch throws. The exception still
        // propagates, so retVal is only returned after a normal call.
        try {
            retVal = getBatchLogic().switchSecureEcuModeOnline(this.mode, this.vin, this.svtFile, this.whitelistFile, this.blacklistFile);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }
}
