/*
 * Verifies the vehicle's secure tokens, taking an optional SVT file as the only input besides the
 * connection config. The constructor reads both and checkCommandLine validates them.
 * executeCommand calls verifySecureTokensVehicle between an optional connection open and close.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

/**
 * psdz sfa verify vehicle secure tokens command
 */
public class SfaVerifySecureTokensVehicleCommand extends BatchCommand {
    private File svtFile = null;
    private File connectionConfig = null;

    public SfaVerifySecureTokensVehicleCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        svtFile = BatchCommandUtils.readSvtParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check, if svt is readable
        if (null != svtFile) {
            EsysFileUtils.checkIsFile(svtFile);
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        // The connection is opened before the try, so a failing open leaves nothing to close.
        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }
        try {
            retVal = getBatchLogic().verifySecureTokensVehicle(svtFile);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
