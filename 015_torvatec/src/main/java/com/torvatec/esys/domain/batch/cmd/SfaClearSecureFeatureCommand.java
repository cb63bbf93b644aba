/*
 * Clears secure features on ECUs, addressed either through an SVT file or a single diagnostic
 * address, and selected by a feature id. The constructor reads the connection config, SVT file,
 * diagnostic address and feature id. checkCommandLine runs the connection check and requires one
 * of svt or diagaddress plus a feature id. executeCommand opens the connection when needed, calls
 * BatchLogic and closes the connection in a finally block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaClearSecureFeatureCommand extends BatchCommand {

    private File connectionConfig = null;
    private String diagAddress = null;
    private String featureId = null;
    private File svtFile = null;

    public SfaClearSecureFeatureCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        this.svtFile = BatchCommandUtils.readSvtParam(getArguments());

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

        // At least one of svt and diagaddress must be present; both together are accepted.
        if (!(getArguments().containsOption("svt") || getArguments().containsOption("diagaddress"))) {
            throw new BatchParameters.MismatchingArgumentException(new Object[] {"svt", "diagaddress"});
        }

        // if one of the logic-required parameters is null throw an exception
        BatchCommandUtils.checkMissingArgument("featureid", this.featureId);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;

        // Here retVal takes the openConnection result. That result is what gets returned if
        // neither target below is set.
        if (needsPsdzConnection())
            retVal = getBatchLogic().openConnection(this.connectionConfig);

        try {
            // The SVT file takes precedence: when both are given, the diagnostic address is
            // ignored and clearSecureFeatures works from the SVT.
            if (this.svtFile != null) {
                retVal = getBatchLogic().clearSecureFeatures(this.svtFile, this.featureId);
            } else if (this.diagAddress != null) {
                retVal = getBatchLogic().clearSecureFeature(this.diagAddress, this.featureId);
            }
        } finally {
            if (needsPsdzConnection())
                getBatchLogic().closeConnection();
        }

        return retVal;
    }
}
