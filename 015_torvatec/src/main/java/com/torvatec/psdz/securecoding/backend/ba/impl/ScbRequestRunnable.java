package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.ScbRequestIdResult;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.IOException;
import java.util.Properties;

/**
 * Full configuration of the SCB request.
 *
 */
public class ScbRequestRunnable extends AbstractScbRunnable {
    /** Target key for the header property. */
    public static final String PROPERTY_KEY = "Accept";
    /** Target value for the header property. */
    public static final String PROPERTY_VALUE = "application/json";


    /**
     * Instantiates a new scb request runnable.
     *
     * @param parameters SCB parameters for a request.
     * @param jsonRequest JSON body of the request.
     * @param securityBackendServiceBCI External implementation for the communication interface between the PSdZ backend and the SCB backend.
     */
    public ScbRequestRunnable(SendRequestToSecurityBackendParameter parameters, String jsonRequest,
            SecurityBackendServiceBCI securityBackendServiceBCI) {
        super(parameters, jsonRequest, securityBackendServiceBCI);

        // memorize the property to the request header.
        Properties prop = getProperties();
        // Writing the properties back with setProperties keeps the Accept header whether or not
        // getProperties returns a copy. No request method is set here, unlike the result runnable,
        // so the parent's default applies.
        prop.setProperty(PROPERTY_KEY, PROPERTY_VALUE);
        super.setProperties(prop);
    }

    /**
     * Perform an asynchronous operation to create a request to the external SCB backend.
     *
     */
    @Override
    public void run() {
        LOGGER.info("requestCalculationNcd started");
        LOGGER.info("Requesting NCD calculation from the SCB-backend with version 2 interface.");
        LOGGER.debug(
                "Parameters [pScbUrls=" + mParameters.getSecurityBackendUrls() + "; pHost="
                + mParameters.getClient() + "; pRetries=" + mParameters.getRetries() + "]");
        // The HTTP exchange itself runs in the parent. processHttpOk is the hook this class
        // supplies for an OK response.
        super.run();
        LOGGER.info("requestCalculationNcd finished");
    }

    @Override
    public void processHttpOk(String pScbUrls, int pRetrisTmp,
            String pServerResponse) throws IOException {
        try {
            // A null body is recorded as a failure for this URL and attempt. The progress status
            // is left unchanged in that case.
            if (pServerResponse == null) {
                this.mLastError = "The response sent from Secure Coding Backend is empty.";
                this.mSecurityBackendResult
                .addFailure(
                        new SecurityBackendRequestFailure(pScbUrls, pRetrisTmp,
                                new LocalizableMessage(PSdZErrorCodes.COULD_NOT_GENERATE_REQUEST_TO____,
                                        getBackendName(), this.mLastError)));
                LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_GENERATE_REQUEST_TO____,
                        getBackendName(), this.mLastError));
            } else {
                // SUCCESS is set only after conversion, so a PSdZRuntimeException from it skips
                // the status and goes to handleException.
                convertResults(pServerResponse);
                mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
            }
        } catch (PSdZRuntimeException rex) { // NOSONAR: suppress 'handleException with same parameters will not be
            // recursive'
            handleException(pScbUrls, pRetrisTmp, rex);
        }
    }

    /**
     * The raw response body, unparsed, becomes the request id. The result object must be a
     * ScbRequestIdResult.
     */
    private void convertResults(String pServerResponse) {
        ((ScbRequestIdResult) mSecurityBackendResult).setScbRequestId(new NcdCalculationRequestId(pServerResponse));
    }
}
