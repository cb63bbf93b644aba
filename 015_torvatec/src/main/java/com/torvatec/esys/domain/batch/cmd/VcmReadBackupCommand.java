/*
 * Reads one VCM backup object, FA or ISTUFEN, selected by the value of readVcmBackup, into the
 * output file or directory inherited from AbstractReadCommand. checkCommandLine runs the parent's
 * checks and then rejects any other value; executeCommand opens a connection when needed,
 * dispatches on the value to the matching batch-logic read, and closes the connection in a finally
 * block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.Arrays;

/**
 * Accepts Backup objects FA and Istufen.
 *
 */
public class VcmReadBackupCommand extends AbstractReadCommand {

    private static final String[] AVAILABLE_OPTIONS = { "FA", "ISTUFEN" };

    /**
     * Set by a field initializer, which Java runs after the superclass constructor has completed,
     * so createOptionString is called only once that constructor has finished.
     */
    private final String option = createOptionString("readVcmBackup");

    public VcmReadBackupCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

        super(action, arguments, batchLogic);
    }

    @Override
    public void checkCommandLine() throws EsysException {

        super.checkCommandLine();

        // Exact, case-sensitive match: for example "fa" is rejected, and the exception carries the
        // list of allowed values.
        if (!Arrays.asList(AVAILABLE_OPTIONS).contains(this.option)) {
            throw new BatchParameters.MismatchingArgumentException(AVAILABLE_OPTIONS);
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {

        IBatchReturnCode retVal;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(this.connectionConfig);
        }

        try {
            if (this.option.equals("FA")) {

                retVal = getBatchLogic().vcmReadBackupFa(this.outputFileOrDirectory);
            }
            else if (this.option.equals("ISTUFEN")) {

                retVal = getBatchLogic().vcmReadBackupIstufen(this.outputFileOrDirectory);
            }
            else {
                throw new BatchParameters.MismatchingArgumentException(AVAILABLE_OPTIONS);
            }
        } finally {
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }

}
