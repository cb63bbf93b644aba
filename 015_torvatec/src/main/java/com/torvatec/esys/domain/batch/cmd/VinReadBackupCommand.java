/*
 * Reads the VIN backup through the batch logic, opening a connection from the command-line
 * configuration beforehand and closing it in a finally block, both only when needsPsdzConnection
 * reports true.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

/**
 * Read VIN Backup.
 *
 */
public class VinReadBackupCommand extends BatchCommand {

    private File connectionConfig = null;

    public VinReadBackupCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

        super(action, arguments, batchLogic);

        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {

        // The connection setting is the only thing validated; the command reads no other
        // arguments.
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {

        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_OK;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(this.connectionConfig);
        }

        try {
            retVal = getBatchLogic().vinReadBackup();
        } finally {
            // Closes even when vinReadBackup throws; the exception then propagates, so no return
            // code is produced in that case.
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }

}
