/*
 * Reports SWT status through BatchLogic.swtStatus. Four optional strings are read in the
 * constructor, kept final and set to null when absent, and project and vehicleinfo are required
 * only when needsPsdzConnection is true. Unlike the SFA commands, no connection is opened here;
 * the flag itself is passed to swtStatus.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

/**
 * psdz swt status command
 */
public class SwtStatusCommand extends BatchCommand {
    private final String project;
    private final String vehicleInfo;
    private final String diagAddress;
    private final String baseVariant;

    public SwtStatusCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);

        // read args for further processing
        if (getArguments().containsOption("vehicleinfo")) {
            vehicleInfo = createOptionString("vehicleinfo");
        } else {
            vehicleInfo = null;
        }
        if (getArguments().containsOption("project")) {
            project = createOptionString("project");
        } else {
            project = null;
        }
        if (getArguments().containsOption("diagaddress")) {
            diagAddress = createOptionString("diagaddress");
        } else {
            diagAddress = null;
        }
        if (getArguments().containsOption("basevariant")) {
            baseVariant = createOptionString("basevariant");
        } else {
            baseVariant = null;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // Without a PSDZ connection all four values may be null and are passed on as is.
        if (needsPsdzConnection()) {
            BatchCommandUtils.checkMissingArgument(new Object[]{"project", "vehicleinfo"}, project, vehicleInfo);
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // diagAddress and baseVariant are never checked and may be null.
        return getBatchLogic().swtStatus(needsPsdzConnection(), project, vehicleInfo, diagAddress, baseVariant);
    }
}
