/*
 * Passes the configuration file named by the certexecution option, together with the
 * needs-PSdZ-connection flag, to BatchLogic.executeCert. This class opens no connection itself.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CertExecCommand extends BatchCommand {

    private final File configurationFile;

    public CertExecCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        // Fails at construction with MissingOptionParameterException if certexecution has no
        // value, so checkCommandLine has nothing to check.
        this.configurationFile = BatchCommandUtils
            .createFileFromArgument(getArguments(), "certexecution");
    }

    @Override
    public void checkCommandLine()
        throws EsysException {
        // no preprocessing
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        return getBatchLogic().executeCert(needsPsdzConnection(), configurationFile);
    }
}
