/*
 * Runs one SWL-SEC backend exchange: either an NCD signature request or a security-permission
 * check, chosen by the runtime type of the parameter object the runnable was built with. Each
 * constructor copies the authentication type, client and request id from its parameter, then
 * writes the SWL-SEC header properties. run logs the request and hands the exchange to the base
 * runnable. In the overridden callbacks, handleHttpResponseHeader keeps certificate header values,
 * processHttpOk parses the body through the injected JSON helper into the shared backend result,
 * and the error callbacks add failures and set mLastError.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDResponse;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Runnable to establish the http communication between PSdZ and SWL-SEC
 *
 */
public class SwlSecRunnable extends SecurityBackendRunnable {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * Header names and the fixed application value written by propertySetup as request properties.
     */
    private static final String APPLICATION_PROPERTY_KEY = "X-SWLSEC2-Application"; //$NON-NLS-1$
    private static final String APPLICATION_PROPERTY_VALUE = "PSdZ"; //$NON-NLS-1$
    private static final String VERSION_PROPERTY_KEY = "X-SWLSEC2-Version"; //$NON-NLS-1$
    private static final String HOSTNAME_PROPERTY_KEY = "X-SWLSEC2-Hostname"; //$NON-NLS-1$
    private static final String DATETIME_PROPERTY_KEY = "X-SWLSEC2-DateTime"; //$NON-NLS-1$
    private static final String REQUESTID_PROPERTY_KEY = "X-SWLSEC2-RequestId"; //$NON-NLS-1$
    /**
     * Response header names read by handleHttpResponseHeader; their first values are later copied
     * into a permission result.
     */
    private static final String CERTIFICAT_LOCKED_BY_DATE = "X-SWLSEC2-CertificateLockedByDate";
    private static final String CERTIFICATE_QUOTA = "X-SWLSEC2-CertificateQuota";
    private static final String BACKEND_NAME = BackendNameEto.SWLSEC.getName();
    // Certification stuff
    private String mCertificateLockedDate = "";
    private String mCertificateQuota = "";

    /**
     * Sent as the hostname header; copied from the request parameter's client.
     */
    private final String client;
    private final String requestId;
    /** Json Helper object for the SWL-SEC responses */
    private final SwlSecJsonHelperBA swlSecJsonHelper;
    private final AuthenticationType authenticationType;

    /**
     * Constructor for runnable for signature requests. Defines also all http properties (headers)
     * 
     * @param pRequestParameter - Parameter supplied for the {@link SwlSecRunnable}
     * @param pJsonRequest - json formatted string
     * @param pSecurityBackendServiceBCI {@link SecurityBackendServiceBCI} passed to the base runnable
     * @param pSwlSecJsonHelper {@link SwlSecJsonHelperBA} used to convert the responses
     */
    public SwlSecRunnable(SwlSecSignNCDRequestParameter pRequestParameter, String pJsonRequest,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI, SwlSecJsonHelperBA pSwlSecJsonHelper) {
        // Both constructors run the same steps; propertySetup must stay last because it reads
        // client and requestId, which are still null before their assignments.
        super(pRequestParameter, pJsonRequest, pSecurityBackendServiceBCI);
        swlSecJsonHelper = pSwlSecJsonHelper;
        authenticationType = pRequestParameter.getAuthenticationType();
        client = pRequestParameter.getClient();
        // The request id value is turned into its string form so it can be stored as a header
        // property.
        requestId = String.valueOf(pRequestParameter.getRequestId().getValue());
        propertySetup();
    }

