/*
 * Sends one request body to a security backend over an HttpURLConnection and turns the reply into
 * entries on the inherited result object. generalServerCall sets up the connection through the
 * superclass and writes the stored bytes for POST requests. It then reads the body from the input
 * or error stream and passes the status and bytes to handleServerResponseGeneric, which routes by
 * status code to processHttpOk, processHttpError or the superclass handlers. A success stores the
 * raw response bytes and marks the result SUCCESS, while the failures detected here add a
 * SecurityBackendRequestFailure and set mLastError. The request bytes also take part in equals and
 * hashCode.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class GenericBackendRunnable extends SecurityBackendRunnable {

  private static final String BACKEND_NAME = "Backend";
  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * the raw request data sent to the backend
   */
  private byte[] mInputData = new byte[0];

  /**
   * The superclass gets the body decoded as UTF-8 text, while the clone keeps the exact bytes that
   * a POST later writes. Bytes that are not valid UTF-8 are therefore still sent unchanged, and
   * later changes to the caller's array do not reach the request.
   */
  public GenericBackendRunnable(SendRequestToSecurityBackendParameter pParameters,
      byte[] pInputData, SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
    super(pParameters, new String(pInputData, StandardCharsets.UTF_8), pSecurityBackendServiceBCI);
    // defensive copy of input data
    mInputData = pInputData.clone();
  }

  @Override
  public String getBackendName() {
    return BACKEND_NAME;
  }

  @Override
  protected void generalServerCall(int pActualRetry, URLConnection urlConnection,
      String pSecurityBackendUrl) throws IOException {
    HttpURLConnection httpUrlConnection = null;
    InputStream responseStream = null;
    try {
      // The cast needs an HTTP(S) connection, and the connection returned by setRequestParams for
      // this retry is the one used from here on.
      httpUrlConnection = super.setRequestParams(pActualRetry, (HttpURLConnection) urlConnection);

      LOGGER.trace("Sending backend request to URL " + pSecurityBackendUrl + ": " + mInputData);
      httpUrlConnection.connect();

      LOGGER.trace(
          "Connection is going through a proxy:  " + httpUrlConnection.usingProxy());

      // The body is written only for POST, so any other method sends none of the stored bytes.
      // Closing the DataOutputStream closes the connection's output stream, which completes the
      // body before getResponseCode is asked.
      if ("POST".equals(super.getRequestMethod())) {
        DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
        wr.write(mInputData);
        wr.close();
        LOGGER.trace("Sent backend request to URL " + pSecurityBackendUrl);
      }
      int respondedCode = httpUrlConnection.getResponseCode();
      LOGGER.trace("Received backend response with code \""
          + httpUrlConnection.getResponseMessage() + "\"" + "(int value "
          + "\"" + httpUrlConnection.getResponseCode()
          + "\")" + "." + "");

      // Any code other than 200 is read from the error stream, which is null when the server sent
      // no error body. readByteArrayFromResponse then yields an empty array, so a 403 without a
      // body reaches processHttpError as an empty string.
      if (respondedCode == HttpURLConnection.HTTP_OK) {
        responseStream = httpUrlConnection.getInputStream();
      } else {
        responseStream = httpUrlConnection.getErrorStream();
      }
      byte[] inputBytes = readByteArrayFromResponse(
          responseStream);
      if (httpUrlConnection.getHeaderFields() != null
          && !httpUrlConnection.getHeaderFields().isEmpty()) {
        handleHttpResponseHeader(httpUrlConnection.getHeaderFields());
      }
      LOGGER.trace("Received backend response with body " + inputBytes);
      LOGGER.debug("closing connection to url " + pSecurityBackendUrl);
      httpUrlConnection.disconnect();
      LOGGER.debug("connection to url " + pSecurityBackendUrl + " closed");
      handleServerResponseGeneric(pSecurityBackendUrl,
          pActualRetry, respondedCode, inputBytes);

    } catch (SocketTimeoutException e) {
      // Only timeouts are caught. They become a PSdZRuntimeException carrying the URL and this
      // retry's timeout and go to handleException, while other IOExceptions propagate to the
      // caller.
      PSdZRuntimeException ex = new PSdZRuntimeException(
          PSdZErrorCodes.TIMEOUT_AT_SECURITY_BACKEND__REQUEST__,
          e, new Object[] {pSecurityBackendUrl,
              calculateTimeoutForRetry(pActualRetry)});
      handleException(pSecurityBackendUrl, pActualRetry, ex);
      return;
    } finally {
      // Runs after success, timeout and propagated exceptions alike, so the stream is closed and
      // the connection released on every path.
      if (responseStream != null) {
        responseStream.close();
      }
      if (httpUrlConnection != null) {
        httpUrlConnection.disconnect();
      }
    }
  }

  /**
   * Generic error handling of response sent by backend
   *
   * @param pSecurityBackendUrl URL of backend (For later documentation by Logger and
   *        SecurityBackendResult )
   * @param pActualRetry Number of retry (For later documentation by Logger and
   *        SecurityBackendResult )
   * @param pRespondedCode Response code of backend
   * @param pServerResult Response string of backend
   * @throws IOException if processing the response fails
   */
  protected void handleServerResponseGeneric(String pSecurityBackendUrl, int pActualRetry,
      int pRespondedCode, byte[] pServerResult) throws IOException {
    String serverResultString = new String(pServerResult, StandardCharsets.UTF_8);
    switch (pRespondedCode) {
      case HttpURLConnection.HTTP_OK:
        processHttpOk(pSecurityBackendUrl, pActualRetry, pServerResult);
        break;
      case HttpURLConnection.HTTP_BAD_REQUEST:
        processHttpError(pSecurityBackendUrl, pActualRetry, serverResultString, pRespondedCode,
            PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_BAD__REQUEST__);
        break;
      case HttpURLConnection.HTTP_FORBIDDEN:
        processHttpError(pSecurityBackendUrl, pActualRetry, serverResultString, pRespondedCode,
            PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__);
        break;
      case HttpURLConnection.HTTP_INTERNAL_ERROR:
        processHttpError(pSecurityBackendUrl, pActualRetry, serverResultString, pRespondedCode,
            PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE_INTERNAL__ERROR__);
        break;
      // Example: 404 goes to processHttpOtherStatusCodes, while 950 is at or above 900 and goes to
      // processHttpProprietary with the decoded body.
      default:
        // codes from 900 upwards are proprietary backend codes
        if (pRespondedCode >= 900) {
          processHttpProprietary(pSecurityBackendUrl, pActualRetry, pRespondedCode,
              serverResultString);
        } else {
          processHttpOtherStatusCodes(pSecurityBackendUrl, pActualRetry, pRespondedCode);
        }
        break;
    }
  }

  /**
   * Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte body may arrive as
   * 1024, 1024 and 452 bytes. A null stream gives an empty array instead of an exception, and
   * closing is left to generalServerCall's finally block.
   */
  private byte[] readByteArrayFromResponse(InputStream pInputStream) throws IOException {
    if (pInputStream == null) {
      return new byte[0];
    }
    LOGGER.debug("read backend response started");
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];

    int length;
    while ((length = pInputStream.read(buffer)) != -1) {
      result.write(buffer, 0, length);
    }
    LOGGER.debug("read backend finished");
    return result.toByteArray();
  }

  /**
   * Method to handle Success cases
   *
   * @see SecurityBackendRunnable#processHttpOk(String, int, String)
   */
  public void processHttpOk(String pSecurityBackendUrl, int pActualRetry, byte[] pServerResponse) {
    // A 200 reply with a null or empty body counts as a failure: the status is not set to SUCCESS
    // and no response is stored.
    if (pServerResponse == null || pServerResponse.length == 0) {
      mLastError = "The response sent from backend is empty.";
      mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl,
          pActualRetry, new LocalizableMessage(PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__,
              new Object[] {getBackendName(), mLastError})));
      LOGGER.error(new PSdZRuntimeException(
          PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__,
          new Object[] {getBackendName(), mLastError}));
      return;
    }
    LOGGER.info("Got following response from backend: [" + pServerResponse + "]");
    ((GenericBackendResult) mSecurityBackendResult).setServerResponse(pServerResponse);
    // The cast above requires the result object to be a GenericBackendResult, and the response is
    // stored before the status becomes SUCCESS.
    mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
  }

  @Override
  public AuthenticationType getAuthenticationType() {
    return AuthenticationType.SSL;
  }

  @Override
  public void processHttpOk(String pSecurityBackendUrl, int pActualRetry, String pServerResponse)
      throws IOException {
    // Encodes to UTF-8 and shares the byte-array handling, including the empty-body check.
    processHttpOk(pSecurityBackendUrl, pActualRetry, pServerResponse.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Method to handle HTTP Error cases Exception messages are used, since we got HTTP Error
   * Includes two cases: 1. Backend responses without any content 2. Backend responses error
   * code with message to explain what went wrong
   *
   * @see SecurityBackendRequestFailure
   */
  @Override
  protected void processHttpError(String pSecurityBackendUrl, int pActualRetry,
      String pResultString, int pRespondedCode, PSdZErrorCode psdzErrorCode) throws IOException {
    // The null branch records RESPONSE_SENT_FROM_SECURITY_BACKEND_IS_EMPTY with the fixed backend
    // name. A PSdZRuntimeException raised while the failure is built goes to handleException
    // instead of the caller.
    try {
      // Empty response from Backend
      if (pResultString == null) {
        mLastError = "The response sent from backend is empty.";
        mSecurityBackendResult
            .addFailure(new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(
                    PSdZErrorCodes.RESPONSE_SENT_FROM_SECURITY_BACKEND_IS_EMPTY,
                    new Object[] {BACKEND_NAME, mLastError})));
        LOGGER.error(new PSdZRuntimeException(
            PSdZErrorCodes.RESPONSE_SENT_FROM_SECURITY_BACKEND_IS_EMPTY,
            new Object[] {BACKEND_NAME, mLastError}));
      } else {
        // The caller's error code gets the status code and body text as arguments, so a 400 with
        // body "bad id" yields the BAD__REQUEST__ code with arguments 400 and "bad id".
        mLastError = "The backend replied with an HttpError.";
        mSecurityBackendResult.addFailure(
            new SecurityBackendRequestFailure(pSecurityBackendUrl, pActualRetry,
                new LocalizableMessage(psdzErrorCode,
                    new Object[] {pRespondedCode,
                        pResultString})));
        LOGGER.error(new PSdZRuntimeException(psdzErrorCode,
            new Object[] {pRespondedCode, pResultString}));
      }
    } catch (PSdZRuntimeException exception) {
      handleException(pSecurityBackendUrl, pActualRetry, exception);
    }
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Uses the content hash of the request bytes, so equal payloads in separate arrays hash alike,
    // as equals requires.
    result = prime * result + Arrays.hashCode(mInputData);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The superclass comparison runs first, then exact class equality, so a subclass instance
    // never equals a GenericBackendRunnable, and only then are the byte contents compared.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    GenericBackendRunnable other = (GenericBackendRunnable) obj;
    return Arrays.equals(mInputData, other.mInputData);
  }
}
