/*
 * Checks signing permission at the backend for a VIN list file and an SGBM number list file, both
 * read from options at construction. checkCommandLine requires both files and, outside
 * client-server batch mode, the useSwlSecCertificate option. executeCommand passes the two files
 * to BatchLogic.backendCheckSigningPermission.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.cs.StateNone;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class BackendCheckSigningPermissionCommand extends BatchCommand {

    private File vinList = null;
    private File sgbmnoList = null;

    public BackendCheckSigningPermissionCommand(BatchAction action, String[] args,
        BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);

        // An absent option leaves the field null, so checkCommandLine reports it as a missing
        // argument instead of failing here. A present option without a value already throws at
        // construction.
        if (getArguments().containsOption("vin")) {
            vinList = BatchCommandUtils.createFileFromArgument(getArguments(),
                "vin");
        }
        if (getArguments().containsOption("sgbmno")) {
            sgbmnoList = BatchCommandUtils.createFileFromArgument(getArguments(),
                "sgbmno");
        }
    }

    @Override
    public void checkCommandLine()
        throws EsysException {
        BatchCommandUtils.checkMissingArgument("vin", vinList);
        BatchCommandUtils.checkMissingArgument("sgbmno",
            sgbmnoList);
        checkUseSwlSecParam();
    }

    @Override
    public IBatchReturnCode executeCommand()
        throws EsysException {
        return getBatchLogic().backendCheckSigningPermission(vinList, sgbmnoList);
    }

    /**
     * Checks if mandatory swl sec argument is set.
     * 
     * @throws EsysAppException
     */
    private void checkUseSwlSecParam()
        throws EsysAppException {
        boolean containsUseCertArg =
            getArguments().containsOption(
                "useSwlSecCertificate");
        // In client-server batch mode the certificate option is not required. Otherwise, its
        // absence raises C760, naming the command, the StateNone state and the missing option.
        if (!(EsysBatch.clientServerBatchMode) && !containsUseCertArg) {
            throw new EsysAppException("C760", "-backendCheckSigning",
                StateNone.class.getSimpleName(),
                "useSwlSecCertificate");
        }
    }

}
