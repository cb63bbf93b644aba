/*
 * Reads LCS values through BatchLogic for the ECUs from an optional SVT file, optionally limited
 * to one LCS name and filtered by blacklist and whitelist files. checkCommandLine validates the
 * name and reads both list files, so it must run before executeCommand. executeCommand opens the
 * connection around the read when one is needed.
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

public class SfaReadLcsCommand extends BatchCommand {

    private File connectionConfig = null;
    private File svtFile = null;
    private File blacklistFile = null;
    private File whitelistFile = null;
    private String lcsName = null;

    public SfaReadLcsCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());

        if (getArguments().containsOption("lcsName")) {
            this.lcsName = createOptionString("lcsName");
        }

        this.svtFile = BatchCommandUtils.readSvtParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);

        if (this.svtFile != null)
            EsysFileUtils.checkIsFile(this.svtFile);

        // A null name skips validation and reaches readLcs as null.
        if (this.lcsName != null) {
            HexStringStartedWith0xFormat format = new HexStringStartedWith0xFormat(4);
            // The name must be exactly four characters and pass HexStringStartedWith0xFormat built
            // with 4. A five-character value fails on length before the format is consulted. On
            // failure, error C265 carries the given name.
            if (this.lcsName.length() != 4 || !format.isValid(this.lcsName)) {
                throw new EsysException("C265", new Object[] {this.lcsName});
            }
        }

        // The blacklist and whitelist are read here rather than in the constructor, so
        // executeCommand only sees them after checkCommandLine.
        this.blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
        this.whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode retVal = StandardBatchReturnCode.RETURNCODE_ERROR;

        if (needsPsdzConnection())
            getBatchLogic().openConnection(this.connectionConfig);

        // The finally block closes the connection even if the read throws.
        try {
            retVal = getBatchLogic().readLcs(this.lcsName, this.svtFile, this.blacklistFile, this.whitelistFile);
        } finally {
            if (needsPsdzConnection())
                getBatchLogic().closeConnection();
        }

        return retVal;
    }
}
