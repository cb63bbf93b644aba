package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The shared retry loop of all security backend requests. Each try takes the next URL of the
 * parameters and doubles the timeout after every full round over the URLs. The result registered
 * under the request id is filled in place; a request whose tries all failed ends in ERROR.
 */
public abstract class SecurityBackendRunnable implements Runnable {

    private static final Logger LOGGER = LoggerFactory.create();

    protected final SendRequestToSecurityBackendParameter mParameters;
    protected final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    protected SecurityBackendResult mSecurityBackendResult;
    protected String mLastError;

    private final String mJsonRequest;
    private Properties mProperties = new Properties();
    private String mRequestMethod = "POST";

    public SecurityBackendRunnable(SendRequestToSecurityBackendParameter pParameters, String pJsonRequest,
            SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        mParameters = pParameters;
        mJsonRequest = pJsonRequest;
        mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
    }

    public abstract String getBackendName();

    public abstract AuthenticationType getAuthenticationType();

    public abstract void processHttpOk(String pSecurityBackendUrl, int pActualRetry, String pServerResponse)
            throws IOException;

    @Override
    public void run() {
        mSecurityBackendResult = mSecurityBackendServiceBCI.fetchSecurityBackendResult(mParameters.getRequestId());
        mSecurityBackendServiceBCI.registerThread(mParameters.getRequestId(), Thread.currentThread());
        List<String> urls = mParameters.getSecurityBackendUrls();
        boolean lastTryFailed = true;
        int actualTry = 0;
        while (actualTry <= mParameters.getRetries() && lastTryFailed && !Thread.currentThread().isInterrupted()) {
            String url = urls.get(actualTry % urls.size());
            if (actualTry > 0) {
                LOGGER.warn("Request to " + getBackendName() + " failed with \"" + mLastError + "\". Retry "
                        + actualTry + " of " + mParameters.getRetries() + " with URL \"" + url + "\" and timeout of "
                        + calculateTimeoutForRetry(actualTry) + " ms.");
            }
            int failuresBefore = mSecurityBackendResult.getFailures().size();
            long start = System.currentTimeMillis();
            callBackend(url, actualTry);
            mSecurityBackendResult.setDurationOfLastRequest((int) (System.currentTimeMillis() - start));
            lastTryFailed = mSecurityBackendResult.getFailures().size() > failuresBefore
                    && mSecurityBackendResult.getProgressStatus() != SecurityBackendRequestProgressStatus.SUCCESS;
            actualTry++;
        }
        if (lastTryFailed && mSecurityBackendResult.getProgressStatus() == SecurityBackendRequestProgressStatus.RUNNING) {
            mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
        }
        mSecurityBackendServiceBCI.writeResult(mParameters.getRequestId(), mSecurityBackendResult);
    }

