/*
 * Handles a successful HTTP answer from the SFA backend within the request flow inherited from
 * SecurityBackendRunnable. processHttpOk parses the body with Gson and converts it through the
 * injected SfaJsonHelperBA into tokens and detailed statuses. It stores these, with the overall
 * status and base variants, in the shared result and marks it SUCCESS. Parse and conversion
 * failures are passed to handleException or recorded as failures for the given URL and retry. The
 * code needs mParameters to be a TokensRequestParameter and mSecurityBackendResult to be a
 * FetchCalculationSecureTokensResult, since both are cast without checks.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.SfaJsonHelperBA;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;
import com.torvatec.psdz.secure.feature.activation.data.TokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.json.JsonSfaOkResponse;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Implementation of SecurityBackendRunnable, enabling the SFA Backend to process its own implementation of the abstracted request. 
 */
public class SfaRunnable extends SecurityBackendRunnable {

	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Resolved once, and reported through getBackendName in failure messages.
	 */
	private static final String BACKEND_NAME = BackendNameEto.SFA.getName();

	/**
	 * Converter for the backend's JSON response; it comes from the constructor and is used only in
	 * processHttpOk.
	 */
	private final SfaJsonHelperBA mSecurityBackendJsonHelperBA;

	/**
	 * Constructor of the SfaRunnable
	 */
	public SfaRunnable(SendRequestToSecurityBackendParameter pParameters, String pJsonRequest, SecurityBackendServiceBCI pSecurityBackendServiceBCI, SfaJsonHelperBA pSfaJsonHelperBA) {
		super(pParameters, pJsonRequest, pSecurityBackendServiceBCI);
		mSecurityBackendJsonHelperBA = pSfaJsonHelperBA;
	}

	@Override
	public void run() {
		LOGGER.info("requestCalculationOfSfaTokens started");
		// Because of this cast, run throws ClassCastException unless the parameters are a
		// TokensRequestParameter.
		LOGGER.debug("Parameters [pSfaBackendUrls=" + mParameters.getSecurityBackendUrls() + "; pHost=" + mParameters.getClient() + "; pVIN=" + mParameters.getVin() + ">; pRetries=" + mParameters.getRetries() + ">; pRequest="
				+ ((TokensRequestParameter) mParameters).getRequestJson() + "]");

		super.run();

		LOGGER.info("requestCalculationOfSfaTokens finished");
	}

	@Override
	public void processHttpOk(String pSfaBackendUrls, int pActualRetry, String pServerResponse) throws IOException {

		try {

			// Gson returns null for empty input, which the next branch handles. Absent object
			// fields stay null and then fail the helper's null checks.
			JsonSfaOkResponse response = new Gson().fromJson(pServerResponse, JsonSfaOkResponse.class);

			// check if json file was valid
			if (response == null) {
				mLastError = "The response sent from SFA-Backend is not a JSon file or empty.";
				mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSfaBackendUrls, pActualRetry, new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { getBackendName(), mLastError })));
				LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", mLastError }));
			} else {
				// Tokens are converted before statuses, so when both are invalid, the token error
				// is the one reported. Any conversion failure jumps to a catch block before the
				// result is touched, so the result never holds partial data.
				Set<SecureToken> res = mSecurityBackendJsonHelperBA.convertJsonResultTokensToInternalObject(response);
				Set<DetailedStatus> status = mSecurityBackendJsonHelperBA.convertJsonResultStatusToInternalObject(response);
				((FetchCalculationSecureTokensResult) mSecurityBackendResult).setJsonString(pServerResponse);
				((FetchCalculationSecureTokensResult) mSecurityBackendResult).setSecureTokens(res);
				// getStatus() is non-null here because both conversions already required Status.
				// An unknown overall value is kept as UNDEFINED and only logged, not treated as a
				// failure.
				TokenOverallStatus overallStatus = TokenOverallStatus.forValue(response.getStatus().getOverall());
				if (overallStatus.equals(TokenOverallStatus.UNDEFINED)) {

					LOGGER.info("Received undefined value in TokenOverallStatus for VIN: " + response.getVIN17() + " and FeatureSetReference" + response.getFeatureSetReference() + ". Overallstatus value was: " + response.getStatus().getOverall());

				}
				((FetchCalculationSecureTokensResult) mSecurityBackendResult).setTokenOverallStatus(overallStatus);
				((FetchCalculationSecureTokensResult) mSecurityBackendResult).setTokenDetailedStatus(status);
				ResultUtils.fillBaseVariants((FetchCalculationSecureTokensResult) mSecurityBackendResult, ((TokensRequestParameter) mParameters).getSvtIst());
				// SUCCESS is set only after every field of the result has been filled.
				mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
			}
		} catch (JsonIOException e) {
			PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, new Object[] { "SFA-Backend", "Gson was not able to read the input stream supplied by SFA-Backend." });
			handleException(pSfaBackendUrls, pActualRetry, ex);
		} catch (JsonSyntaxException e) {
			PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, new Object[] { "SFA-Backend", "One or more Gson elements of the supplied SFA-Backend response are malformed." });
			handleException(pSfaBackendUrls, pActualRetry, ex);
		} catch (PSdZRuntimeException exception) {
			// Helper conversion errors already carry a specific message, so they are handed on as
			// they are.
			handleException(pSfaBackendUrls, pActualRetry, exception);
		} catch (Exception exception) {
			// Any other exception, such as a failed cast or a too-short SigningCert, is reported
			// with the same message as an empty response.
			mLastError = "The response sent from SFA-Backend is not a JSon file or empty.";
			mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pSfaBackendUrls, pActualRetry, new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { getBackendName(), mLastError })));
			LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, new Object[] { "SFA-Backend", mLastError }));
		}
	}

	@Override
	public String getBackendName() {
		return BACKEND_NAME;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return AuthenticationType.SSL;
	}

}
