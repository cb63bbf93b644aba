/*
 * Reads one VCM master object chosen by the value of readVcmMaster, one of FA, FP, ISTUFEN or
 * SVTSOLL, into the output file or directory inherited from AbstractReadCommand. checkCommandLine
 * adds the allowed-value check to the parent's checks, and executeCommand maps each value to its
 * own batch-logic read between an open and a close of the connection, both guarded by
 * needsPsdzConnection.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.Arrays;

/**
 * Accepts Master objects FA, FP, ISTUFEN and SVTSOLL.
 *
 */
public class VcmReadMasterCommand extends AbstractReadCommand {

    /**
     * Also the list reported in MismatchingArgumentException, so a value added here needs its own
     * branch in executeCommand, or it passes the check and then fails at the final else.
     */
    private static final String[] AVAILABLE_OPTIONS = { "FA", "FP", "ISTUFEN", "SVTSOLL" };

    private final String option = createOptionString("readVcmMaster");

    public VcmReadMasterCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

        super(action, arguments, batchLogic);
    }

    @Override
    public void checkCommandLine() throws EsysException {

        super.checkCommandLine();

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

                retVal = getBatchLogic().vcmReadMasterFa(this.outputFileOrDirectory);
            }
            else if (this.option.equals("FP")) {

                retVal = getBatchLogic().vcmReadMasterFp(this.outputFileOrDirectory);
            }
            else if (this.option.equals("ISTUFEN")) {

                retVal = getBatchLogic().vcmReadMasterIstufen(this.outputFileOrDirectory);
            }
            else if (this.option.equals("SVTSOLL")) {

                retVal = getBatchLogic().vcmReadMasterSvtsoll(this.outputFileOrDirectory);
            }
            else {
                // Reached only when option matches none of the four branches, so execution fails
                // with the same exception as the command-line check, and the finally block still
                // closes the connection.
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
