/*
 * Runs one CBB request on top of SecurityBackendRunnable. run logs the request parameters and
 * delegates to the superclass. processHttpOk parses a response body with Gson into
 * JsonCbbOkResponse and converts its bindings, certificates and key packs through the injected
 * CbbJsonHelperBA. It then stores all three sets in the inherited result object and marks that
 * result SUCCESS. An empty body records a failure for the URL and retry, while Gson errors and
 * conversion errors are passed to handleException. equals and hashCode extend the superclass
 * versions with the helper.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.CbbJsonHelperBA;
import com.torvatec.psdz.certificate.management.ba.CbbRequestParameter;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.ba.impl.SecurityBackendRunnable;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.json.JsonCbbOkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Set;

import org.apache.log4j.Logger;

public class CbbRunnable extends SecurityBackendRunnable {
	
	private static final Logger LOGGER = LoggerFactory.create();
	
	private static final String BACKEND_NAME = BackendNameEto.CBB.getName();
	
	/**
	 * Converter for the parsed response; also part of equals and hashCode.
	 */
	private final CbbJsonHelperBA mSecurityBackendJsonHelperBA;

	public CbbRunnable(SendRequestToSecurityBackendParameter pParameters, String pJsonRequest,
			SecurityBackendServiceBCI pSecurityBackendServiceBci, CbbJsonHelperBA pCbbJsonHelperBA) {
		
		super(pParameters, pJsonRequest, pSecurityBackendServiceBci);

		mSecurityBackendJsonHelperBA = pCbbJsonHelperBA;
	}

	@Override
	public void run() {
		
        LOGGER.info("requestStartCalculationOfBindings started");
    	// Casts mParameters to CbbRequestParameter, so this class must be built with parameters of
    	// that type, or run throws ClassCastException before the request starts.
    	LOGGER.debug("Parameters [pCbbUrls=" + mParameters.getSecurityBackendUrls() + "; pHost=" + mParameters.getClient()
				+ "; pVIN=" + mParameters.getVin() + ">; pRetries=" + mParameters.getRetries() + ">; pSecurityMemoryObjects="
				+ ((CbbRequestParameter) mParameters).getCertificates() + "]");
		
		super.run();
		
		LOGGER.info("requestStartCalculationOfBindings finished");
	}

	@Override
	public void processHttpOk(String pCbbUrl, int pActualRetry, String inputString) throws IOException {

		try {

			LOGGER.debug("transforming inputString to Gson Object");
			// Gson returns null for empty input, which is handled as its own failure below rather
			// than as an exception.
			JsonCbbOkResponse response = new Gson().fromJson(inputString, JsonCbbOkResponse.class);
			LOGGER.debug("transformed inputString to Gson Object");

			if (response == null) {
				// The failure is recorded with the URL and retry number, and the exception is only
				// logged, not thrown. The result sets and the progress status are left untouched.
				mLastError = "The response sent from CBB is not a JSon file or empty.";

				mSecurityBackendResult.addFailure(new SecurityBackendRequestFailure(pCbbUrl, pActualRetry,
						new LocalizableMessage(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, "CBB", mLastError)));

				LOGGER.error(new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, getBackendName(), mLastError));
			} else {  
				LOGGER.debug("converting Gson Object to psdzInternal");
				// The three conversions run in order. A validation exception from any of them
				// skips all result updates and goes to the PSdZRuntimeException handler.
				Set<SecurityCalculatedObject> bindings = mSecurityBackendJsonHelperBA
						.convertJsonResultForBindingsToInternalObject(response, SecurityMemoryObjectType.BINDING);
				Set<SecurityCalculatedObject> certificates = mSecurityBackendJsonHelperBA
						.convertJsonResultForCertificatesToInternalObject(response, SecurityMemoryObjectType.CERTIFICATE);
				Set<SecurityCalculatedObject> keyPacks = mSecurityBackendJsonHelperBA
						.convertJsonResultForKeypacksToInternalObject(response, SecurityMemoryObjectType.SEC_OC_KEYLIST);
				LOGGER.debug("converted Gson Object to psdzInternal");
				
				((FetchCertificatesBindingsAndKeypacksResult) mSecurityBackendResult).setCalculatedBindings(bindings);
				((FetchCertificatesBindingsAndKeypacksResult) mSecurityBackendResult).setCalculatedCertificates(certificates);
				((FetchCertificatesBindingsAndKeypacksResult) mSecurityBackendResult).setCalculatedKeypacks(keyPacks);
				// SUCCESS is set only after all three sets have been stored.
				mSecurityBackendResult.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);

			}
		} catch (JsonIOException e) {

			// The Gson exception is kept as the cause and wrapped with the backend name, so it is
			// handled the same way as a conversion error.
			PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, getBackendName(),
					"Gson was not able to read the input stream supplied by CBB.");

			handleException(pCbbUrl, pActualRetry, ex);

		} catch (JsonSyntaxException e) {

			PSdZRuntimeException ex = new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__, e, getBackendName(),
					"One or more Gson elements of the supplied CBB response are malformed.");

			handleException(pCbbUrl, pActualRetry, ex);

		} catch (PSdZRuntimeException exception) {
			// Validation errors thrown by the helper's checks end up here, so malformed content is
			// treated like unparseable JSON.
			handleException(pCbbUrl, pActualRetry, exception);
		} 
	}

	@Override
	public int hashCode() {
		// Combines the superclass hash with the helper's, using 0 for a null helper, consistent
		// with equals below.
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((mSecurityBackendJsonHelperBA == null) ? 0 : mSecurityBackendJsonHelperBA.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The exact-class comparison makes a subclass instance never equal to a CbbRunnable.
		if (getClass() != obj.getClass())
			return false;
		CbbRunnable other = (CbbRunnable) obj;
		if (mSecurityBackendJsonHelperBA == null) {
			if (other.mSecurityBackendJsonHelperBA != null)
				return false;
		} else if (!mSecurityBackendJsonHelperBA.equals(other.mSecurityBackendJsonHelperBA))
			return false;
		return true;
	}

	@Override
	public String getBackendName() {
		return BACKEND_NAME;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		
		// CBB requests always use SSL authentication.
		return AuthenticationType.SSL;
	}

}
