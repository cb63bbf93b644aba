package com.torvatec.psdz.securecoding.backend.bf;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securecoding.backend.ba.ScbExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecExecutorBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * The main business functionality for the NcdCalculation/Signing and Software Security Permission Check
 */
public class SecureCodingBackendServiceBF implements SecureCodingBackendServiceBCI {

	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * Charset name for the offline JSON request file. Charset.forName throws for an unknown name,
	 * so this must stay a valid charset name.
	 */
	private static final String FILEENCODING = "UTF-8";

	private final SecurityBackendServiceBCI securityBackendService;
	private final ScbJsonHelperBA scbJsonHelper;
	private final ScbExecutorBA scbExecutor;
	private final SwlSecExecutorBA swlSecExecutor;
	private final CommonCodingServiceBCI mCommonCodingService;

	/**
	 * Constructor called by the registry
	 * 
	 * @param scbJsonHelper
	 *            the json helper for the NCD calculation and signing
	 * @param securityBackendService
	 *            the service to administrate request with the Secure Coding Backend
	 * @param scbExecutor
	 *            the executor for the request to the Secure Coding Backend
	 * @param swlSecExecutor
	 *            the executor for the request to the Secure Software Security Backend
	 * @param commonCodingService
	 *            the service providing the tester number
	 */
	public SecureCodingBackendServiceBF(
			final ScbJsonHelperBA scbJsonHelper,
			final SecurityBackendServiceBCI securityBackendService,
			final ScbExecutorBA scbExecutor,
			final SwlSecExecutorBA swlSecExecutor,
			final CommonCodingServiceBCI commonCodingService) {
		this.scbJsonHelper = scbJsonHelper;
		this.securityBackendService = securityBackendService;
		this.scbExecutor = scbExecutor;
		this.swlSecExecutor = swlSecExecutor;
		mCommonCodingService = commonCodingService;
	}

