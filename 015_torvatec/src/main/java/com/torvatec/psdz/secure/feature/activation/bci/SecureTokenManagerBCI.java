package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.bf.SecureTokenManagerBF;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.io.File;
import java.util.Set;

/**
 * Singleton scope means one instance serves every caller, so request state travels in the
 * parameters of each call. The offline methods report backend problems as a set of
 * SecurityBackendRequestFailure rather than through the return value alone.
 * requestSecureTokenCalculation returns nothing, so its failures are not reported through a return
 * value. requestSecureTokenCalculationOffline writes its results into outputPath.
 * fetchCalculationOfSecureTokensOffline reads responses from outputPath, so both calls must name
 * the same existing directory, and the request must come first. The SVT passed to the fetch is the
 * actual configuration that the parsed tokens are checked against.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureTokenManagerBF.class)
public interface SecureTokenManagerBCI {

	/**
	 * Requests for secure tokens calculation (programming order calculation). Use this method to generate a programming order for specific ECUs.
	 *
	 * @param requestParameter The parameter for the calculation request.
	 */
	public void requestSecureTokenCalculation(SendRequestToSecurityBackendParameter requestParameter);

	/**
	 * Requests for secure tokens calculation (programming order calculation). Use this method to generate a programming order for specific ECUs.
	 *
	 * @param outputPath         Full path to write the calculation results. The path should already exist and should point to a directory.
	 * @param workId             An unique alphanumeric string to identify this request.
	 * @param secureTokenRequest Security backend request in format "SFA secure tokens calculation request".
	 * @return Failures encountered during this request, if any.
	 */
	public Set<SecurityBackendRequestFailure> requestSecureTokenCalculationOffline(File outputPath, String workId, String orderNumber, SecureTokenRequestType requestType, VIN vin, String programmingReason, SecureTokenRequest secureTokenRequest);

	/**
	 * Fetch responses of a secure token calculation (programming order calculation) requests.
	 *
	 * @param outputPath Full path where to find the result responses.
	 * @param svt        Current vheicle configuration testplan (IST testplan)
	 * @return Received calculations for secure tokens in a failure free and parsed state.
	 */
	public FetchCalculationSecureTokensResult fetchCalculationOfSecureTokensOffline(File outputPath, SVT svt);

	/**
	 * Generate direct tokens for a set of defined secure token requests.
	 *
	 * @param outputPath          Full path where to store the results.
	 * @param tokensRequestParams The generate tokens request parameter.
	 * @return Failures encountered during this request, if any.
	 */
	public Set<SecurityBackendRequestFailure> requestDirectSecureTokensPackageOffline(File outputPath, DirectTokensRequestParameter tokensRequestParams);

	/**
	 * Fetches a secure token programming order for placed orders.
	 *
	 * @param outputPath           Full path where to store and retrieve order sets.
	 * @param ordersRequestsParams The order request parameter.
	 * @return Failures encountered during this request, if any.
	 */
	public Set<SecurityBackendRequestFailure> requestSecureTokenPackageForOrderOffline(File outputPath, OrderTokensRequestParameter ordersRequestParams);

	/**
	 * Fetches the newest secure tokens for the vehicle.
	 *
	 * @param outputPath              Full path where to store and retrieve the vehicle token set.
	 * @param vehicleTokensRequestParameter The vehicle tokens request parameter.
	 * @return Failures encountered during this request, if any.
	 */
	public Set<SecurityBackendRequestFailure> requestNewestSecureTokenPackageForVehicleOffline(File outputPath, VehicleTokensRequestParameter vehicleTokensRequestParameter);

	/**
	 * Fetches the newest secure tokens for a specific ecu.
	 *
	 * @param outputPath              Full path where to store and retrieve the ecu token set.
	 * @param ecuTokensRequestParameter The ecu tokens request parameter.
	 * @return Failures encountered during this request, if any.
	 */
	public Set<SecurityBackendRequestFailure> requestNewestSecureTokenPackageForEcuOffline(File outputPath, EcuTokensRequestParameter ecuTokensRequestParameter);
}
