/*
 * Writes an LCS name and value via BatchLogic.writeLcs, passing along the optional SVT file, the
 * blacklist and whitelist files and a reset flag. Both name and value are read unconditionally in
 * the constructor and checked as hex strings in checkCommandLine. The blacklist and whitelist are
 * resolved only inside checkCommandLine, so it has to run before executeCommand or both are passed
 * as null.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringStartedWith0xFormat;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

/**
 * psdz sfa setlcs command
 */
public class SfaSetLcsCommand extends BatchCommand {
    private File    connectionConfig = null;
    private File    svtFile  = null;
    private File    blacklistFile = null;
    private File    whitelistFile = null;
    private String  lcsName  = null;
    private String  lcsValue = null;
    /**
     * Defaults to true; only the noreset option turns it off, and writeLcs receives it as is.
     */
    private boolean doReset  = true;

    public SfaSetLcsCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // read args for further processing
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
        lcsName = createOptionString("lcsName");
        lcsValue = createOptionString("lcsValue");
        svtFile = BatchCommandUtils.readSvtParam(getArguments());
        if(getArguments().containsOption("noreset")) {
            doReset = false;
        }
    }

    /**
     * Accepts a value only if it has exactly four characters and the HexStringStartedWith0xFormat
     * built with 4 considers it valid; otherwise throws EsysException C265 carrying the value. A
     * five-character string, for example, fails the length test before the format is consulted.
     */
    private void checkLcs(String lcsValue) throws EsysException {
       HexStringStartedWith0xFormat format = new HexStringStartedWith0xFormat(4);
       if (lcsValue.length() != 4 || !format.isValid(lcsValue)) {
           throw new EsysException("C265", new Object[]{lcsValue});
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
        // The same four-character hex rule is applied to both the name and the value.
        checkLcs(lcsName);
        checkLcs(lcsValue);

        // Resolved here rather than in the constructor, after the other checks have passed.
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
            // doReset and the optional files go through unchanged; svtFile is null when no SVT
            // option was given.
            retVal = getBatchLogic().writeLcs(lcsName, lcsValue, svtFile, blacklistFile, whitelistFile, doReset);
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }

}