	/**
	 * Request to calculate NCD values and sign them
	 */
	@Override
	public void requestCalculationNcdAndSignature(final SendRequestToSecurityBackendParameter sendRequestToScbParameter) {
		// Throws for a null parameter before any backend call. The offline method below performs
		// no such check itself.
		Precondition.notNull(sendRequestToScbParameter, "sendRequestToScbParameter");

		// With an empty URL list no request is sent. The result already registered under the
		// request id is marked ERROR instead, and nothing is thrown. The chained call assumes
		// fetchSecurityBackendResult returns an entry for that id.
		if (!sendRequestToScbParameter.getSecurityBackendUrls().isEmpty()) {
			final Runnable scbRequestRunnable = scbExecutor.initRequestRunnable(
				sendRequestToScbParameter,
				securityBackendService);
			// The runnable is handed to the executor together with the parameter. This method does
			// not wait for or inspect the outcome.
			scbExecutor.execute(sendRequestToScbParameter, scbRequestRunnable);
		} else {
			// Can not connect to Secure Coding Backend
			securityBackendService.fetchSecurityBackendResult(sendRequestToScbParameter.getRequestId()).
				setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}

	/**
	 * Gets the result of the calculation and signing of NCD values
	 */
	@Override
	public void requestResultCalculationNcdAndSignature(final SendRequestToSecurityBackendParameter sendRequestToScbParameter) {
		Precondition.notNull(sendRequestToScbParameter, "sendRequestToScbParameter");

		// Same empty-URL handling as the calculation request. The earlier request referenced by
		// the parameter is not checked here.
		if (!sendRequestToScbParameter.getSecurityBackendUrls().isEmpty()) {
			final Runnable scbResultRunnable = scbExecutor.initResultRunnable(
				sendRequestToScbParameter,
				securityBackendService);
			scbExecutor.execute(sendRequestToScbParameter, scbResultRunnable);
		} else {
			// Can not connect to Secure Coding Backend
			securityBackendService.fetchSecurityBackendResult(sendRequestToScbParameter.getRequestId()).
				setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}

	/**
	 * Generates the NCD calculation request without calling the secure coding backend and writes it as json
	 *
	 * @param sgbmidsForNcdCalculation List with Pairs of CAFD and PAS
	 * @param jsonRequestFile          json file the request should be saved in
	 */
	@Override
	public Set<SecurityBackendRequestFailure> requestCalculationNcdAndSignatureOffline(
		List<RequestNcd> sgbmidsForNcdCalculation,
		File jsonRequestFile, final FA fa) {
		// An empty set means the file was written. Write failures are reported in this set instead
		// of being thrown.
		Set<SecurityBackendRequestFailure> result = new HashSet<>();

		// The tester number is read on every call, so it reflects the coding service state at
		// request time.
		CalcRequest calcRequest = SecureCodingUtils.generateCalcRequest(sgbmidsForNcdCalculation, fa, mCommonCodingService.testerNumberAsByteArray());
		String jsonRequest = scbJsonHelper.createJsonRequest(calcRequest);

		try {
			// Replaces any existing content of the file.
			FileUtils.writeStringToFile(jsonRequestFile, jsonRequest, Charset.forName(FILEENCODING));
		} catch (IOException e) {
			// The failure carries the absolute path, a zero value and the exception class as
			// message argument. The error is also logged, but the caller only sees the returned
			// set.
			result.add(new SecurityBackendRequestFailure(jsonRequestFile.getAbsolutePath(), 0, new LocalizableMessage(
					PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_NCD_CALCULATION_FILE__, new Object[] { e.getClass() })));
			S_LOGGER.error(new PSdZRuntimeException(
					PSdZErrorCodes.FAILED_TO_GENERATE_REQUEST_NCD_CALCULATION_FILE__, e, new Object[] { e.getClass() }));
		}
		return result;
	}

	/**
	 * Request NCD values to be signed
	 */
	@Override
	public void requestNcdSignatureOnline(final SwlSecSignNCDRequestParameter sendRequestToSwlSecParameter) {
		// Signing runs on the SwlSec executor, not the SCB executor used for the calculation
		// requests.
		Precondition.notNull(sendRequestToSwlSecParameter, "sendRequestToSwlSecParameter");

		if (!sendRequestToSwlSecParameter.getSecurityBackendUrls().isEmpty()) {
			final Runnable scbResultRunnable = swlSecExecutor.initRunnable(
				sendRequestToSwlSecParameter,
				securityBackendService);
			swlSecExecutor.execute(sendRequestToSwlSecParameter, scbResultRunnable);
		} else {
			// Can not connect to Secure Coding Backend
			securityBackendService.fetchSecurityBackendResult(sendRequestToSwlSecParameter.getRequestId()).
				setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}

	/**
	 * Generates a NCD calculation request without connection to the Secure coding
	 * backend.
	 * 
	 * @param sgbmidsForNcdCalculation cafdPas Pair
	 * @param fa                       {@link FA}
	 */
	@Override
	public CalcRequest generateNcdCalculationRequest(final List<RequestNcd> sgbmidsForNcdCalculation, FA fa) {
		// Builds the same request as the offline method, but returns it instead of serializing it.
		// Nothing is written or sent.
		final int[] testerNo = mCommonCodingService.testerNumberAsByteArray();
		return SecureCodingUtils.generateCalcRequest(sgbmidsForNcdCalculation, fa, testerNo);
	}

	/**
	 * Check software security permission for the required SGBMIDs
	 */
	@Override
	public void requestSwlSecurityPermissionsCheck(CheckSwlSecurityPermissionRequestParameter sendRequestToSwlSecParameter) {
		Precondition.notNull(sendRequestToSwlSecParameter, "sendRequestToSwlSecParameter");

		// An empty URL list marks the result ERROR, as in the other online requests.
		if (!sendRequestToSwlSecParameter.getSecurityBackendUrls().isEmpty()) {
			final Runnable swlSecResultRunnable = swlSecExecutor.initRunnable(
				sendRequestToSwlSecParameter,
				securityBackendService);
			swlSecExecutor.execute(sendRequestToSwlSecParameter, swlSecResultRunnable);
		} else {
			// Cannot connect to Secure Coding Backend
			securityBackendService.fetchSecurityBackendResult(sendRequestToSwlSecParameter.getRequestId()).
				setProgressStatus(SecurityBackendRequestProgressStatus.ERROR);
		}
	}
}