    /**
     * Constructor for runnable for permission-request. Defines also all http properties (headers)
     * 
     * @param pRequestParameter - Parameter supplied for the {@link SwlSecRunnable}
     * @param pJsonRequest - json formatted string
     * @param pSecurityBackendServiceBCI {@link SecurityBackendServiceBCI} passed to the base runnable
     * @param pSwlSecJsonHelper {@link SwlSecJsonHelperBA} used to convert the responses
     */
    public SwlSecRunnable(CheckSwlSecurityPermissionRequestParameter pRequestParameter, String pJsonRequest,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI, SwlSecJsonHelperBA pSwlSecJsonHelper) {
        super(pRequestParameter, pJsonRequest, pSecurityBackendServiceBCI);
        this.swlSecJsonHelper = pSwlSecJsonHelper;
        authenticationType = pRequestParameter.getAuthenticationType();
        client = pRequestParameter.getClient();
        requestId = String.valueOf(pRequestParameter.getRequestId().getValue());
        propertySetup();
    }

    @Override
    public void run() {
        LOGGER.info("SwlSecRunnable started"); //$NON-NLS-1$
        // The parameter type chosen at construction decides the branch; any other parameter type
        // skips the base run entirely and only the start and finish lines are logged.
        if (mParameters instanceof SwlSecSignNCDRequestParameter) {
            LOGGER.info("requestSignatureOnline started"); //$NON-NLS-1$
            LOGGER.debug("Parameters [pSwlSecUrls=" + mParameters.getSecurityBackendUrls() //$NON-NLS-1$
                    + "; pHost=" + mParameters.getClient() //$NON-NLS-1$
                    + "; pRetries=" + mParameters.getRetries() + ">; pSecurityMemoryObjects=" //$NON-NLS-1$ //$NON-NLS-2$
                    + ((SwlSecSignNCDRequestParameter) mParameters).getSignNcdRequest() + "]"); //$NON-NLS-1$
            // The exchange itself is done by the base runnable; this class only adds logging
            // around it.
            super.run();
            LOGGER.info("requestSignatureOnline finished"); //$NON-NLS-1$
        } else if (mParameters instanceof CheckSwlSecurityPermissionRequestParameter) {
            LOGGER.info("checkSwlSecurityPermissions started"); //$NON-NLS-1$
            LOGGER.debug("Parameters [pSwlSecUrls=" + mParameters.getSecurityBackendUrls() //$NON-NLS-1$
                    + "; pHost=" + mParameters.getClient() //$NON-NLS-1$
                    + "; pRetries=" + mParameters.getRetries() + ">; pSecurityMemoryObjects=" //$NON-NLS-1$ //$NON-NLS-2$
                    + ((CheckSwlSecurityPermissionRequestParameter) mParameters)
                            .getCheckSwlSecurityPermissionRequest()
                    + "]"); //$NON-NLS-1$
            super.run();
            LOGGER.info("checkSwlSecurityPermissions finished"); //$NON-NLS-1$
        }
        LOGGER.info("SwlSecRunnable finished"); //$NON-NLS-1$
    }

