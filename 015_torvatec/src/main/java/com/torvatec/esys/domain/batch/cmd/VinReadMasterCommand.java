/*
 * Reads the VIN master through the batch logic inside a connection that is opened from the
 * command-line configuration and closed in a finally block whenever needsPsdzConnection reports
 * true.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

/**
 * Read VIN Master.
 *
 */
public class VinReadMasterCommand extends BatchCommand {

    private File connectionConfig = null;

    public VinReadMasterCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

        super(action, arguments, batchLogic);

        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {

        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {

        IBatchReturnCode retVal;

        if (needsPsdzConnection()) {
            // Opening happens outside the try, so a failure here skips the close call in the
            // finally block.
            getBatchLogic().openConnection(this.connectionConfig);
        }

        try {
            retVal = getBatchLogic().vinReadMaster();
        } finally {
            // Runs whether vinReadMaster returns or throws, so closeConnection is called before
            // any exception propagates.
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }

}
