package com.torvatec.psdz.securecoding.backend.bci;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.bf.SecureCodingBackendServiceBF;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecSignNCDRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * The interface to the business interface for the NcdCalculation and Signing, Permission Check
 */

@RegistryTypeInternal(implementor = SecureCodingBackendServiceBF.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecureCodingBackendServiceBCI {

	/**
	 * Initiates a request for the calculation of the NCD values for the required SGBMIDs and the signing of the
	 * calculated NCD values.
	 * 
	 * @param sendRequestToScbParameter
	 *            the parameter information for the request to the SecurityBackend
	 */
	void requestCalculationNcdAndSignature(SendRequestToSecurityBackendParameter sendRequestToScbParameter);

	/**
	 * Initiates a request to get the result of a previous request for the calculation of the NCD values.
	 * 
	 * The previous request is referenced by the SecurityBackendRequestId stored in the parameter.
	 * 
	 * @param sendRequestToScbParameter
	 *            the parameter information for the request to the SecurityBackend
	 */
	void requestResultCalculationNcdAndSignature(SendRequestToSecurityBackendParameter sendRequestToScbParameter);

	/**
	 * Generates the NCD calculation request for given cafdPasPairs without connection to secure coding backend
	 * and writes it as json to the given file
	 *
	 * @param sgbmidsForNcdCalculation cafd pas pairs
	 * @param  jsonRequestFile the file the json request is written to
	 * @param  fa the vehicle order
	 * @return the failures that occurred
	 */
	Set<SecurityBackendRequestFailure> requestCalculationNcdAndSignatureOffline(
		@Nonnull List<RequestNcd> sgbmidsForNcdCalculation, @Nonnull File jsonRequestFile, @Nonnull final FA fa);

	/**
	 * Initiates a request for the signing of the NCD values.
	 * 
	 * @param sendRequestToSwlSecParameter
	 *            the parameter information for the request to the SecurityBackend
	 */
	void requestNcdSignatureOnline(SwlSecSignNCDRequestParameter sendRequestToSwlSecParameter);

	/**
	 * Generates the NCD calculation request.
	 *
	 * @param sgbmidsForNcdCalculation cafd pas pairs
	 * @param fa the vehicle order
	 * @return The request that has been generated
	 */
	CalcRequest generateNcdCalculationRequest(List<RequestNcd> sgbmidsForNcdCalculation, FA fa);

	/**
	 * Initiate and execute a software security permission request for the required SGBMIDs.
	 * 
	 * @param sendRequestToSwlSecParameter
	 *            the parameter information for the request to the SecurityBackend
	 */
	void requestSwlSecurityPermissionsCheck(CheckSwlSecurityPermissionRequestParameter sendRequestToSwlSecParameter);

}
