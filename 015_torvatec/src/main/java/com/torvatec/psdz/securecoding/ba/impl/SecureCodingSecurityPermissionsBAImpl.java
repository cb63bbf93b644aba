package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.securecoding.ba.SecureCodingSecurityPermissionsBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMList;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMPermission;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINList;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINPermission;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.data.CheckSwlSecurityPermissionRequestParameter;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business logic for the security permissions used by secure coding operations.
 *
 */
public class SecureCodingSecurityPermissionsBAImpl implements SecureCodingSecurityPermissionsBA {

  /**
   * Backend BCI used to send the permission check request.
   */
  private final SecureCodingBackendServiceBCI mSecureCodingBackendService;

  /**
   * Backend BCI used to register requests and poll their results.
   */
  private final SecurityBackendServiceBCI mSecurityBackendService;

  /**
   * System name sent with SWL-SEC requests.
   */
  private static final String PSDZ_SYSTEM_NAME = "PSdZ";

  
  /**
   * Polling delay for checking results.
   *
   * @see com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI#pollSecurityBackendResult(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId,
   *      int, int)
   */
  private static final int POLLING_DELAY_MILLISECONDS = 100;

  /**
   * Timeout for checking results.
   *
   * @see com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI#pollSecurityBackendResult(com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId,
   *      int, int)
   */
  private static final int DEFAULT_FETCHNIG_RESULT_TIMEOUT = 120;

  /**
   * Logger.
   */
  private static final Logger LOGGER = LoggerFactory.create();

  /**
   * Create instance of this {@link SecureCodingSecurityPermissionsBA}.
   *
   * @param pSecurityBackendService The {@link SecurityBackendServiceBCI} for registering requests and polling results.
   * @param pSecureCodingBackendService The {@link SecureCodingBackendServiceBCI} for sending requests.
   */
  public SecureCodingSecurityPermissionsBAImpl(SecurityBackendServiceBCI pSecurityBackendService,
      SecureCodingBackendServiceBCI pSecureCodingBackendService) {
    // The constructor's parameter order differs from the field order. The first argument registers
    // and polls requests; the second sends them.
    this.mSecureCodingBackendService = pSecureCodingBackendService;
    this.mSecurityBackendService = pSecurityBackendService;
  }

