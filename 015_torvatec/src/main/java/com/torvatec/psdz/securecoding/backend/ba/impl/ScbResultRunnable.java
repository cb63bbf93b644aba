package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.ScbResult;
import com.torvatec.psdz.securecoding.backend.data.ScbResultParameter;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * Configuring the request parameters for requesting the signatures and NCDs from the external SCB backend.
 * <p>
 * This class is responsible for the specification of the task to be performed.
 * </p>
 *
 */
public class ScbResultRunnable extends AbstractScbRunnable {

    /** Target key for the header property. */
    public static final String PROPERTY_KEY = "Accept";
    /** Target value for the header property. */
    public static final String PROPERTY_VALUE = "application/json";

    // if all NCDs are successfully personalized
    private static final String STATUS_CODE_FULL_OK                     = "0200";
    // if at least one NCD was successfully personalized
    private static final String STATUS_CODE_PARTIAL_OK                  = "0250";
    /** Keyword for receiving the status from the external SCB communication about whether the NCD calculation is still in progress on the server side. */
    private static final String RUNNING                                 = "0300";
    /** Helper for converting the JSON responses of the SCB. */
    private final ScbJsonHelperBA scbJsonHelper;

    /**
     * constructor for ScbResultRunnable.
     *
     * @param parameters Required for backend requests onto the SCB.
     * @param jsonRequest JSON body of the request.
     * @param securityBackendServiceBCI Implementation of an external backend interface.
     * @param scbJsonHelper Helper for converting the JSON responses of the SCB.
     */
    public ScbResultRunnable(SendRequestToSecurityBackendParameter parameters, String jsonRequest,
            SecurityBackendServiceBCI securityBackendServiceBCI, ScbJsonHelperBA scbJsonHelper) {
        super(parameters, jsonRequest, securityBackendServiceBCI);

        this.scbJsonHelper = scbJsonHelper;

        Properties prop = getProperties();
        prop.setProperty(PROPERTY_KEY, PROPERTY_VALUE);
        super.setProperties(prop);

        // This runnable polls for the result, so it uses GET with the empty body given by the
        // executor.
        setRequestMethod("GET");
    }

    /****
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        LOGGER.info("requestResultCalculationNcd started");
        LOGGER.debug("Parameters [pScbUrls=" + mParameters.getSecurityBackendUrls() + "; pHost="
                + mParameters.getClient() + "; pRetries=" + mParameters.getRetries() + "; pSecurityMemoryObjects="
                + ((ScbResultParameter) mParameters).getCafsBtldPairs() + "]");
        super.run();
        LOGGER.info("requestResultCalculationNcd finished");
    }

    @Override
    public void processHttpOk(String pScbUrls, int pRetrisTmp,
            String pResponse) throws IOException {
        CalcAndSignResponse jsonResultCalcNcds;
        try {
            // An empty body makes Gson return null, which takes the failure branch below.
            // Malformed JSON throws and is handled by the catch blocks.
            jsonResultCalcNcds = scbJsonHelper.calcAndSignResponseFromJson(pResponse);
            // In this failure branch only a failure entry is added; the progress status stays as
            // it was.
            if (jsonResultCalcNcds == null) {
                this.mLastError = "The response sent from Secure Coding Backend is not a JSon file or empty.";
                this.mSecurityBackendResult
                        .addFailure(
                                new SecurityBackendRequestFailure(pScbUrls, pRetrisTmp,
                                        new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                                                getBackendName(), mLastError)));
                LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, getBackendName(),
                        this.mLastError));
            } else {
                convertResults(jsonResultCalcNcds, pScbUrls);
            }
        } catch (JsonIOException jioex) {
            final PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, jioex,
                    getBackendName(), "Gson was not able to read the input stream supplied by Secure Coding Backend.");
            handleException(pScbUrls, pRetrisTmp, ex);
        } catch (JsonSyntaxException jsyn) {
            final PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, jsyn,
                    getBackendName(),
                    "One or more Gson elements of the supplied Secure Coding Backend response are malformed.");

            handleException(pScbUrls, pRetrisTmp, ex);
        } catch (PSdZRuntimeException rex) { // NOSONAR: suppress 'handleException with same parameters will not be
            // recursive'
            handleException(pScbUrls, pRetrisTmp, rex);
        }

    }

    /**
     * Transfer the SCB response to the general internal interface between the PSdZ backend and the SCB backend.
     *
     * @param pResultJson Standard JSON response from the SCB.
     * @param pScbUrl Backend address as the destination.
     */
    private void convertResults(CalcAndSignResponse pResultJson, String pScbUrl) {
        LOGGER.debug("converting Gson Object to psdzInternal");
        ((ScbResult) mSecurityBackendResult).setBackendUrl(pScbUrl);
        // The URL and request id are stored before the status is checked, so RUNNING and ERROR
        // results carry them too.
        NcdCalculationRequestId ncdCalculationRequestId = ((ScbResultParameter) mParameters)
                .getNcdCalculationRequestId();
        ((ScbResult) mSecurityBackendResult).setScbRequestId(ncdCalculationRequestId);

        // The response must carry a status with a code. A null status is dereferenced on the next
        // line.
        final ScbResultStatus scbResultStatus = scbJsonHelper
                .convertJsonResultForScbResultStatusToInternalObject(pResultJson);
        final SecurityBackendRequestProgressStatus progressStatus;
        // While the calculation is running, only the status is stored and no NCDs are read.
        if (RUNNING.equals(scbResultStatus.getCode())) {
            ((ScbResult) mSecurityBackendResult).setScbResultStatus(scbResultStatus);
            mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.RUNNING);
            return;
        } else if (STATUS_CODE_FULL_OK.equals(scbResultStatus.getCode())
                || STATUS_CODE_PARTIAL_OK.equals(scbResultStatus.getCode())) {
            // Partial success (0250) also counts as SUCCESS; failures of single NCDs remain in
            // their own statuses.
            progressStatus = SecurityBackendRequestProgressStatus.SUCCESS;
        } else {
            // any other status code is treated as an error
            progressStatus = SecurityBackendRequestProgressStatus.ERROR;
        }

        // On ERROR the NCDs are still converted and stored.
        final List<RequestSignatureNcd> calculatedNcds = scbJsonHelper
                .convertJsonResultForCalculatedNcdsToInternalObject(pResultJson,
                        ((ScbResultParameter) mParameters).getCafsBtldPairs());
        LOGGER.debug("converted Gson Object to psdzInternal");
        ((ScbResult) mSecurityBackendResult).getCalculatedNcds().addAll(calculatedNcds);
        ((ScbResult) mSecurityBackendResult).setScbResultStatus(scbResultStatus);
        // Set last, so a poller that sees the final status finds the NCDs and the status in place.
        mSecurityBackendResult.setProgressStatus(progressStatus);
    }
}
