/*
 * Discovers the status of all features through BatchLogic, optionally for the ECUs listed in an
 * SVT file. checkCommandLine runs the connection check and, when an SVT path is given, checks that
 * it is a file. executeCommand opens the connection around the call when one is needed.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaDiscoverAllFeatureStatusCommand extends BatchCommand {

    private File connectionConfig = null;
    private File svtFile = null;

    public SfaDiscoverAllFeatureStatusCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);

        // A null SVT file is allowed and is passed to discoverAllFeatureStatus as null.
        if (this.svtFile != null) {
            EsysFileUtils.checkIsFile(this.svtFile);
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;

        if (needsPsdzConnection())
            getBatchLogic().openConnection(this.connectionConfig);

        // Closing in finally releases the connection even if discovery throws.
        try {
            retVal = getBatchLogic().discoverAllFeatureStatus(this.svtFile);
        } finally {
            if (needsPsdzConnection())
                getBatchLogic().closeConnection();
        }

        return retVal;
    }
}
