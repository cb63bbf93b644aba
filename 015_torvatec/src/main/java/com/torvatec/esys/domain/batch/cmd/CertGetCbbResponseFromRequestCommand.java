/*
 * Produces a CBB response from a request file, named by the getCbbResponseFromRequest option,
 * through BatchLogic.getCbbResponseFromRequest, writing to the optional out target. No PSdZ
 * connection is opened.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CertGetCbbResponseFromRequestCommand extends BatchCommand {

    private File requestFile = null;
    private File targetFile = null;

    public CertGetCbbResponseFromRequestCommand(BatchAction action, String[] args,
        BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        // A missing option value throws at construction, but the path itself is only checked in
        // checkCommandLine.
        requestFile = BatchCommandUtils
            .createFileFromArgument(getArguments(), "getCbbResponseFromRequest");
    }

    @Override
    public void checkCommandLine()
        throws EsysException {

        // Checked here rather than in the constructor, so an invalid request path only fails when
        // the command line is checked.
        EsysFileUtils.checkIsFile(requestFile);

        if (getArguments().containsOption("out")) {
            targetFile =
                BatchCommandUtils.createFileFromArgument(getArguments(), "out");
        } else {
            // Without out, null is passed on to getCbbResponseFromRequest.
            targetFile = null;
        }
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        IBatchReturnCode retVal;
        retVal = getBatchLogic().getCbbResponseFromRequest(requestFile, targetFile);

        return retVal;
    }
}
