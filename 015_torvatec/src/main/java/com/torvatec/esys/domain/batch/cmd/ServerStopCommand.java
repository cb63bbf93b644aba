/*
 * Handles the server stop command as a no-op at this level: it accepts any arguments and returns
 * OK without calling BatchLogic.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

public class ServerStopCommand extends BatchCommand {

    public ServerStopCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // do nothing
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        // Nothing is stopped here; the OK code is all this method contributes.
        return StandardBatchReturnCode.RETURNCODE_OK;
    }
}
