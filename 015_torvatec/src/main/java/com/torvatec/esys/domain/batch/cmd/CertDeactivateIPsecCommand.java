/*
 * Deactivates IPsec through BatchLogic.deactivateIPsec. A PSdZ connection is used only when the
 * command is flagged as needing one; in that case the connection file is mandatory, and the
 * connection is opened first and closed in finally.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class CertDeactivateIPsecCommand extends BatchCommand {

    private File connectionConfig = null;

    public CertDeactivateIPsecCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
    }

    @Override
    public void checkCommandLine()
        throws EsysException {
        BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        IBatchReturnCode retVal;

        if (needsPsdzConnection()) {
            getBatchLogic().openConnection(connectionConfig);
        }

        try {
            // If deactivateIPsec throws, retVal stays unassigned, and the exception propagates
            // after the connection is closed.
            retVal = getBatchLogic().deactivateIPsec();
        } finally {
            // The flag is read a second time here, so open and close stay paired only if it is not
            // changed during the call.
            if (needsPsdzConnection()) {
                getBatchLogic().closeConnection();
            }
        }

        return retVal;
    }
}
