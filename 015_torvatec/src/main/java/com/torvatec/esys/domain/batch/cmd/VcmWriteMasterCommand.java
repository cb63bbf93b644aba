/*
 * Writes one VCM master object, FA, ISTUFEN or SVTSOLL, chosen by the value of writeVcmMaster,
 * from the file given by the in argument. Construction reads the input file, the option value and
 * the connection configuration; checkCommandLine checks the connection setting, the input file and
 * the option; executeCommand brackets the matching batch-logic write with an open and a close of
 * the connection when needsPsdzConnection reports true. Unlike the master read command, FP is not
 * an allowed value here.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;
import java.util.Arrays;

/**
 * Accepts Master objects FA, ISTUFEN and SVTSOLL.
 *
 */
public class VcmWriteMasterCommand extends BatchCommand {

    /**
     * The same array feeds the command-line check and the exception message, so a value added here
     * also needs a matching branch in executeCommand.
     */
    private static final String[] AVAILABLE_OPTIONS = { "FA", "ISTUFEN", "SVTSOLL" };

    private final File inputFile;

    private final String option;

    private File connectionConfig = null;

    public VcmWriteMasterCommand(BatchAction action, String[] arguments, BatchLogic batchLogic) throws EsysException {

        super(action, arguments, batchLogic);

        this.inputFile = BatchCommandUtils.createFileFromArgument(getArguments(), "in");

        this.option = createOptionString("writeVcmMaster");

        this.connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    @Override
    public void checkCommandLine() throws EsysException {

        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), this.connectionConfig);

        EsysFileUtils.checkIsFile(this.inputFile);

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
            // Comparing from the constant side means a null option falls through every branch to
            // the exception.
            if ("FA".equals(this.option)) {
                retVal = getBatchLogic().vcmWriteMasterFa(this.inputFile);
            }
            else if ("ISTUFEN".equals(this.option)) {
                retVal = getBatchLogic().vcmWriteMasterIstufen(this.inputFile);
            }
            else if ("SVTSOLL".equals(this.option)) {
                retVal = getBatchLogic().vcmWriteMasterSvtsoll(this.inputFile);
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