    private void callBackend(String pUrl, int pActualRetry) {
        URLConnection connection = null;
        try {
            connection = openConnection(pUrl);
            generalServerCall(pActualRetry, connection, pUrl);
        } catch (SocketTimeoutException e) {
            handleException(pUrl, pActualRetry, new PSdZRuntimeException(
                    PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__, e, pUrl, calculateTimeoutForRetry(pActualRetry)));
        } catch (IOException e) {
            handleException(pUrl, pActualRetry, new PSdZRuntimeException(
                    PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, e, getBackendName(), e.toString()));
        } catch (PSdZRuntimeException e) {
            handleException(pUrl, pActualRetry, e);
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private URLConnection openConnection(String pUrl) throws IOException {
        BackendNameEto backend = BackendNameEto.fromString(getBackendName());
        switch (getAuthenticationType()) {
            case SSL:
                return backend == BackendNameEto.SFA ? mSecurityBackendServiceBCI.openSfaBackendConnection(pUrl)
                        : mSecurityBackendServiceBCI.openSSLConnection(pUrl, backend);
            case BASIC:
                return backend == BackendNameEto.SWLSEC
                        ? mSecurityBackendServiceBCI.openSwlSecBasicAuthenticationConnection(pUrl)
                        : mSecurityBackendServiceBCI.openBasicAuthenticationConnection(pUrl);
            default:
                return mSecurityBackendServiceBCI.tryOpenBackendConnection(pUrl);
        }
    }

    /**
     * Sends the request text (for POST) and hands the answer to {@link #handleServerResponse}.
     */
    protected void generalServerCall(int pActualRetry, URLConnection pUrlConnection, String pSecurityBackendUrl)
            throws IOException {
        HttpURLConnection connection = setRequestParams(pActualRetry, (HttpURLConnection) pUrlConnection);
        connection.connect();
        if ("POST".equals(mRequestMethod)) {
            try (OutputStream os = connection.getOutputStream()) {
                os.write(mJsonRequest == null ? new byte[0] : mJsonRequest.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        String body;
        try (InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream()
                : connection.getErrorStream()) {
            body = in == null ? "" : mSecurityBackendServiceBCI.readBackendResponse(in);
        }
        if (connection.getHeaderFields() != null && !connection.getHeaderFields().isEmpty()) {
            handleHttpResponseHeader(connection.getHeaderFields());
        }
        handleServerResponse(pSecurityBackendUrl, pActualRetry, code, body);
    }

    protected void handleServerResponse(String pSecurityBackendUrl, int pActualRetry, int pRespondedCode,
            String pServerResult) throws IOException {
        switch (pRespondedCode) {
            case HttpURLConnection.HTTP_OK:
                processHttpOk(pSecurityBackendUrl, pActualRetry, pServerResult);
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult, pRespondedCode,
                        PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_BAD__REQUEST__);
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult, pRespondedCode,
                        PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__);
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                processHttpError(pSecurityBackendUrl, pActualRetry, pServerResult, pRespondedCode,
                        PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_INTERNAL__ERROR__);
                break;
            default:
                if (pRespondedCode >= 900) {
                    processHttpProprietary(pSecurityBackendUrl, pActualRetry, pRespondedCode, pServerResult);
                } else {
                    processHttpOtherStatusCodes(pSecurityBackendUrl, pActualRetry, pRespondedCode);
                }
        }
    }

    protected void processHttpError(String pSecurityBackendUrl, int pActualRetry, String pResultString,
            int pRespondedCode, PSdZErrorCode pPsdzErrorCode) throws IOException {
        PSdZRuntimeException ex = new PSdZRuntimeException(pPsdzErrorCode, new Object[] { pRespondedCode, pResultString });
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(pPsdzErrorCode, new Object[] { pRespondedCode, pResultString })));
        LOGGER.error(ex.getMessage(), ex);
        mLastError = ex.getMessage();
    }

    protected void processHttpProprietary(String pSecurityBackendUrl, int pActualRetry, int pRespondedCode,
            String pResponseMessage) {
        Object[] args = new Object[] { getBackendName(), pRespondedCode, pResponseMessage };
        PSdZRuntimeException ex = new PSdZRuntimeException(
                PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__WITH_MESSAGE__, args);
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__WITH_MESSAGE__, args)));
        LOGGER.error(ex.getMessage(), ex);
        mLastError = ex.getMessage();
    }

    protected void processHttpOtherStatusCodes(String pSecurityBackendUrl, int pActualRetry, int pRespondedCode) {
        Object[] args = new Object[] { getBackendName(), pRespondedCode };
        PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, args);
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, args)));
        LOGGER.error(ex.getMessage(), ex);
        mLastError = ex.getMessage();
    }

    /**
     * Receives the response headers before the body is evaluated; nothing to do by default.
     */
    protected void handleHttpResponseHeader(Map<String, List<String>> pHeaderFields) {
        // no headers of interest
    }

    protected void handleException(String pSecurityBackendUrl, int pActualRetry, PSdZRuntimeException pException) {
        mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(pException.getPSdZCode(), pException.getArgs())));
        LOGGER.error(pException.getMessage(), pException);
        mLastError = pException.getMessage();
    }

    protected HttpURLConnection setRequestParams(int pActualRetry, HttpURLConnection pUrlConnection)
            throws ProtocolException {
        pUrlConnection.setRequestMethod(mRequestMethod);
        pUrlConnection.setRequestProperty("Content-Type", "application/json");
        for (String key : mProperties.stringPropertyNames()) {
            pUrlConnection.setRequestProperty(key, mProperties.getProperty(key));
        }
        pUrlConnection.setDoOutput("POST".equals(mRequestMethod));
        pUrlConnection.setConnectTimeout(calculateTimeoutForRetry(pActualRetry));
        pUrlConnection.setReadTimeout(calculateTimeoutForRetry(pActualRetry));
        return pUrlConnection;
    }

    protected int calculateTimeoutForRetry(int pActualRetry) {
        int timeout = mParameters.getTimeout();
        for (int i = 0; i < pActualRetry / mParameters.getSecurityBackendUrls().size(); i++) {
            timeout *= 2;
        }
        return timeout;
    }

    public String getRequestMethod() {
        return mRequestMethod;
    }

    public void setRequestMethod(String pRequestMethod) {
        mRequestMethod = pRequestMethod;
    }

    public Properties getProperties() {
        return mProperties;
    }

    public void setProperties(Properties pProperties) {
        mProperties = pProperties;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mParameters, mJsonRequest, mRequestMethod, mProperties);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SecurityBackendRunnable o = (SecurityBackendRunnable) obj;
        return Objects.equals(mParameters, o.mParameters) && Objects.equals(mJsonRequest, o.mJsonRequest)
                && Objects.equals(mRequestMethod, o.mRequestMethod) && Objects.equals(mProperties, o.mProperties);
    }
}