  /**
   * The order is fixed: build the request, register an id, send, then poll. Polling before
   * registration would have no entry to fill.
   */
  @Override
  public SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig pSecureCodingConfig,
      List<SGBMID> pSGBMIDs, List<VIN> pVINs) {
    SecurityBackendRequestId requestId = new SecurityBackendRequestId(); // Id for correlating request and result.
    // prepare request
    CheckSwlSecurityPermissionRequest request = generateCheckSwlSecurityPermissionsRequest(pSGBMIDs, pVINs);
    // place request
    requestId = requestSwlSecurityPermissionsCheck(pSecureCodingConfig, request);
    // poll for results
    LOGGER.trace("PollSecurityBackendResult started");
    // This blocks, checking every POLLING_DELAY_MILLISECONDS until a result arrives or
    // DEFAULT_FETCHNIG_RESULT_TIMEOUT runs out. The cast matches the SwlSecurityPermissionResponse
    // entry registered in registerSwlSecRequest.
    SwlSecurityPermissionResponse result = (SwlSecurityPermissionResponse) this.mSecurityBackendService
        .pollSecurityBackendResult(requestId, DEFAULT_FETCHNIG_RESULT_TIMEOUT, POLLING_DELAY_MILLISECONDS);
    LOGGER.trace("PollSecurityBackendResult finished");
    // return results
    return result;
  }
  /**
   * Return the hostname of the system, if it's possible.
   *
   * @return The hostname, or the system name if the hostname can't be determined.
   */
  private static String getHostName() {
    // If the local host cannot be resolved, the fixed system name is used instead, so the request
    // always carries a host value.
    try {
      // resolve the local host
      InetAddress addr = InetAddress.getLocalHost();
      return addr.getHostName();
    } catch (UnknownHostException e) {
      return PSDZ_SYSTEM_NAME;
    }
  }

  /**
   * Prepare a {@link CheckSwlSecurityPermissionRequest}.
   *
   * @param pSGBMIDs List of SGBMIDs.
   * @param pVINs List of VINs.
   * @return A new {@link CheckSwlSecurityPermissionRequest} object, containing the given data.
   */
  private CheckSwlSecurityPermissionRequest generateCheckSwlSecurityPermissionsRequest(List<SGBMID> pSGBMIDs,
      List<VIN> pVINs) {
    // Null lists are treated as empty. Both lists are always set on the request, possibly with no
    // entries, and duplicates are kept in the given order.
    CheckSwlSecurityPermissionRequest checkSwlSecurityPermissionRequest = new CheckSwlSecurityPermissionRequest();
    SGBMList sgbmList = new SGBMList(); // Create a list of SGBMPermissions for the request.
    VINList vinlist = new VINList();
    if (pSGBMIDs != null) {
      for (SGBMID sgbmid : pSGBMIDs) {
        SGBMPermission sgbmidpermission = new SGBMPermission(); // Create a SGBMPermission for the current SGBMID.
        sgbmidpermission.setSgbmNo(sgbmid.getID()); // Set the SGBM number from the current SGBMID.
        sgbmList.getSGBMPermission().add(sgbmidpermission); // Add the SGBMPermission to the list.
      }
    }
    if (pVINs != null) {
      for (VIN vin : pVINs) {
        VINPermission vinpermission = new VINPermission(); // Create a VINPermission for the current VIN.
        vinpermission.setVin(vin.getVIN()); // Set the VIN from the current VIN.
        vinlist.getVINPermission().add(vinpermission); // Add the VINPermission to the list.
      }
    }
    checkSwlSecurityPermissionRequest.setSGBMList(sgbmList); // Assign the SGBMPermission list to the request.
    checkSwlSecurityPermissionRequest.setVINList(vinlist); // Assign the VINPermission list to the request.
    return checkSwlSecurityPermissionRequest;
  }

  /**
   * Prepare a request as {@link CheckSwlSecurityPermissionRequestParameter} and send it.
   *
   * @param conf The {@link SecureCodingConfig}.
   * @param checkSwlSecurityPermissionRequest The parameters for the request.
   * @return the SecurityBackendRequestId for this request.
   */
  private SecurityBackendRequestId requestSwlSecurityPermissionsCheck(SecureCodingConfig conf,
      CheckSwlSecurityPermissionRequest checkSwlSecurityPermissionRequest) {
    // Register the request entry and save the request-Id.
    SecurityBackendRequestId requestID = registerSwlSecRequest();
    AuthenticationType authType = conf.getAuthenticationTypeSWL();
    LOGGER.trace("Selected " + authType + " for SWL-SEC 2 authentication");
    // assign hostname and system name to parameters for preparation of the request
    VIN vin = null;
    // Backend URLs, retries and the connection timeout come straight from the config. requestID
    // ties this send to the entry registered above.
    CheckSwlSecurityPermissionRequestParameter requestParameter = new CheckSwlSecurityPermissionRequestParameter(
        requestID, conf.getSwlSecBackendUrls(), getHostName(), PSDZ_SYSTEM_NAME, vin, conf.getRetries(),
        conf.getConnectionTimeout(), authType, checkSwlSecurityPermissionRequest);

    // send request
    this.mSecureCodingBackendService.requestSwlSecurityPermissionsCheck(requestParameter);
    return requestID; // return the Id for correlating requests and results (polling).
  }

  /**
   * Register a new request with the {@link SecurityBackendServiceBCI}.
   *
   * @return The resulting requestID.
   */
  private SecurityBackendRequestId registerSwlSecRequest() {
    // generate a valid, but random request ID
    SecurityBackendRequestId requestID = this.mSecurityBackendService.generateRandomId();
    // register request with the BCI client - before it is sent
    this.mSecurityBackendService.registerEntry(requestID, new SwlSecurityPermissionResponse());

    // The caller must poll with this same id, because the result is stored under the entry
    // registered here.
    return requestID;
  }

}
