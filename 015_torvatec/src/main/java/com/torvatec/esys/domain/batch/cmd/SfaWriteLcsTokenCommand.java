/*
 * Writes LCS data from a token set file through writeLcsWithToken. The token set path is read
 * unconditionally in the constructor and must name an existing file, while the SVT file and the
 * blacklist and whitelist files are optional. The list files are resolved in checkCommandLine,
 * which therefore has to run before executeCommand.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class SfaWriteLcsTokenCommand extends BatchCommand {
    private File    connectionConfig = null;
    private File    tokenSet  = null;
    private File    svtFile  = null;
    private File    blacklistFile = null;
    private File    whitelistFile = null;
    /**
     * True unless noreset is given; it is passed straight to writeLcsWithToken.
     */
    private boolean doReset  = true;

    public SfaWriteLcsTokenCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        // Read without a containsOption check, unlike the SVT option; checkCommandLine then
        // requires that it is a file.
        tokenSet = BatchCommandUtils.createFileFromArgument(getArguments(), "tokenset");
        svtFile = BatchCommandUtils.readSvtParam(getArguments());
        if(getArguments().containsOption("noreset")) {
            doReset = false;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // check, if connection parameters are valid
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
        // check, if svt is readable
        if (null != svtFile) {
            EsysFileUtils.checkIsFile(svtFile);
        }
        // The token set is checked without a null guard, whereas the SVT check above is skipped
        // when no SVT was given.
        EsysFileUtils.checkIsFile(tokenSet);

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
            // If a connection was opened, the finally closes it whatever writeLcsWithToken does.
            retVal = getBatchLogic().writeLcsWithToken(tokenSet, svtFile, blacklistFile, whitelistFile, doReset);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }

}
