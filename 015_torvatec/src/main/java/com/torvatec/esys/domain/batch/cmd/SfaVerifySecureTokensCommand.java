/*
 * Verifies secure tokens against an optional SVT file and optional blacklist and whitelist files.
 * The constructor reads the connection and SVT parameters, and checkCommandLine validates them and
 * fills in the list files. executeCommand then calls verifySecureTokens inside an optional
 * connection open and close, so the two methods must run in that order.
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
 * psdz sfa verify secure tokens command
 */
public class SfaVerifySecureTokensCommand extends BatchCommand {
    private File blacklistFile = null;
    private File whitelistFile = null;
    private File svtFile       = null;
    private File connectionConfig = null;

    public SfaVerifySecureTokensCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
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

        // The lists are set only here, so calling executeCommand without checkCommandLine passes
        // null for both.
        blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;
        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }
        try {
            // The argument order differs from the field order: the whitelist comes before the
            // blacklist.
            retVal = getBatchLogic().verifySecureTokens(svtFile, whitelistFile, blacklistFile);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
