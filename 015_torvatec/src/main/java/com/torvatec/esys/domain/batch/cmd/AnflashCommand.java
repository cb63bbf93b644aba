/*
 * Batch command that passes a master configuration file, named by the anflash option, and the
 * ignoreBATHAF flag to BatchLogic.anflash and returns that call's result.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class AnflashCommand extends BatchCommand {

    private File masterConfigFile = null;
    private final boolean ignoreBatHaf;

    public AnflashCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);
        // Throws MissingOptionParameterException at construction if anflash has no value, which is
        // why checkCommandLine has nothing left to check.
        this.masterConfigFile =
            BatchCommandUtils.createFileFromArgument(getArguments(), "anflash");
        // A presence flag only; no value is read for this option.
        this.ignoreBatHaf = getArguments().containsOption("ignoreBATHAF");

    }

    @Override
    public void checkCommandLine()
        throws EsysException {
        // no preprocessing
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        return getBatchLogic().anflash(masterConfigFile, ignoreBatHaf);
    }
}