    @Override
    public void processHttpOk(String pSwlSecUrl, int pActualRetry, String pServerResponse) throws IOException {
        // Gson parse failures and PSdZRuntimeException from the conversion are caught below and
        // routed to handleException, so they do not escape this method as unchecked exceptions.
        try {
            if (mParameters instanceof CheckSwlSecurityPermissionRequestParameter) {
                CheckSwlSecurityPermissionResponse response = swlSecJsonHelper
                        .checkSwlSecurityPermissionResponseFromJson(pServerResponse);
                // A null response means the JSON had no CheckSwlSecurityPermissionResponse root
                // element; a failure is recorded and the progress status is left unchanged.
                if (response == null) {
                    mLastError = "The checkSwlSecurityPermissionResponse sent from SWL-SEC Backend is not a JSon file or empty."; //$NON-NLS-1$
                    mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSwlSecUrl, pActualRetry,
                            new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BACKEND_NAME, mLastError)));
                    LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BACKEND_NAME,
                            mLastError));
                } else {
                    // Passes whatever certificate values handleHttpResponseHeader has stored so
                    // far, or empty strings if no such header was seen.
                    convertPermissionResults(response, mCertificateLockedDate, mCertificateQuota);
                    mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                }

            } else if (mParameters instanceof SwlSecSignNCDRequestParameter) {
                // Same null handling as the permission branch, here for a missing SignNCDResponse
                // root element.
                SignNCDResponse response = swlSecJsonHelper.signNcdResponseFromJson(pServerResponse);
                if (response == null) {
                    mLastError = "The response sent from SWL-SEC Backend is not a JSon file or empty."; //$NON-NLS-1$
                    mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSwlSecUrl, pActualRetry,
                            new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BACKEND_NAME, mLastError)));
                    LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, BACKEND_NAME,
                            mLastError));
                } else {
                    // SUCCESS is set only after the conversion finishes; if the conversion throws,
                    // the status stays unchanged and the exception is handled below.
                    convertResults(response);
                    mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
                }
            }
        } catch (JsonIOException jsonIOException) {
            // Wraps the Gson exception with the FAILED_TO_CONVERT__JSON__ code and backend name so
            // it is reported like other conversion errors.
            PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                    jsonIOException, BACKEND_NAME,
                    "Gson was not able to read the input stream supplied by SWL-SEC Backend."); //$NON-NLS-1$
            handleException(pSwlSecUrl, pActualRetry, ex);
        } catch (JsonSyntaxException jsonSyntaxException) {
            PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                    jsonSyntaxException, BACKEND_NAME,
                    "One or more Gson elements of the supplied SWL-SEC Backend response are malformed."); //$NON-NLS-1$
            handleException(pSwlSecUrl, pActualRetry, ex);
        } catch (PSdZRuntimeException pSdZRuntimeException) {
            handleException(pSwlSecUrl, pActualRetry, pSdZRuntimeException);
        }
    }

    @Override
    protected void processHttpError(String pSecurityBackendUrl, int pActualRetry, String pResultString,
            int pHttpErrorCode, PSdZErrorCode pPsdzErrorCode) throws IOException {
        // mLastError gets a fixed text, while the recorded failure and the logged exception carry
        // the HTTP code and the response body.
        mLastError = "Security-Backend Replied with HttpError"; //$NON-NLS-1$
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(pPsdzErrorCode, pHttpErrorCode, pResultString)));
        LOGGER.error(new PSdZRuntimeException(pPsdzErrorCode, pHttpErrorCode, pResultString));
    }

    private void convertResults(SignNCDResponse pResponse) {
        // Each NCD response is matched against the NCD/BTLD pairs of the original request by the
        // helper; the results are appended to the existing list, not replacing it.
        List<SignatureResult> signatureResults = swlSecJsonHelper.convertJsonResultForSignatureResult((pResponse),
                ((SwlSecSignNCDRequestParameter) mParameters).getNcdBtldPairs());
        ((SwlSecResult) mSecurityBackendResult).getSignatureResults().addAll(signatureResults);
    }

    /**
     * The cast needs the shared result to be a SwlSecurityPermissionResponse; it stores the parsed
     * response together with both certificate header values.
     */
    private void convertPermissionResults(CheckSwlSecurityPermissionResponse pResponse, String pCertificateLockedDate,
            String pCertificateQuota) {
        ((SwlSecurityPermissionResponse) mSecurityBackendResult).setSwlSecurityPermissionResponse(pResponse);
        ((SwlSecurityPermissionResponse) mSecurityBackendResult).setCertificateLockedDate(pCertificateLockedDate);
        ((SwlSecurityPermissionResponse) mSecurityBackendResult).setCertificateQuota(pCertificateQuota);
    }

    /**
     * Builds the version header value from a fixed string.
     */
    private static String getVersion() {
        String versionWithDate = "22.06.01-2022-07-26T10:27:43Z"; //$NON-NLS-1$
        String date = "2022-07-26T10:27:43Z"; //$NON-NLS-1$
        String version = "22.06.01-2022-07-26T10:27:43Z"; //$NON-NLS-1$
        // Removes the hyphen plus date suffix, so only the leading version part before that suffix
        // is returned.
        version = version.replace("-" + date, ""); //$NON-NLS-1$//$NON-NLS-2$
        return version;
    }

    /**
     * Formats the current time in the JVM default time zone, with no zone offset and no
     * milliseconds.
     */
    private static String getDateTime() {
        Date date = new Date();
        // SimpleDateFormat is not thread-safe, so a new instance is created on every call instead
        // of being shared.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$
        String dateTime = formatter.format(date);
        return dateTime;
    }

    /**
     * return the name of used Backend, so a specific message can be used for it.
     * 
     * @return the Backend name
     */
    @Override
    public String getBackendName() {
        // Also used as a message argument in the failures and exceptions built by this class.
        return BACKEND_NAME;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        // Taken from the request parameter at construction and not changed afterwards.
        return authenticationType;
    }

    /**
     * Handles a propriatory message response of the webservice
     * 
     * @param pSecurityBackendUrl backendUrl to sign
     * @param pActualRetry Actual try
     * @param pRespondedCode code received from webservice
     * @param pResponseMessage responseMessage from webservice
     */
    @Override
    protected void processHttpProprietary(String pSecurityBackendUrl, int pActualRetry, int pRespondedCode,
            String pResponseMessage) {
        // The failure and the exception get the same code and arguments (backend name, responded
        // code, message), so the stored failure and the log match.
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__WITH_MESSAGE__,
                        new Object[] { getBackendName(), pRespondedCode, pResponseMessage })));
        PSdZRuntimeException runtimeEx = new PSdZRuntimeException(
                PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__WITH_MESSAGE__,
                new Object[] { getBackendName(), pRespondedCode, pResponseMessage });
        LOGGER.error(runtimeEx.getMessage(), runtimeEx);
        // mLastError takes the exception's formatted message, unlike processHttpError, which
        // stores a fixed text.
        mLastError = runtimeEx.getMessage();
    }

    /**
     * Parse the certification informations
     * 
     * @param pHeaderFields the http response header fields
     */
    @Override
    protected void handleHttpResponseHeader(Map<String, List<String>> pHeaderFields) {
        // check for certificat information
        if (pHeaderFields.get(CERTIFICAT_LOCKED_BY_DATE) != null) {
            // Only the first value of the header is used; later values for the same name are
            // ignored.
            mCertificateLockedDate = pHeaderFields.get(CERTIFICAT_LOCKED_BY_DATE).get(0);
            LOGGER.info("Certificate locked by:" + mCertificateLockedDate);
        }
        // Each header is checked on its own, so a response may update only one of the two
        // certificate fields, leaving the other at its previous value.
        if (pHeaderFields.get(CERTIFICATE_QUOTA) != null) {
            mCertificateQuota = pHeaderFields.get(CERTIFICATE_QUOTA).get(0);
            LOGGER.info("Certificate Quota:" + mCertificateQuota);
        }

    }

    /**
     * Creates a new Setup for a property depending on the respective backend
     */
    protected void propertySetup() {
        // The date-time header is filled here, inside the constructor, so it holds the time the
        // runnable was built, not the time a request is sent.
        Properties pproperties = getProperties();
        pproperties.setProperty(APPLICATION_PROPERTY_KEY, APPLICATION_PROPERTY_VALUE);
        pproperties.setProperty(VERSION_PROPERTY_KEY, getVersion());
        pproperties.setProperty(HOSTNAME_PROPERTY_KEY, client);
        pproperties.setProperty(DATETIME_PROPERTY_KEY, getDateTime());
        pproperties.setProperty(REQUESTID_PROPERTY_KEY, requestId);
        // The changed properties are handed back to the base runnable through setProperties.
        setProperties(pproperties);
    }
}
