/*
 * Runs one binding-calculation request against a list of CBB servers and records the outcome in
 * the shared response store. run fetches the result slot for the request id, then calls callCBB
 * repeatedly, rotating through the URLs and doubling the timeout after each full pass, until a
 * call sets SUCCESS or the retry budget is spent. callCBB opens the connection through the
 * authentication component, posts the JSON request and passes the status code to
 * handleServerResponse. Each failure along the way becomes a BindingCalculationFailure on the
 * result and is kept as the last error for the next retry's log line. Finally the result is
 * written back with update.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.AuthenticationBA;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.SendRequestToCbbParameter;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.certificate.management.data.json.JsonResponse;
import com.torvatec.psdz.certificate.management.utils.MapMemoryObjectTypes;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.file.Closeables;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

public class CbbRunnable implements Runnable {
	private static final Logger LOGGER = LoggerFactory.create();
	
	private final CbbResponseStoreBA mCbbResponseStoreBA;
	private final AuthenticationBA mAuthenticationBA;
	private final CbbJsonHelperBA mCbbJsonHelperBA;
	private final SendRequestToCbbParameter mParameters;
	/**
	 * Holds the object returned by the store's get; with the store implementation in this package
	 * this is the stored instance itself, so readers see changes before update runs.
	 */
	private FetchBindingCalculationResult mFetchBindingCalculationResult = null;
	private final String mKsPw;
	private final String mJsonRequest;
	/**
	 * Message of the most recent failure, used only in the warning logged before the next attempt.
	 */
	private String mLastError;
	
	public CbbRunnable(final CbbResponseStoreBA pCbbResponseStoreBA, final AuthenticationBA pAuthenticationBA,
					   final CbbJsonHelperBA pCbbJsonHelperBA, final SendRequestToCbbParameter pParameters,
					   final String pKsPw, final String pJsonRequest) {
		mCbbResponseStoreBA = pCbbResponseStoreBA;
		mAuthenticationBA = pAuthenticationBA;
		mCbbJsonHelperBA = pCbbJsonHelperBA;
		mParameters = pParameters;
		mKsPw = pKsPw;
		mJsonRequest = pJsonRequest;
	}
	
	@Override
	public void run() {
		LOGGER.info("requestStartCalculationOfBindings started");
		LOGGER.debug("Parameters [pCbbUrls=" + mParameters.getCbbUrls() + "; pHost=" + mParameters.getClient() +
				"; pVIN=" + mParameters.getVin() + ">; pRetries=" + mParameters.getRetries() +
				">; pCertMemoryObjects=" + mParameters.getCertificates() + "]");
		// An id not in the store yields a detached UNKNOWN_REQUEST_ID result; the loop still runs
		// for it, and the store shown ignores the final update.
		mFetchBindingCalculationResult = mCbbResponseStoreBA.get(mParameters.getRequestId());
		try {
			int actualTries = 0;
			// Total attempts are retries + 1: with retries 2 the loop runs for actualTries 0, 1
			// and 2, stopping early once handleServerResponse sets SUCCESS.
			while (actualTries <= mParameters.getRetries() &&
					mFetchBindingCalculationResult.getProgressStatus() != BindingCalculationProgressStatus.SUCCESS) {
				// retry after a failed attempt
				if (actualTries > 0) {
					LOGGER.warn("RequestStartCalculationOfBindings failed with \"" + mLastError +
							"\". Will repeat request for binding calculation. Performing retry " +
							actualTries + " of " + mParameters.getRetries() + " total retries with URL \"" +
							mParameters.getCbbUrls().get(actualTries % mParameters.getCbbUrls().size()) + "\" and timeout of " +
							calculateTimeoutForRetry(actualTries) + " ms.");
				}
				long startTime = System.currentTimeMillis();
				// The expected output type comes from the first certificate only; an empty
				// certificate set makes next() throw NoSuchElementException.
				final CertMemoryObjectType inputObjectType = mParameters.getCertificates().iterator().next().getType();
				final CertMemoryObjectType expectedObjectType = MapMemoryObjectTypes.mapMemoryObjectOutputType(inputObjectType);
				// The URL is chosen round-robin: with three URLs and retries 4, the attempts use
				// indexes 0, 1, 2, 0, 1.
				callCBB(mParameters.getCbbUrls().get(actualTries % mParameters.getCbbUrls().size()),
						actualTries, expectedObjectType);
				long endTime = System.currentTimeMillis();
				long duration = (endTime - startTime);
				String sDuration = duration + "";
				// Wall-clock time of this attempt in milliseconds, including any failure handling
				// inside callCBB.
				mFetchBindingCalculationResult.setDurationOfLastRequest(Integer.parseInt(sDuration));
				actualTries++;
			}
			// If the status is still RUNNING when the attempts run out, it becomes ERROR; any
			// other non-success status is left as it is.
			if (mFetchBindingCalculationResult.getProgressStatus() == BindingCalculationProgressStatus.RUNNING) {
				mFetchBindingCalculationResult.setProgressStatus(BindingCalculationProgressStatus.ERROR);
			}
			mCbbResponseStoreBA.update(mParameters.getRequestId(), mFetchBindingCalculationResult);
		} finally {
			LOGGER.info("requestStartCalculationOfBindings finished");
		}
	}
	
	private void callCBB(final String pCbbUrl, final int pActualRetry, final CertMemoryObjectType pOutputMemoryObjectType) {
		URLConnection urlConnection = null;
		HttpURLConnection httpUrlConnection = null;
		try {
			try {
				// Failures while opening the connection are recorded and end this attempt early,
				// and run moves on to the next URL.
				urlConnection = mAuthenticationBA.openConnectionToCbb(pCbbUrl, mKsPw);
			}
			catch (final PSdZArgumentException e) {
				handleException(pCbbUrl, pActualRetry, e);
				return;
			}
			catch (final PSdZRuntimeException ex) {
				handleException(pCbbUrl, pActualRetry, ex);
				return;
			}
			// A connection that is not HTTP based is recorded as a calculation error instead of
			// being cast.
			if (!(urlConnection instanceof HttpsURLConnection) && !(urlConnection instanceof HttpURLConnection)) {
				// only http based connections are supported
				PSdZRuntimeException ex = new PSdZRuntimeException(
						PSdZErrorCodes.ERROR_AT_BINDING_OR_CERTIFICATE_CALCULATION__,
						new Object[] { "Wrong object type! Expected:HttpURLConnection Actual"
								+ urlConnection.getClass().getName() });
				handleException(pCbbUrl, pActualRetry, ex);
				return;
			}
			
			OutputStream os = null;
			OutputStreamWriter osWriter = null;
			BufferedWriter writer = null;
			try {
				// Method, content type and timeouts must be set before connect, because an
				// HttpURLConnection rejects these changes once connected.
				httpUrlConnection = setRequestParams(pActualRetry, (HttpURLConnection) urlConnection);
				LOGGER.trace("Sending CBB request to URL " + pCbbUrl + ": " + mJsonRequest);
				httpUrlConnection.connect();
				os = httpUrlConnection.getOutputStream();
				osWriter = new OutputStreamWriter(os, Charset.forName("UTF-8"));
				writer = new BufferedWriter(osWriter);
				writer.write(mJsonRequest);
				writer.flush();
				// getResponseCode completes the request and waits for the status line, bounded by
				// the read timeout.
				int respondedCode = httpUrlConnection.getResponseCode();
				handleServerResponse(pCbbUrl, pActualRetry, pOutputMemoryObjectType, httpUrlConnection, respondedCode);
			}
			catch (SocketTimeoutException e) {
				// A connect or read timeout is reported with the timeout code and the timeout
				// value used for this attempt.
				PSdZRuntimeException ex = new PSdZRuntimeException(
						PSdZErrorCodes.TIMEOUT_AT_BINDING_OR_CERTIFICATE_CALCULATION__, e,
						calculateTimeoutForRetry(pActualRetry));
				handleException(pCbbUrl, pActualRetry, ex);
			}
			finally {
				// Closes the writer chain; the connection itself is released in the outer finally.
				Closeables.closeQuietly(os);
				Closeables.closeQuietly(osWriter);
				Closeables.closeQuietly(writer);
			}
		}
		catch (IOException e) {
			// Any other I/O error, from opening streams, writing or reading the response, is
			// recorded as a generic calculation error carrying the exception message.
			PSdZRuntimeException ex = new PSdZRuntimeException(
					PSdZErrorCodes.ERROR_AT_BINDING_OR_CERTIFICATE_CALCULATION__, e, e.getMessage());
			handleException(pCbbUrl, pActualRetry, ex);
		}
		finally {
			if (httpUrlConnection != null) {
				// Runs for every attempt that got past setRequestParams, including failed ones.
				httpUrlConnection.disconnect();
			}
		}
	}
	
	/**
	 * Appends a failure with the URL, attempt index, message id and arguments, then logs it and
	 * keeps its message. It never throws, so a failure ends only the current attempt and not the
	 * retry loop.
	 */
	private void handleException(final String pCbbUrl, final int pActualRetry, PSdZRuntimeException e) {
		mFetchBindingCalculationResult
				.addFailure(new BindingCalculationFailure(pCbbUrl, pActualRetry,
						new LocalizableMessage(PSdZCodes.getPSdZCode(e.getMessageId()), e.getArgs())));
		LOGGER.error(e.getMessage(), e);
		mLastError = e.getMessage();
	}
	
	private void handleServerResponse(final String pCbbUrl, final int pActualRetry,
									  final CertMemoryObjectType pOutputMemoryObjectType,
									  HttpURLConnection httpUrlConnection, int respondedCode) throws IOException {
		// Only HTTP 200 reads a body. 403 and every other code are recorded as failures without
		// reading the stream, and run then retries.
		switch (respondedCode) {
			case HttpURLConnection.HTTP_OK:
				LOGGER.trace("Received CBB server response with code \"HTTP_OK\" (int value \"" + HttpURLConnection.HTTP_OK + "\"). Reading CBB-Response InputStream.");
				BufferedReader br = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
				try {
					// converting json string to JsonResponse Object
					Gson gson = new Gson();
					// Gson returns null for an empty stream, which is handled as its own failure
					// below.
					JsonResponse response = gson.fromJson(br, JsonResponse.class);
					if (response != null) {
						// convert Json to internal object
						Set<CertCalculatedObject> res = mCbbJsonHelperBA
								.convertJsonResultToInternalObject(response, pOutputMemoryObjectType);
						// Bindings and status are set only after conversion finishes; a
						// PSdZRuntimeException from the helper skips both and is recorded by the
						// catch below.
						mFetchBindingCalculationResult.setCalculatedBindings(res);
						// SUCCESS is the condition that ends the retry loop in run.
						mFetchBindingCalculationResult.setProgressStatus(BindingCalculationProgressStatus.SUCCESS);
					} else {
						mLastError = "The response sent from CBB is not a JSon file or empty.";
						mFetchBindingCalculationResult.addFailure(new BindingCalculationFailure(pCbbUrl, pActualRetry,
								new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, new Object[] { mLastError })));
						LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, new Object[] { mLastError }));
					}
				}
				catch (JsonIOException e) {
					PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, e,
							"Gson was not able to read the input stream supplied by CBB.");
					handleException(pCbbUrl, pActualRetry, ex);
				}
				catch (JsonSyntaxException e) {
					PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT_JSON__, e,
							"One or more Gson elements of the supplied CBB response are malformed.");
					handleException(pCbbUrl, pActualRetry, ex);
				}
				catch (PSdZRuntimeException exception) {
					handleException(pCbbUrl, pActualRetry, exception);
				}
				finally {
					Closeables.closeQuietly(br);
				}
				break;
			// 403 gets its own message code, so authorization problems stay distinct from other
			// server errors; the value 403 is the message argument.
			case HttpURLConnection.HTTP_FORBIDDEN:
				// 403 error
				mFetchBindingCalculationResult
						.addFailure(new BindingCalculationFailure(pCbbUrl, pActualRetry,
								new LocalizableMessage(PSdZErrorCodes.CBB_AUTHORIZATION_FAILED_WITH_ERROR__,
										new Object[] { Integer.valueOf(HttpURLConnection.HTTP_FORBIDDEN) })));
				PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.CBB_AUTHORIZATION_FAILED_WITH_ERROR__,
						new Object[] { Integer.valueOf(HttpURLConnection.HTTP_FORBIDDEN) });
				LOGGER.error(ex.getMessage(), ex);
				mLastError = ex.getMessage();
				break;
			// Any other status, such as 500, becomes a generic calculation error with the status
			// code as its argument.
			default:
				// unspecific error
				mFetchBindingCalculationResult
						.addFailure(new BindingCalculationFailure(pCbbUrl, pActualRetry, new LocalizableMessage(
								PSdZErrorCodes.ERROR_AT_BINDING_OR_CERTIFICATE_CALCULATION__,
								new Object[] { Integer.valueOf(respondedCode) })));
				PSdZRuntimeException runtimeEx = new PSdZRuntimeException(
						PSdZErrorCodes.ERROR_AT_BINDING_OR_CERTIFICATE_CALCULATION__,
						new Object[] { Integer.valueOf(respondedCode) });
				LOGGER.error(runtimeEx.getMessage(), runtimeEx);
				mLastError = runtimeEx.getMessage();
				break;
		}
	}
	
	/**
	 * Sets the request parameters and specifies the timeout which equals the CBB
	 * timeout for the first try. The timeout doubles each time all CBB urls have been tried.
	 * @param pActualRetry the number of the current try
	 * @param urlConnection the connection to configure
	 * @return the configured connection
	 * @throws ProtocolException if the request method cannot be set
	 */
	private HttpURLConnection setRequestParams(final int pActualRetry, HttpURLConnection urlConnection)
			throws ProtocolException {
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type", "application/json");
		urlConnection.setDoOutput(true);
		// Connect and read each get the full per-attempt value, so one attempt can take up to
		// twice that long.
		urlConnection.setConnectTimeout(calculateTimeoutForRetry(pActualRetry));
		urlConnection.setReadTimeout(calculateTimeoutForRetry(pActualRetry));
		return urlConnection;
	}
	
	/**
	 * Doubles the base timeout once per completed pass over the URL list, using integer division.
	 * With a base of 5000 ms and two URLs, attempts 0 and 1 get 5000, attempts 2 and 3 get 10000,
	 * and attempt 4 gets 20000.
	 */
	private int calculateTimeoutForRetry(final int pActualRetry) {
		int resultingTimeout = mParameters.getTimeout();
		for (int i = 0; i < (pActualRetry / mParameters.getCbbUrls().size()); i++) {
			resultingTimeout *= 2;
		}
		return resultingTimeout;
	}
	
	/**
	 * Includes the result and last-error fields, which run changes, so the hash of an instance can
	 * differ before and after run.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mAuthenticationBA == null) ? 0 : mAuthenticationBA.hashCode());
		result = prime * result + ((mCbbJsonHelperBA == null) ? 0 : mCbbJsonHelperBA.hashCode());
		result = prime * result + ((mCbbResponseStoreBA == null) ? 0 : mCbbResponseStoreBA.hashCode());
		result = prime * result + ((mFetchBindingCalculationResult == null) ? 0 : mFetchBindingCalculationResult.hashCode());
		result = prime * result + ((mJsonRequest == null) ? 0 : mJsonRequest.hashCode());
		result = prime * result + ((mKsPw == null) ? 0 : mKsPw.hashCode());
		result = prime * result + ((mLastError == null) ? 0 : mLastError.hashCode());
		result = prime * result + ((mParameters == null) ? 0 : mParameters.hashCode());
		return result;
	}
	
	/**
	 * Compares the same eight fields as hashCode one by one, treating two nulls as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CbbRunnable other = (CbbRunnable) obj;
		if (mAuthenticationBA == null) {
			if (other.mAuthenticationBA != null)
				return false;
		} else if (!mAuthenticationBA.equals(other.mAuthenticationBA))
			return false;
		if (mCbbJsonHelperBA == null) {
			if (other.mCbbJsonHelperBA != null)
				return false;
		} else if (!mCbbJsonHelperBA.equals(other.mCbbJsonHelperBA))
			return false;
		if (mCbbResponseStoreBA == null) {
			if (other.mCbbResponseStoreBA != null)
				return false;
		} else if (!mCbbResponseStoreBA.equals(other.mCbbResponseStoreBA))
			return false;
		if (mFetchBindingCalculationResult == null) {
			if (other.mFetchBindingCalculationResult != null)
				return false;
		} else if (!mFetchBindingCalculationResult.equals(other.mFetchBindingCalculationResult))
			return false;
		if (mJsonRequest == null) {
			if (other.mJsonRequest != null)
				return false;
		} else if (!mJsonRequest.equals(other.mJsonRequest))
			return false;
		if (mKsPw == null) {
			if (other.mKsPw != null)
				return false;
		} else if (!mKsPw.equals(other.mKsPw))
			return false;
		if (mLastError == null) {
			if (other.mLastError != null)
				return false;
		} else if (!mLastError.equals(other.mLastError))
			return false;
		if (mParameters == null) {
			if (other.mParameters != null)
				return false;
		} else if (!mParameters.equals(other.mParameters))
			return false;
		return true;
	}
}
