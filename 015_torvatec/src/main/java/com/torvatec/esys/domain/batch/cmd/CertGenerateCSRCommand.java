/*
 * Generates a certificate signing request into the out target through BatchLogic.generateCSR,
 * optionally for a given VIN, with optional black- and whitelists and a secOCKeys flag. Only the
 * connection file is read at construction; every other input is read in checkCommandLine, so that
 * method must run before executeCommand. A PSdZ connection is opened around the call when needed
 * and closed in finally.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.psdz.api.data.VIN;

import java.io.File;

public class CertGenerateCSRCommand extends BatchCommand {

    private File blacklistFile = null;
    private File whitelistFile = null;
    private File connectionConfig = null;
    private File targetFile = null;
    private VIN vin = null;
    private boolean secOCKeys = false;

    public CertGenerateCSRCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    @Override
    public void checkCommandLine()
        throws EsysException {

        // Resetting to null on every check means a repeated check without out cannot keep an
        // earlier value.
        if (getArguments().containsOption("out")) {
            targetFile =
                BatchCommandUtils.createFileFromArgument(getArguments(), "out");
        } else {
            targetFile = null;
        }

        // Without vin the field stays null, and generateCSR receives null.
        if (getArguments().containsOption("vin")) {
            vin = new VIN(createOptionString("vin"));
        }

        // The out option is mandatory. An out option without a value has already thrown
        // MissingOptionParameterException from createFileFromArgument above.
        BatchCommandUtils.checkMissingArgument("out", targetFile);

        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);

        blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());

        // A presence flag that is re-evaluated on each check.
        secOCKeys = getArguments().containsOption("secOCKeys");
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        IBatchReturnCode retVal;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }

        try {
            retVal = getBatchLogic().generateCSR(
                targetFile, vin, whitelistFile, blacklistFile, secOCKeys);
        } finally {

            // Closing in finally keeps the connection from staying open when generateCSR throws.
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
