/*
 * Builds an offline request for the newest package for a VIN, optionally limited by a whitelist
 * file and with a rebuild flag, and hands it to BatchLogic.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class SfaCreateRequestNewestPackageCommand extends BatchCommand {

    private File whitelistFile = null;
    private String vinString = null;
    private boolean rebuild = false;

    public SfaCreateRequestNewestPackageCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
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
        // The VIN check only runs when no vin option was given.
        if (this.vinString == null)
            BatchCommandUtils.checkMissingArgument("vin", this.vinString);

        if (getArguments().containsOption("whitelist")) {
            // If building the whitelist file throws, the exception is swallowed and the still-null
            // whitelistFile goes to the missing-argument check instead.
            try {
                this.whitelistFile = BatchCommandUtils.createFileFromArgument(getArguments(), "whitelist");
            } catch (Exception e1) {
                BatchCommandUtils.checkMissingArgument("whitelist", this.whitelistFile);
            }
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        return getBatchLogic().createRequestNewestPackageOffline(this.whitelistFile, this.vinString, this.rebuild);
    }
}
