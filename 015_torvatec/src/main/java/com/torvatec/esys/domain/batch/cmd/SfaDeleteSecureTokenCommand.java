/*
 * Deletes a secure token identified by a diagnostic address and a feature id. Both values are read
 * in the constructor and checked together in checkCommandLine. executeCommand opens the connection
 * when one is needed, calls BatchLogic.deleteSecureToken and closes the connection in a finally
 * block, so a failing delete still releases it while its exception propagates.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaDeleteSecureTokenCommand extends BatchCommand {

    private File connectionConfig = null;
    private String diagAddress = null;
    private String featureId = null;

    public SfaDeleteSecureTokenCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        // Both options are optional at this stage; a missing one leaves null, which
        // checkCommandLine then checks.
        if (getArguments().containsOption("diagaddress")) {
            this.diagAddress = createOptionString("diagaddress");
        }
        if (getArguments().containsOption("featureid")) {
            this.featureId = createOptionString("featureid");
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);

        // if one of the logic-required parameters is null throw an exception
        BatchCommandUtils.checkMissingArgument(new Object[] {"diagaddress", "featureid"}, this.diagAddress, this.featureId);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // The delete result replaces this initial value; if the delete throws, nothing is
        // returned.
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;

        if (needsPsdzConnection())
            getBatchLogic().openConnection(this.connectionConfig);

        try {
            retVal = getBatchLogic().deleteSecureToken(this.diagAddress, this.featureId);
        } finally {
            if (needsPsdzConnection())
                getBatchLogic().closeConnection();
        }

        return retVal;
    }
}
