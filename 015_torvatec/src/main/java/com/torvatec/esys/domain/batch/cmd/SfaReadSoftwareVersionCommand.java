/*
 * Reads the software version of the unit at one diagnostic address. Options are parsed in the
 * constructor and checked in checkCommandLine, then a single BatchLogic call runs between an
 * optional connection open and close.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaReadSoftwareVersionCommand extends BatchCommand {
    private String  diagAddress   = null;
    private File    connectionConfig = null;

    public SfaReadSoftwareVersionCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        // diagAddress stays null without the option, and checkMissingArgument then reports it.
        if(getArguments().containsOption("diagaddress")) {
            diagAddress = createOptionString("diagaddress");
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // check, if connection parameters are valid
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check arguments
        BatchCommandUtils.checkMissingArgument(new Object[] { "diagaddress" }, diagAddress);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        // Opening happens outside the try, so a failed open skips the close in the finally.
        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }
        try {
            retVal = getBatchLogic().readSoftwareVersion(diagAddress);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }

}
