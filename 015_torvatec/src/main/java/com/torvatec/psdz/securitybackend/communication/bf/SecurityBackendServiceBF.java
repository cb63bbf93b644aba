/*
 * Handles request results and connections for security backend calls by delegating to three
 * components. SecurityBackendResponseStoreBA keeps results and worker threads per request id, and
 * RandomNumberBA produces new ids. AuthenticationBA receives credentials and headers and opens or
 * checks backend connections. The class's own logic is limited to reading a response stream into a
 * string, looping over URL checks, and polling the store until a result finishes or a timeout
 * passes. Workers write results with writeResult and callers read them with fetch or poll, so both
 * sides meet only through the store and the request id.
 */
package com.torvatec.psdz.securitybackend.communication.bf;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.securitybackend.communication.ba.AuthenticationBA;
import com.torvatec.psdz.securitybackend.communication.ba.RandomNumberBA;
import com.torvatec.psdz.securitybackend.communication.ba.SecurityBackendResponseStoreBA;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class SecurityBackendServiceBF implements SecurityBackendServiceBCI {

    private final static Logger LOGGER = LoggerFactory.create();

    /**
     * Shared by the writers and readers of results; every result and thread operation in this
     * class goes through it.
     */
    private final SecurityBackendResponseStoreBA mSecurityBackendResponseStoreBA;

    private final AuthenticationBA mAuthenticationBA;

    private final RandomNumberBA mRandomNumberBA;

    public SecurityBackendServiceBF(final SecurityBackendResponseStoreBA pSecurityBackendResponseStoreBA,
            final RandomNumberBA pRandomNumberBA, final AuthenticationBA pAuthenticationBA) {
        this.mSecurityBackendResponseStoreBA = pSecurityBackendResponseStoreBA;
        this.mRandomNumberBA = pRandomNumberBA;
        this.mAuthenticationBA = pAuthenticationBA;
    }

    @Override
    public String readBackendResponse(final @Nonnull InputStream pInputStream) throws IOException {
        Precondition.notNull(pInputStream, "pInputStream");
        if (pInputStream == null) {
            return "";
        }
        // InputStreamReader uses the platform default charset here, so non-ASCII response bytes
        // are decoded according to the running JVM.
        final InputStreamReader inputStreamReader = new InputStreamReader(pInputStream);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String inputLine;
        final StringBuilder inputString = new StringBuilder();
        // readLine strips line terminators and they are not added back, so a body of "a\nb" comes
        // back as "ab".
        while ((inputLine = bufferedReader.readLine()) != null) {
            inputString.append(inputLine);
        }

        // Closing the readers also closes pInputStream, so the caller cannot read from it
        // afterwards.
        inputStreamReader.close();
        bufferedReader.close();
        return inputString.toString();
    }

    @Override
    public void registerThread(final SecurityBackendRequestId requestId, final Thread mMyThread) {
        this.mSecurityBackendResponseStoreBA.registerThread(requestId, mMyThread);
    }

    @Override
    public SecurityBackendResult fetchSecurityBackendResult(final SecurityBackendRequestId requestId) {
        return this.mSecurityBackendResponseStoreBA.get(requestId);
    }

    @Override
    public SecurityBackendResult pollSecurityBackendResult(final SecurityBackendRequestId requestId, final int pollingTimeoutInSec,
            final int pollingIntervalInMillisec) {

        // Read once before the loop, so a result already at SUCCESS or ERROR is returned at once
        // without sleeping.
        SecurityBackendResult fetchingResult = this.mSecurityBackendResponseStoreBA.get(requestId);

        final long startTime = System.currentTimeMillis();
        long delay;

        // Loops until the result is finished; ERROR counts as finished just like SUCCESS.
        while ((fetchingResult.getProgressStatus() != SecurityBackendRequestProgressStatus.SUCCESS)
                && (fetchingResult.getProgressStatus() != SecurityBackendRequestProgressStatus.ERROR)) {

            // Each pass reads the entry again, then pauses for one interval before the timeout
            // check.
            fetchingResult = this.mSecurityBackendResponseStoreBA.get(requestId);
            sleep(pollingIntervalInMillisec);
            delay = System.currentTimeMillis() - startTime;

            // The timeout is measured from the first read. With 5 s and 500 ms, the check runs
            // after each pause and fires once more than 5000 ms have passed, after about ten
            // pauses. Only SUCCESS is excluded here, so a result read at ERROR in that same pass
            // also gets the timeout failure added.
            if ((delay > (pollingTimeoutInSec * 1000))
                    && (fetchingResult.getProgressStatus() != SecurityBackendRequestProgressStatus.SUCCESS)) {
                final LocalizableMessage message = new LocalizableMessage(
                        PSdZErrorCodes.COULD_NOT_RETRIEVE_RESULT_FOR__WITHIN_TIMOUT_OF__,
                        new Object[] { requestId.getValue(), pollingTimeoutInSec });
                // The added failure carries an empty string, 0 and the timeout message with the
                // request id and the timeout in seconds.
                this.mSecurityBackendResponseStoreBA.get(requestId)
                .addFailure(new SecurityBackendRequestFailure("", 0, message));

                // The timeout is only logged as an exception object, not thrown. The caller learns
                // of it from the added failure and a status other than SUCCESS.
                SecurityBackendServiceBF.LOGGER.error(new PSdZRuntimeException(
                        PSdZErrorCodes.COULD_NOT_RETRIEVE_RESULT_FOR__WITHIN_TIMOUT_OF__,
                        new Object[] { requestId.getValue(), pollingTimeoutInSec }));

                return fetchingResult;
            }
        }

        return fetchingResult;
    }

    @Override
    public void writeResult(final SecurityBackendRequestId requestId,
            final SecurityBackendResult mSecurityBackendResult) {
        this.mSecurityBackendResponseStoreBA.writeResult(requestId, mSecurityBackendResult);
    }

    @Override
    public void stopThreadForRequest(final SecurityBackendRequestId requestId) {
        this.mSecurityBackendResponseStoreBA.stopThreadForRequest(requestId);
    }

    @Override
    public void cancelAllUnfinishedCallsToCbb() {
        this.mSecurityBackendResponseStoreBA.cancelAllUnfinishedCallsToCbb();
    }

    @Override
    public void registerEntry(final SecurityBackendRequestId pToAdd,
            final SecurityBackendResult pSecurityBackendResult) {
        this.mSecurityBackendResponseStoreBA.registerEntry(pToAdd, pSecurityBackendResult);
    }

    @Override
    public void deregisterEntry(final SecurityBackendRequestId pSecurityBackendRequestId) {
        this.mSecurityBackendResponseStoreBA.deregisterEntry(pSecurityBackendRequestId);
    }

    @Override
    public SecurityBackendRequestId generateRandomId() {
        return this.mRandomNumberBA.generateRandomId();
    }

    /**
     * Restores the interrupt flag before rethrowing as an unchecked exception, so an interrupted
     * poll ends with a RuntimeException and the thread still reports itself as interrupted.
     */
    private static void sleep(final int delayInMilliseconds) {
        try {
            Thread.sleep(delayInMilliseconds);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<PSdZResponse<String>> checkBackendConnection(final List<String> pUrls, final int pTimeout) {
        // One response per URL, in input order. An empty list yields an empty list, and a null
        // list throws NullPointerException from the loop.
        final List<PSdZResponse<String>> response = new ArrayList<>();
        for (final String url : pUrls) {
            response.add(this.mAuthenticationBA.checkBackendConnection(url, pTimeout));
        }
        return response;
    }

    @Override
    @Deprecated
    public URLConnection openConnectionToCbb(final String pCbbUrl) throws IOException {
        return this.mAuthenticationBA.openConnectionToCbb(pCbbUrl);
    }

    @Override
    public void setCredentialsBasicAuthentication(final String pUsername, final String pPassword) {
        this.mAuthenticationBA.setCredentialsBasicAuthentication(pUsername, pPassword);
    }

    @Override
    public void setGeneralHttpHeader(final Map<String, String> pHeader) {
        this.mAuthenticationBA.setGeneralHttpHeader(pHeader);
    }

    /**
     * This and the connection methods below delegate to the same AuthenticationBA that receives
     * the credentials and headers from the setters above.
     */
    @Override
    public URLConnection tryOpenBackendConnection(final String pCbbUrl) throws IOException {
        return this.mAuthenticationBA.tryOpenBackendConnection(pCbbUrl);

    }

    @Override
    public URLConnection openBasicAuthenticationConnection(final String pCbbUrl) throws IOException {
        return this.mAuthenticationBA.openBasicAuthenticationConnection(pCbbUrl);
    }

    @Override
    public URLConnection openSSLConnection(final String pCbbUrl,final BackendNameEto pBackendName) throws IOException {
        return this.mAuthenticationBA.openSSLConnection(pCbbUrl,pBackendName);
    }
    
    @Override
    public void setHttpHeaderForBackend(final Map<String, String> pHttpHeader,final BackendNameEto pBackendName) {
        this.mAuthenticationBA.setHttpHeaderForBackend(pHttpHeader, pBackendName);
    }

    @Override
    public URLConnection openSfaBackendConnection(final String pSfaBackendUrl) throws IOException {
        return this.mAuthenticationBA.openSfaBackendConnection(pSfaBackendUrl);
    }

    @Override
    public URLConnection openSwlSecBasicAuthenticationConnection(final String pSwlSecBackendUrl) throws IOException {
        return this.mAuthenticationBA.openSwlSecBasicAuthenticationConnection(pSwlSecBackendUrl);
    }
}
