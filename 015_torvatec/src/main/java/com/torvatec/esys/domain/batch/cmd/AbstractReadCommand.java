/*
 * Base for commands that read into an output target. The constructor requires the out option and
 * throws MissingOptionParameterException from createOptionString when it has no value; the
 * connection file is optional. checkCommandLine demands the connection file only when the command
 * is flagged as needing a PSdZ connection, and executeCommand as defined here only returns
 * RETURNCODE_OK.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public abstract class AbstractReadCommand extends BatchCommand {

    protected String outputFileOrDirectory;

    public AbstractReadCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        outputFileOrDirectory = createOptionString("out");
        // Stays null when no connection option is given; whether that is an error is decided later
        // in checkCommandLine.
        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.esys.domain.batch.cmd.BatchCommand#checkCommandLine()
     */
    @Override
    public void checkCommandLine() throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
    }

    /**
     * The null initializer runs right after the super constructor and before the constructor body,
     * so it does not overwrite the file read in the constructor.
     */
    protected File connectionConfig = null;

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.esys.domain.batch.cmd.BatchCommand#executeCommand()
     */
    @Override
    public IBatchReturnCode executeCommand() throws EsysException {

        return StandardBatchReturnCode.RETURNCODE_OK;
    }

}
