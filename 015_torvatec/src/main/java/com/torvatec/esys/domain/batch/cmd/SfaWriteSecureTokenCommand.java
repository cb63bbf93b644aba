/*
 * Writes secure tokens from a token set file via writeSecureTokens, along with an optional SVT
 * file, the blacklist and whitelist files and a disableDelete flag. The constructor reads the
 * token set only when the tokenset option exists. checkCommandLine reports the token set as
 * missing and checks that it is a file, and it also resolves the list files, so it must run before
 * executeCommand.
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
 * psdz sfa secure token command
 */
public class SfaWriteSecureTokenCommand extends BatchCommand {
    private File blacklistFile = null;
    private File whitelistFile = null;
    private File secureTokenSet = null;
    private File svtFile       = null;
    private File connectionConfig = null;
    /**
     * Set only by the disableDelete option and passed unchanged to writeSecureTokens.
     */
    private boolean disableDelete = false;

    public SfaWriteSecureTokenCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        // Left null without the option, so the missing-argument check in checkCommandLine can see
        // it.
        if (getArguments().containsOption("tokenset")) {
            secureTokenSet = BatchCommandUtils.createFileFromArgument(getArguments(), "tokenset");
        }
        svtFile = BatchCommandUtils.readSvtParam(getArguments());
        if(getArguments().containsOption("disableDelete")) {
            disableDelete = true;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check, if svt is readable
        if (null != svtFile) {
            EsysFileUtils.checkIsFile(svtFile);
        }
        // check, if secureTokenSet parameter is set
        BatchCommandUtils.checkMissingArgument("tokenset", secureTokenSet);
        if (null != secureTokenSet) {
            EsysFileUtils.checkIsFile(secureTokenSet);
        }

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
            // The argument order is SVT, token set, whitelist, blacklist, then disableDelete.
            retVal = getBatchLogic().writeSecureTokens(svtFile, secureTokenSet, whitelistFile, blacklistFile, disableDelete);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
