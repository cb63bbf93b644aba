/*
 * Starts the batch server, optionally after setting a proxy and running authentication coding
 * against an SWL security backend. checkCommandLine reads the proxy file and the auth options into
 * fields. executeCommand then runs proxy setup, auth coding and server start in that order and
 * returns the worst of the three return codes. A failure in proxy setup or auth coding throws, so
 * the server is not started. setStateMachine supplies the state machine and factory that
 * startServer receives; without it both are passed as null.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.IStateMachine;
import com.torvatec.esys.domain.batch.cs.IStateFactory;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

public class ServerStartCommand extends BatchCommand {

    private IStateMachine stateMachine = null;
    private IStateFactory stateFactory = null;
    private String username = null;
    private SWLDeveloperLicence.AuthType authType;
    private String connectionType = null;
    private File proxyConfig = null;
    /**
     * Field initializers run after the super constructor, so getArguments is already usable here.
     */
    private final boolean useDialog = getArguments().containsOption("dialog");

    public ServerStartCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
    }

    @Override
    public void checkCommandLine() throws EsysException {
        checkProxyParameter();
        checkAuthCodingParameter();
    }

    private void checkProxyParameter() throws EsysException {
        // Without setProxy, proxyConfig stays null and the proxy step returns OK.
        if (getArguments().containsOption("setProxy")) {
            this.proxyConfig = BatchCommandUtils.createFileFromArgument(getArguments(), "setProxy");
        }
    }

    private void checkAuthCodingParameter() throws EsysException {
        // user, useSwlSecCertificate and connection are only examined with authenticationCoding.
        // Without it, username and authType stay null and authCoding returns OK.
        if (getArguments().containsOption("authenticationCoding")) {
            this.connectionType = createOptionString("connection").toUpperCase();

            // Exactly one of user and useSwlSecCertificate is allowed. Both together give a
            // mismatching-argument error; neither gives a missing-argument error.
            if (getArguments().containsOption("user") && getArguments().containsOption("useSwlSecCertificate")) {
                throw new BatchParameters.MismatchingArgumentException(new Object[] {"user", "useSwlSecCertificate"});
            } else if (getArguments().containsOption("user") || getArguments().containsOption("useSwlSecCertificate")) {
                if (getArguments().containsOption("user")) {
                    this.username = createOptionString("user");
                }

				// The certificate option selects CERTIFICATE; a user name alone selects BASIC.
				this.authType = getArguments().containsOption("useSwlSecCertificate") ? SWLDeveloperLicence.AuthType.CERTIFICATE : SWLDeveloperLicence.AuthType.BASIC;
                final String bmwIntranet =
						EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
				final String internet =
						EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();

                // The connection type must match one of the two backend properties, ignoring case.
                // Otherwise error C372 names the option, the given value and the lower-cased
                // allowed values.
                if (!bmwIntranet.equalsIgnoreCase(this.connectionType) && !internet.equalsIgnoreCase(this.connectionType)) {
                    throw new EsysException("C372",
                        new Object[] {"connection",
                                this.connectionType,
                                bmwIntranet.toLowerCase() + ", " + internet.toLowerCase()});
                }
            } else {
                throw new BatchParameters.MissingArgumentException("user", "useSwlSecCertificate");
            }
        }
    }

    public void setStateMachine(IStateMachine stateMachine, IStateFactory stateFactory) {
        this.stateMachine = stateMachine;
        this.stateFactory = stateFactory;
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode setProxyReturnCode = setProxy();
        IBatchReturnCode authCodingReturnCode = authCoding();
        // getWorstReturnCode combines codes in pairs, so the final result is the worst of proxy,
        // auth coding and server start.
        IBatchReturnCode worstReturnCode = setProxyReturnCode.getWorstReturnCode(authCodingReturnCode);
        IBatchReturnCode startServerReturnCode = getBatchLogic().startServer(this.stateMachine, this.stateFactory);

        return worstReturnCode.getWorstReturnCode(startServerReturnCode);
    }

    private IBatchReturnCode setProxy() throws EsysException {
        try {
            return this.proxyConfig != null ? getBatchLogic().setProxy(this.proxyConfig, this.useDialog) : StandardBatchReturnCode.RETURNCODE_OK;
        } catch (EsysException e) {
            // For code C644 the localized message is first written to the console. Every
            // EsysException, whatever its code, is then replaced by C642.
            if ("C644".equals(e.getMessage())) {
                getBatchLogic().logConsole(e.getLocalizedGuiMessage(), true);
            }
            throw new EsysException("C642");
        }
    }

    private IBatchReturnCode authCoding() throws EsysException {
        try {
            // Auth coding runs when a user name was given or the certificate type was chosen.
            // After checkCommandLine, that is exactly when authenticationCoding was given.
            return this.username != null || this.authType == SWLDeveloperLicence.AuthType.CERTIFICATE ? getBatchLogic().authCodingSwlSec(this.connectionType, this.username, this.authType, this.useDialog)
                : StandardBatchReturnCode.RETURNCODE_OK;
        } catch (EsysException e) {
            // Unlike setProxy, every failure is logged to the console and wrapped as C642 with the
            // original exception as its cause.
            getBatchLogic().logConsole(e.getLocalizedGuiMessage(), true);
            throw new EsysAppException("C642", null, e);
        }
    }
}
