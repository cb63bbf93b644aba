/*
 * Batch command that updates an existing container. At construction it reads the start container
 * from pdxupdate, a template from template and, if given, an output file from out; executeCommand
 * then passes them to generatePdx with no definition file. No command-line checks are made.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class PdxUpdateContainerCommand extends BatchCommand {

    private final File pdxTemplateName;
    private final File pdxStartContainerName = BatchCommandUtils.createFileFromArgument(
            getArguments(), "pdxupdate");
    private final File pdxContainerName;

    public PdxUpdateContainerCommand(final BatchAction action,
            final String[] args, final BatchLogic batchLogic)
            throws EsysException {
        super(action, args, batchLogic);

        this.pdxTemplateName = BatchCommandUtils.createFileFromArgument(getArguments(), "template");

        // Without an out option the output stays null, and generatePdx receives null in the output
        // position.
        if (getArguments().containsOption("out")) {
            this.pdxContainerName = BatchCommandUtils.createFileFromArgument(getArguments(), "out");
        } else {
            this.pdxContainerName = null;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // Do nothing
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        return getBatchLogic().generatePdx(getBatchAction(), null,
                this.pdxContainerName, this.pdxStartContainerName,
                this.pdxTemplateName);
    }
}
