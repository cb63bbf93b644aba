/*
 * Reads a short status for one feature at a given diagnostic address. The constructor collects the
 * connection config and the diagaddress and featureid options, and checkCommandLine rejects either
 * option when it is missing. executeCommand makes the BatchLogic call between opening and closing
 * a connection when needsPsdzConnection is true.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaReadShortFeatureStatusCommand extends BatchCommand {
    private File    connectionConfig = null;
    private String  diagAddress   = null;
    private String  featureId     = null;

    public SfaReadShortFeatureStatusCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        // Both options stay null when absent; checkCommandLine, not the constructor, reports them
        // as missing.
        if(getArguments().containsOption("diagaddress")) {
            diagAddress = createOptionString("diagaddress");
        }
        if(getArguments().containsOption("featureid")) {
            featureId = createOptionString("featureid");
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check arguments
        BatchCommandUtils.checkMissingArgument(new Object[] { "diagaddress", "featureid" }, diagAddress, featureId);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        // The connection is opened before the try, so if openConnection throws, closeConnection is
        // not attempted.
        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }
        try {
            retVal = getBatchLogic().readShortStatus(diagAddress, featureId);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }

}
