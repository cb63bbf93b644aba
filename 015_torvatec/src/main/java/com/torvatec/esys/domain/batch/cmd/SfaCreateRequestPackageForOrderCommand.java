/*
 * Creates an offline request package for an order for the given VIN, with an optional rebuild
 * flag, by delegating to BatchLogic.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class SfaCreateRequestPackageForOrderCommand extends BatchCommand {

    private boolean rebuild = false;
    private String vinString = "";

    public SfaCreateRequestPackageForOrderCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        if (getArguments().containsOption("vin")) {
            this.vinString = createOptionString("vin");
        }

        // The presence of the rebuild option alone sets the flag.
        if (getArguments().containsOption("rebuild")) {
            this.rebuild = true;
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        if (this.vinString == null)
            BatchCommandUtils.checkMissingArgument("vin", this.vinString);
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        return getBatchLogic().createRequestPackageForOrderOffline(this.vinString, this.rebuild);
    }
}
