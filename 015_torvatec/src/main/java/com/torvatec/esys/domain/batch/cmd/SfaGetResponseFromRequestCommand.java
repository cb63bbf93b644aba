/*
 * Gets a backend response for an SFA request file using an SVT file, and passes an optional output
 * file along. svt and request are both required and must be files; out may be absent, leaving
 * responseFile null. executeCommand checks backend preconditions and delegates to BatchLogic
 * without opening any connection.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.sfa.SfaUtils;

import java.io.File;

public class SfaGetResponseFromRequestCommand extends BatchCommand {

    private File svtFile = null;
    private File requestFile = null;
    private File responseFile = null;

    public SfaGetResponseFromRequestCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.svtFile = BatchCommandUtils.readSvtParam(getArguments());

        if (getArguments().containsOption("request")) {
            this.requestFile = BatchCommandUtils.createFileFromArgument(getArguments(), "request");
        }
        if (getArguments().containsOption("out")) {
            this.responseFile = BatchCommandUtils.createFileFromArgument(getArguments(), "out");
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // Both required options are checked for presence before either is checked as an existing
        // file.
        BatchCommandUtils.checkMissingArgument("svt", this.svtFile);
        BatchCommandUtils.checkMissingArgument("request", this.requestFile);
        EsysFileUtils.checkIsFile(this.svtFile);
        EsysFileUtils.checkIsFile(this.requestFile);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // Backend preconditions are checked at execution time, after the command line has been
        // validated.
        SfaUtils.checkBackendPreconditions();

        return getBatchLogic().getResponseFromRequest(this.svtFile, this.requestFile, this.responseFile);
    }
}
