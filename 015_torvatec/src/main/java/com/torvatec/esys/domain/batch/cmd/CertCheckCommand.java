/*
 * Runs the certificate check through BatchLogic.checkCERT with an optional SVT file, optional
 * black- and whitelist files and a retry count. A PSdZ connection is opened around the call when
 * the command needs one and is closed in finally.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CertCheckCommand extends BatchCommand {

    private File svtFile = null;

    private File connectionConfig = null;

    private File blacklistFile = null;

    private File whitelistFile = null;

    /**
     * Defaults to 1; checkCommandLine accepts only values from 1 to 10.
     */
    private int retries = 1;

    public CertCheckCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        svtFile = BatchCommandUtils.readSvtParam(getArguments());

        if (getArguments().containsOption("retries")) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException from the
            // constructor.
            retries = Integer.parseInt(createOptionString("retries"));
        }
    }

    @Override
    public void checkCommandLine()
        throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // The SVT file is optional, but when given it is passed to EsysFileUtils.checkIsFile.
        if (null != svtFile) {
            EsysFileUtils.checkIsFile(svtFile);
        }

        // For example, retries 0 or 11 reaches the else branch, which passes null and so raises
        // MissingArgumentException for retries.
        if (retries > 0 && retries <= 10) {
            retries = Integer.parseInt(createOptionString("retries"));
        } else {
            BatchCommandUtils.checkMissingArgument("retries", null);
        }
        // Both lists are optional. If a list option is given without a usable value, the helper
        // turns the failure into MissingArgumentException.
        blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        IBatchReturnCode retVal;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }

        try {
            retVal = getBatchLogic().checkCERT(svtFile, blacklistFile, whitelistFile, retries);
        } finally {

            // Runs even when checkCERT throws, so an opened connection is always closed.
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }
}
