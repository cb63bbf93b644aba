/*
 * Writes the newest package online for the vehicle. The constructor reads the connection config,
 * the SVT file and two flag options. checkCommandLine validates the SVT file, builds a VIN when
 * one is given and resolves the list files. executeCommand first checks backend preconditions and
 * then calls writeNewestPackageOnline inside an optional connection open and close.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.psdz.api.data.VIN;

import java.io.File;

/**
 * psdz sfa write newest package online command
 */
public class SfaWriteNewestPackageOnlineCommand extends BatchCommand {
    private File blacklistFile = null;
    private File whitelistFile = null;
    private File svtFile       = null;
    private File connectionConfig = null;
    /**
     * Null unless the vin option is present; it is built in checkCommandLine, not in the
     * constructor.
     */
    private VIN  vin             = null;
    /**
     * rebuild and disableDelete default to false and are set only by options with those names.
     */
    private boolean rebuild      = false;
    private boolean disableDelete = false;

    public SfaWriteNewestPackageOnlineCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        svtFile = BatchCommandUtils.readSvtParam(getArguments());
        if(getArguments().containsOption("disableDelete")) {
            disableDelete = true;
        }
        if(getArguments().containsOption("rebuild")) {
            rebuild  = true;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check, if svt is readable
        if (null != svtFile) {
            EsysFileUtils.checkIsFile(svtFile);
        }
        // check vin
        if (getArguments().containsOption("vin")) {
            // The VIN is built from the option text here; without the option it stays null and
            // null is passed on.
            vin = new VIN(createOptionString("vin"));
        }

        blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // check for backend preconditions
        SfaUtils.checkBackendPreconditions();
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }
        try {
            // The argument order puts the whitelist before the blacklist and disableDelete before
            // rebuild.
            retVal = getBatchLogic().writeNewestPackageOnline(svtFile, vin, whitelistFile, blacklistFile, disableDelete, rebuild);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
