/*
 * Validates and runs authentication coding against a SWL-Sec backend through
 * BatchLogic.authCodingSwlSec. The fields passed to that call are filled only by checkCommandLine,
 * so it must run before executeCommand; otherwise they are all null or false. Exactly one of the
 * user and useSwlSecCertificate options must be given.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class AuthenticationCodingCommand extends BatchCommand {

    private String username;

    private String connection;

    private boolean useDialog;

    private SWLDeveloperLicence.AuthType authType;

    public AuthenticationCodingCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super(action, args, batchLogic);
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // Giving both options raises MismatchingArgumentException, and giving neither raises
        // MissingArgumentException naming both, so only the exclusive cases reach the else branch.
        if (getArguments().containsOption("user")
            && getArguments().containsOption("useSwlSecCertificate")) {
            throw new BatchParameters.MismatchingArgumentException(
                new Object[] { "user",
                    "useSwlSecCertificate" });
        } else if (!getArguments().containsOption("user")
            && !getArguments().containsOption("useSwlSecCertificate")) {
            throw new BatchParameters.MissingArgumentException("user",
                "useSwlSecCertificate");
        } else {
            if (getArguments().containsOption("user")) {
                username = createOptionString("user");
            }
            // Certificate mode leaves username null, while user mode selects BASIC authentication.
            if (getArguments().containsOption("useSwlSecCertificate")) {
                this.authType = SWLDeveloperLicence.AuthType.CERTIFICATE;
            } else {
                this.authType = SWLDeveloperLicence.AuthType.BASIC;
            }
            // A connection option without a value throws MissingOptionParameterException. The
            // value is upper-cased but compared case-insensitively with the two backend property
            // values. Any other value raises C372, whose message lists the allowed values in lower
            // case.
            this.connection = createOptionString("connection").toUpperCase();
            this.useDialog = getArguments().containsOption("dialog");
            String conn1 = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
            String conn2 = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();
            if (!conn1.equalsIgnoreCase(connection)
                && !conn2.equalsIgnoreCase(connection)) {
                throw new EsysException("C372", new Object[] { "connection", connection,
                    conn1.toLowerCase() + ", " + conn2.toLowerCase() });
            }
        }
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        return getBatchLogic().authCodingSwlSec(this.connection, this.username, this.authType, this.useDialog);
    }
}
